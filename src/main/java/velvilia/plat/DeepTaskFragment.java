/*
 * Shows one deep task, passed in as a DeepInfo under the "dps" argument, and moves it through its
 * steps. A detail request fills the model, then updateView draws the header and web page and,
 * mostly through setupTaskButtons, the action buttons, whose Integer tags pick a branch of
 * actionClickListener. Those branches start AsyncTasks that call VelviliaConnect: DeepRequestTask
 * applies for the task, OpenCheckTask checks status and takes the local download record toward
 * install, and InstallVerifyTask reports an install or a timed use. State is shared through dps,
 * currentTask, loadRunning, pageLoaded, the install-time preference and the LocalService
 * singleton, which supplies foreground state, remaining time and a checkLock taken before a timed
 * verification.
 */
package velvilia.plat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.UUID;

import velvilia.plat.downloads.DownloadDao;
import velvilia.plat.downloads.DownloadInfo;
import velvilia.plat.downloads.DownloadReceiver;
import velvilia.plat.downloads.DownloadsContract;
import velvilia.plat.lib.ofd.sysinfo.SystemPropertyHelper;
import velvilia.plat.util.AppBootstrap;
import velvilia.plat.util.DialogUtil;
import velvilia.plat.util.FileMd5;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaResponse;
import velvilia.plat.util.VelviliaUtil;
import velvilia.plat.util.PicassoHolder;
import velvilia.plat.util.PrefsUtil;
import velvilia.plat.util.ResourceUtil;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Implements DialogUtil.DialogCallback so DialogUtil.showDownloadDialog can be handed this
 * fragment. The activity field is set in onAttach and used from onCreate onward, so the normal
 * attach, create, createView, activityCreated order is required.
 */
@SuppressWarnings("deprecation")
public class DeepTaskFragment extends Fragment implements DialogUtil.DialogCallback{
    /**
     * Tag built from this class and passed to every LogUtil call here.
     */
    private static final String logTag = LogUtil.makeTag(DeepTaskFragment.class);
    /**
     * Receives onReport, onStepProgress, onShow and onClose. When the creator leaves it null,
     * onActivityCreated takes the activity if it implements AdListener, and every use checks it
     * for null first.
     */
    public AdListener callback;
    /**
     * True while a DetailLoadTask is in flight. onActivityCreated, onResume and
     * CountdownTimer.onFinish check it so a second detail request is not started. Every path
     * through DetailLoadTask.onPostExecute clears it, and so does cancelling a running task.
     */
    private boolean loadRunning;
    /**
     * The one task this fragment keeps for cancelling. Starting a new task overwrites the
     * reference, and onDestroyView and a new-intent onResume cancel whatever it holds.
     * OpenCheckTask is never stored here.
     */
    private AsyncTask<String, Void, VelviliaResponse> currentTask;
    /**
     * Set in onAttach and used by every later callback and task for resources, preferences,
     * broadcasts and starting activities.
     */
    Activity activity;
    LinearLayout emptyLayout;
    ProgressBar emptyProgress;
    TextView emptyText;
    ScrollView bodyScroll;
    LinearLayout bottomLayout;
    private TextView titleView;
    /**
     * The task model. It is replaced by restored state in onActivityCreated and by the intent
     * extra in onResume, and it is refilled in place by fromJson after detail and apply responses.
     */
    protected DeepInfo dps;
    private HtmlTextView maxRewardView;
    private ImageView iconPrev;
    private Button uploadButton;
    private Button actionOne;
    private Button actionTwo;
    private WebView webview;
    ProgressBar webViewLoad;
    /**
     * Local download rows keyed by ad id, created in onCreateView and read by click tag 4 and by
     * OpenCheckTask.
     */
    private DownloadDao downloadManager;
    private NotificationManager notificationManager;
    /**
     * At most one counter is live. Each new timer is created only after the previous one was
     * cancelled in setupTaskButtons or in the timed branch of updateView, and onPause and
     * onDestroyView cancel it.
     */
    private CountdownTimer countDownTimer;
    /**
     * Preference key for the stored start of the timed use, built from the ad package name in
     * updateView; it stays empty until updateView reaches the installed-app branch. A stored -1
     * divides to 0 seconds and so reads as no start.
     */
    private String installTimeKey = "";
    /**
     * Set when the web view finishes a page and cleared when one starts. updateView loads the web
     * view only while it is false, so repeated redraws do not reload the page; content refreshes
     * clear it to force a reload.
     */
    private boolean pageLoaded;
    /**
     * Foreground state of the task package as last reported by LocalService; it keeps its previous
     * value when the service instance is null.
     */
    private boolean isForeground = false;
    
    /**
     * Puts the model under the "dps" argument key, the same key that onActivityCreated reads and
     * that the receiver and onResume overwrite.
     */
    public static DeepTaskFragment newInstance(DeepInfo dps) {
        final DeepTaskFragment fragment = new DeepTaskFragment();
        final Bundle args = new Bundle();
        args.putParcelable("dps", dps);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * DialogCallback hook; this fragment does nothing here.
     */
    @Override
    public final synchronized void updateDownloadState() {
    }
    
    /**
     * Hands DialogUtil the host through Fragment.getActivity, which returns null once the fragment
     * is detached.
     */
    @Override
    public final Activity getHostActivity() {
        return super.getActivity();
    }
    
    /**
     * Redraws the screen from dps and picks the button state, returning at once when dps is not
     * loaded. For pending deepMode 2 tasks whose ad app is installed, it either starts the timed
     * InstallVerifyTask, shows a countdown with an open-app button, shows the continue button, or
     * falls back to setupTaskButtons. Every other task goes straight to setupTaskButtons. It is
     * called from onResume and from the onPostExecute of all three server tasks.
     */
    private void updateView() {
        if (!dps.isLoaded()) {
            LogUtil.logWarning(logTag, "init is not isLoader");
            return;
        }
        // Foreground state and the service's count are refreshed only when the LocalService
        // singleton exists; cancelCountTimer receives the fresh foreground flag.
        if(LocalService.instance != null){
            AdItem aditem = dps.adItem;
            if(aditem !=null){ 
                 VelviliaUtil.getExpTime(aditem);
            }
            isForeground = LocalService.instance.isForeground(dps.packageName);
            LocalService.instance.cancelCountTimer(isForeground);
        }
        
        LogUtil.logWarning(logTag, "mBoundService isForeground:"+ isForeground + " LocalService.serviceSignal:"+ LocalService.instance);
        // Set visible here as well as in showContent, because onResume reaches this method without
        // passing through showContent.
        bodyScroll.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        final String iconUrl = dps.iconUrl;
        // Picasso fits the icon to the view and uses the same thumbnail drawable as placeholder
        // and as error image. Without a URL that drawable is set directly.
        if (!TextUtils.isEmpty(iconUrl)) {
            PicassoHolder.getPicasso(activity).load(iconUrl).fit()
                    .placeholder(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps"))
                    .error(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps")).into(iconPrev);
        } else {
            iconPrev.setImageResource(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps"));
        }
        titleView.setText(dps.title);
        final String htmlContent = dps.htmlContent;
        // HtmlHttpImageGetter loads images referenced in the html into the same view; empty html
        // hides the view.
        if (!TextUtils.isEmpty(htmlContent)) {
            htmlContentView.setHtml(htmlContent, new HtmlHttpImageGetter(htmlContentView));
            htmlContentView.setVisibility(View.VISIBLE);
        }else{
            htmlContentView.setVisibility(View.GONE);
        }
        
        double maxReward = dps.award;
        // The reward line reads "max reward" followed by the formatted amount in an orange font. A
        // zero or negative award hides it.
        if(maxReward > 0){
            maxRewardView.setHtml("最高奖励 <font color=\"#FF6a36\">"+VelviliaUtil.formatAward(maxReward)+"</font>", 
                    new HtmlHttpImageGetter(maxRewardView));
            maxRewardView.setVisibility(View.VISIBLE);
        }else{
            maxRewardView.setVisibility(View.GONE);
        }
        // Skipped once a page has finished, so the repeated calls from onResume leave the page in
        // place.
        if(!pageLoaded){
            String webUrl = dps.webUrl;
            if (!TextUtils.isEmpty(webUrl)) {
                // A URL that is not http is not loaded as given. The page comes from the label of
                // VelviliaConnect's custom callback, and nothing loads when that callback or its
                // label is absent; the log line then shows the label.
                if(!VelviliaUtil.isHttpUrl(webUrl)){
                    final Labeled customCallback = VelviliaConnect.getCustomCallback();
                    if(customCallback != null){
                        webUrl = customCallback.getLabel();
                        if(!TextUtils.isEmpty(webUrl)){
                            webview.loadUrl(webUrl);
                        }
                    }
                }else {
                    webview.loadUrl(webUrl);
                }
                LogUtil.logWarning(logTag, webUrl);
            }else{
                // With no URL, the inline html is shown instead.
                webview.loadDataWithBaseURL(null, dps.html, "text/html", "utf-8", null);
            }
        }
        
        // Each view update clears from_package, both in prefs and in VelviliaConnect, as onDestroy
        // also does.
        PrefsUtil.putInt(activity, "from_package", -1);
        VelviliaConnect.setFromPackage(activity, -1);
        // Only pending deepMode 2 tasks look for an installed ad app here. A null adItem, or an
        // app that is not installed, falls through to setupTaskButtons.
        if(dps.deepMode == 2 && dps.pendingFlag == 1){
            LogUtil.logWarning(logTag, "check");
            final AdItem aditem = dps.adItem;
            if(aditem == null){
                LogUtil.logError(logTag, "dps ads is null");
            }else{
                // The key built here is the one that click tag 8 and InstallVerifyTask later write
                // the start time under.
                installTimeKey = aditem.packageName+"package_installed_time";
                boolean hasPackage = SystemPropertyHelper.isPackageInstalled(activity, aditem.packageName);
                if(hasPackage){
                    // Both values are seconds of elapsedRealtime: time is the stored start and ut
                    // is now plus 10 s of slack. Example: a start stored as 100000 ms gives time
                    // 100; at 400000 ms ut is 410, and with expTime 300 the difference of 310
                    // exceeds it, so verification runs if the app is in the foreground. A stored
                    // -1 gives time 0, which the zero check treats as no start.
                    long time = PrefsUtil.getLong(activity, installTimeKey);
                    final long ms = SystemClock.elapsedRealtime();
                    long ut = (ms/1000)+10;
                    time = time/1000;
                    int expTime = VelviliaUtil.getExpTime(aditem);
                    // InstallVerifyTask writes the "doing" marker after a type 1 install and
                    // removes it after a successful timed verification.
                    String installStatus = PrefsUtil.getString(activity, aditem.packageName+":"+aditem.id);
                    // Only a task marked "doing" whose ad status is 0 takes the timed path; any
                    // other state redraws through setupTaskButtons.
                    if("doing".equals(installStatus) && aditem.status == 0){
                        uploadButton.setVisibility(View.GONE);
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                        }
                        LogUtil.logInfo(logTag, " time:"+time+" ut:"+ut+" expTime:"+expTime+" isForeground:"+isForeground);
                        LogUtil.logInfo(logTag, " ut>time:"+(ut>time)+" ut-time:"+(ut-time));
                        if((time != 0) && ut>time && (ut-time)>expTime && isForeground){
                            // compareAndSet claims the service-wide checkLock, so only one timed
                            // verification starts from here. InstallVerifyTask frees the lock in
                            // onPostExecute or onCancelled, and onDestroyView frees it when it
                            // cancels such a task. While the lock is held, the screen shows the
                            // countdown and an open-app button instead.
                            if(LocalService.instance.checkLock.compareAndSet(false, true)){
                                // The five-argument constructor sets requestType 9 and puts
                                // aditem.kind and aditem.timestamp in the expTime and elapsedMark
                                // slots, with expTime and the elapsed seconds as timeLeft and
                                // timeBound.
                                currentTask = new InstallVerifyTask(activity, aditem.kind,aditem.timestamp, expTime, (int) (ut-time));
                                currentTask.execute();
                            }else{
                                LogUtil.logInfo(logTag, "checkLock ignored");
                                if(dps.serverCountdown== 0){
                                    actionOne.setVisibility(View.GONE);
                                }else{
                                    long serverCountdown = dps.serverCountdown;
                                    long serverTime = dps.serverTime;
                                    // Remaining seconds are the server countdown minus the seconds
                                    // since serverTime on the elapsedRealtime clock. Example:
                                    // serverCountdown 600 with serverTime 120 s ago gives 480, so
                                    // the timer runs for 480000 ms.
                                    countdownSeconds = serverCountdown - ((SystemClock.elapsedRealtime() - serverTime)/1000);
                                    LogUtil.logWarning(logTag, "校正与服务器倒计时时间:" +countdownSeconds+"秒");
                                    countDownTimer = new CountdownTimer(countdownSeconds*1000);
                                    countDownTimer.start();
                                    final String string = "倒计时:"+VelviliaUtil.formatCountdown(countdownSeconds);
                                    actionOne.setText(string);
                                    actionOne.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_gray_action"));
                                    actionOne.setOnClickListener(null);
                                    actionOne.setVisibility(View.VISIBLE);
                                }                               
                                // Tag 3 makes a click launch the installed ad app.
                                actionTwo.setText("打开App");
                                actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_main_action"));

                                actionTwo.setTag(3);
                                actionTwo.setOnClickListener(actionClickListener);
                            }                             
                        }else{
                            // Not yet past expTime, not in the foreground, or no start stored: the
                            // second button becomes "continue" (tag 8) and sends the user back to
                            // the app.
                            LogUtil.logInfo(logTag, "checkLock ignored 继续体验");
                            if(dps.serverCountdown== 0){
                                actionOne.setVisibility(View.GONE);
                            }else{
                                long serverCountdown = dps.serverCountdown;
                                long serverTime = dps.serverTime;
                                countdownSeconds = serverCountdown - ((SystemClock.elapsedRealtime() - serverTime)/1000);
                                LogUtil.logWarning(logTag, "校正与服务器倒计时时间:" +countdownSeconds+"秒");
                                countDownTimer = new CountdownTimer(countdownSeconds*1000);
                                countDownTimer.start();
                                final String string = "倒计时:"+VelviliaUtil.formatCountdown(countdownSeconds);
                                actionOne.setText(string);
                                actionOne.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_gray_action"));
                                actionOne.setOnClickListener(null);
                                actionOne.setVisibility(View.VISIBLE);
                            }
                            actionTwo.setText("继续体验");
                            actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_main_action"));
                            actionTwo.setTag(8);
                           
                            // If the service is absent, or its answer equals expTime, the ad's
                            // expTimeText is toasted when present. Any other answer is toasted as
                            // formatted remaining time.
                            int countdown = expTime;
                            if (LocalService.instance != null) {
                                countdown = LocalService.instance.getMillisLeft(aditem.id, expTime);
                            }
                            if (countdown == expTime) {
                                LogUtil.logInfo(logTag, "WARN WARN WARN !!!");
                                if (!TextUtils.isEmpty(aditem.expTimeText)) {
                                    VelviliaUtil.showToast(activity, aditem.expTimeText);
                                }
                            } else {
                                VelviliaUtil.showToast(activity, DialogUtil.formatRemainingTime(activity, countdown));
                            }
                            actionTwo.setOnClickListener(actionClickListener);
                            actionTwo.setVisibility(View.VISIBLE);
                            // reportContinue is called with the ad id, kind and timestamp each
                            // time this branch draws.
                            VelviliaUtil.reportContinue(activity, aditem.id, aditem.kind, aditem.timestamp);
                        }
                    }else{
                        setupTaskButtons();
                    }
                    // Reset to -1 after every installed-app pass, so the next updateView starts
                    // the timed check only after click tag 8 stores a new start. The return keeps
                    // setupTaskButtons from redrawing over the buttons set here.
                    PrefsUtil.putLong(activity, installTimeKey, -1L);
                    return;
                }
            }
            setupTaskButtons();
            return;
        }else{
            setupTaskButtons();
        }
    }
    
    /**
     * Draws the upload, first and second buttons from pendingFlag, checkStatus, deepMode and
     * whether the ad app is installed. A task not applied for shows the apply button (tag 1).
     * Otherwise checkStatus picks the first button: a live countdown for 0 and 1, a fixed gray
     * label for 2 to 5 and 9. For checkStatus 0 to 3 the second button offers to participate
     * (deepMode 1) or to open or install the app. Values not listed change nothing beyond hiding
     * upload.
     */
    private void setupTaskButtons(){
        LogUtil.logWarning(logTag, "setupTask");
        
        // Upload is hidden and any running timer cancelled first, so each state starts from the
        // same layout and two timers never run at once.
        uploadButton.setVisibility(View.GONE);
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        // pendingFlag 0 with checkStatus 5 skips the apply button and goes to the switch, which
        // shows the sold-out label.
        if(dps.pendingFlag == 0 && dps.checkStatus != 5){
            actionOne.setText("申请任务");
            actionOne.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_blue_action"));
            actionOne.setTag(1);
            actionOne.setOnClickListener(actionClickListener);
            actionOne.setVisibility(View.VISIBLE);
            actionTwo.setVisibility(View.GONE);
        }else{
            final boolean hasPackage = SystemPropertyHelper.isPackageInstalled(activity, dps.packageName);
            int deepMode = dps.deepMode;
            // Each case sets the second button's tag (2 participate, 3 open app, 4 install) and
            // stores dps on the view under the VELVILIA_TAG_DPS_ID key.
            switch(dps.checkStatus){
            case  0:
                long serverCountdown = dps.serverCountdown;
                // A zero server countdown hides the first button instead of starting a timer.
                if(serverCountdown == 0){
                    actionOne.setVisibility(View.GONE);
                }else{
                    long serverTime = dps.serverTime;
                    final long ms = SystemClock.elapsedRealtime();
                    // A result at or below zero still builds a timer; CountDownTimer then calls
                    // onFinish on start, and onFinish asks for fresh data.
                    countdownSeconds = serverCountdown - ((ms - serverTime) /1000);
                    LogUtil.logWarning(logTag, "校正与服务器倒计时时间:" +countdownSeconds+"秒");
                    countDownTimer = new CountdownTimer(countdownSeconds*1000);
                    countDownTimer.start();
                    final String string = "倒计时:"+VelviliaUtil.formatCountdown(countdownSeconds);
                    actionOne.setText(string);
                    actionOne.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_gray_action"));
                    actionOne.setOnClickListener(null);
                    actionOne.setVisibility(View.VISIBLE);
                }
                // deepMode 1 tasks use dps.url rather than an app. With no url and no countdown,
                // the whole bottom bar is hidden.
                if(deepMode == 1){
                    if(TextUtils.isEmpty(dps.url)){
                        actionTwo.setVisibility(View.GONE);
                        if(serverCountdown == 0){
                          bottomLayout.setVisibility(View.GONE);
                      }
                    }else{
                        actionTwo.setText("立即参与");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_blue_action"));
                        actionTwo.setTag(2);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Other modes offer to open the ad app when it is installed, and to install it
                    // otherwise.
                    if(hasPackage){
                        actionTwo.setText("打开App");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_main_action"));
                        actionTwo.setTag(3);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }else{
                        actionTwo.setText("立即安装");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_main_action"));
                        actionTwo.setTag(4);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same as case 0, plus the upload button (tag 5) when uploadFlag is 1.
            case 1:
                if(dps.uploadFlag == 1){
                    uploadButton.setTag(5);
                    uploadButton.setOnClickListener(actionClickListener);
                    uploadButton.setVisibility(View.VISIBLE);
                }  else{
                    uploadButton.setVisibility(View.GONE);
                }
                long serverCountdown1 = dps.serverCountdown;
                if(serverCountdown1 == 0){
                    actionOne.setVisibility(View.GONE);
                }else{
                    long serverTime = dps.serverTime;
                    final long ms = SystemClock.elapsedRealtime();
                    countdownSeconds = serverCountdown1 - ((ms - serverTime)/1000);
                    LogUtil.logWarning(logTag, "校正与服务器倒计时时间:" +countdownSeconds+"秒");
                    countDownTimer = new CountdownTimer(countdownSeconds*1000);
                    countDownTimer.start();
                    final String string = "倒计时:"+VelviliaUtil.formatCountdown(countdownSeconds);
                    actionOne.setText(string);
                    actionOne.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_gray_action"));
                    actionOne.setOnClickListener(null);
                    actionOne.setVisibility(View.VISIBLE);
                }
                if(deepMode == 1){
                    if(TextUtils.isEmpty(dps.url)){
                        actionTwo.setVisibility(View.GONE);
                        if(serverCountdown1 == 0){
                          bottomLayout.setVisibility(View.GONE);
                      }
                    }else{
                        actionTwo.setText("立即参与");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_blue_action"));
                        actionTwo.setTag(2);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(hasPackage){
                        actionTwo.setText("打开App");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_main_action"));
                        actionTwo.setTag(3);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }else{
                        actionTwo.setText("立即安装");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_main_action"));
                        actionTwo.setTag(4);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Gray labels with no click listener: 2 reads "in audit", 3 reads "audit failed,
            // upload again" and shows upload when uploadFlag is 1, 4 reads "timed out", 5 "sold
            // out today", 9 "completed".
            case 2:
                actionOne.setText("审核中");
                actionOne.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_gray_action"));
                actionOne.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                actionOne.setOnClickListener(null);
                actionOne.setVisibility(View.VISIBLE);
                if(deepMode == 1){
                    if(TextUtils.isEmpty(dps.url)){
                        actionTwo.setVisibility(View.GONE);
                    }else{
                        actionTwo.setText("立即参与");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_blue_action"));
                        actionTwo.setTag(2);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(hasPackage){
                        actionTwo.setText("打开App");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_main_action"));
                        actionTwo.setTag(3);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }else{
                        actionTwo.setText("立即安装");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_main_action"));
                        actionTwo.setTag(4);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }
                
                }
                break;
            case 3:
                if(dps.uploadFlag == 1){
                    uploadButton.setTag(5);
                    uploadButton.setOnClickListener(actionClickListener);
                    uploadButton.setVisibility(View.VISIBLE);
                }  else{
                    uploadButton.setVisibility(View.GONE);
                }
                actionOne.setText("审核不过，请重新上传");
                actionOne.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_gray_action"));
                actionOne.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                actionOne.setOnClickListener(null);
                actionOne.setVisibility(View.VISIBLE);
                if(deepMode == 1){
                    if(TextUtils.isEmpty(dps.url)){
                        actionTwo.setVisibility(View.GONE);
                    }else{
                        actionTwo.setText("立即参与");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_blue_action"));
                        actionTwo.setTag(2);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(hasPackage){
                        actionTwo.setText("打开App");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_main_action"));
                        actionTwo.setTag(3);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }else{
                        actionTwo.setText("立即安装");
                        actionTwo.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_main_action"));
                        actionTwo.setTag(4);
                        actionTwo.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                        actionTwo.setOnClickListener(actionClickListener);
                        actionTwo.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Cases 4, 5 and 9 hide the second button, leaving only the status label.
            case 4:
                actionOne.setText("已超时");
                actionOne.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_gray_action"));
                actionOne.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                actionOne.setOnClickListener(null);
                actionOne.setVisibility(View.VISIBLE);
                actionTwo.setVisibility(View.GONE);
                break;
            case 5:
                actionOne.setText("今日已抢完，明天再来");
                actionOne.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_gray_action"));
                actionOne.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                actionOne.setOnClickListener(null);
                actionOne.setVisibility(View.VISIBLE);
                actionTwo.setVisibility(View.GONE);
                break;
            case 9:
                actionOne.setText("已完成");
                actionOne.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_gray_action"));
                actionOne.setTag(ResourceUtil.getViewId(activity, "VELVILIA_TAG_DPS_ID"), dps);
                actionOne.setOnClickListener(null);
                actionOne.setVisibility(View.VISIBLE);
                actionTwo.setVisibility(View.GONE);
                break;
            }
        }
    }
    
    /**
     * Ticks every 1000 ms, writing the remaining whole seconds to countdownSeconds and to the
     * first button's label.
     */
    final class CountdownTimer extends CountDownTimer{
        public CountdownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
            LogUtil.logWarning(logTag, "MyCount");
        }

        /**
         * Clears refreshFlag and, if dps then reports that it is not loaded, starts a
         * DetailLoadTask unless one is already running, so an expired countdown reloads the task
         * state.
         */
        @Override
        public void onFinish() {
            LogUtil.logWarning(logTag, "onFinish");
            dps.refreshFlag = 0;
            if (!dps.isLoaded()) {
                LogUtil.logWarning(logTag, "onFinish is not isLoader");
                if (!loadRunning) {
                    LogUtil.logWarning(logTag, "onFinish LoadTask");
                    loadRunning = true;
                    currentTask = new DetailLoadTask();
                    currentTask.execute(String.valueOf(dps.id));
                }
                return;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the partial second: 59999 ms left shows as 59 s.
            countdownSeconds = (millisUntilFinished / 1000);
            final String string = "倒计时:"+VelviliaUtil.formatCountdown(countdownSeconds);
            actionOne.setText(string);
        }
    }
    /**
     * Written by the countdown setup code and by onTick; it sets only the timer length and the
     * button label.
     */
    private long countdownSeconds = 0;
    
    /**
     * Dispatches on the Integer tag set by setupTaskButtons or updateView. 1 confirms applying, 2
     * opens the participation link, 3 and 6 launch the ad app, 4 starts or resumes the install
     * flow, 5 hands the upload step to the callback, 8 continues the timed use, 9 starts
     * DeepRequestTask.
     */
    View.OnClickListener actionClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View paramView) {
            final int type = (Integer) paramView.getTag();
            final AdItem ad = dps.adItem;
            switch(type){
                case 1: 
                    // Skipped when VelviliaUtil.isFastClick reports a quick repeat. The confirm
                    // dialog is given this same listener.
                    if(!VelviliaUtil.isFastClick()){
                        DialogUtil.showConfirm(activity, "温馨提示",
                                "你确认要申请参加此深度任务吗？申请成功后请在规定时间内完成。",
                                actionClickListener);
                    }
                    break;
                case 2:
                    final int linkType = dps.linkType;
                    final String url = dps.url;
                    // linkType 1 opens the url in an external app when one resolves. Any other
                    // link type goes to the callback with code 18, as in the web view.
                    if(linkType ==1){
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        } else {
                            VelviliaUtil.showToast(activity, "手机没有应用支持此类型操作!");
                        }
                    }else {
                        if (callback != null) {
                            callback.onReport(url, 18);
                        }
                    }
                    break;
                case 3:
                case 6:
                    // The app is checked again at click time because the buttons may have been
                    // drawn earlier. A null launch intent does nothing.
                    if (!SystemPropertyHelper.isPackageInstalled(activity, ad.packageName)) {
                        VelviliaUtil.showToast(activity, ResourceUtil.getString(activity, "velvilia_appinstalled_not"));
                        return;
                    }
                    final Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(ad.packageName);
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent);
                    }
                    break;
                case 4:
                    // Without network nothing happens. An existing download in status 4 or 1
                    // toasts "queued" and status 2 toasts progress, and these stop here. Status 8,
                    // 16, any other value, or no record at all go on to OpenCheckTask, which asks
                    // the server before acting.
                    if (VelviliaUtil.checkNetwork(activity)) {
                        DownloadInfo download = downloadManager.getDownloadInfo(ad.id);
                        if (download != null) {
                            switch (download.status) {
                            case 4:
                                Toast.makeText(
                                        activity,
                                        ResourceUtil.getString(activity, "velvilia_download_queued"),
                                        Toast.LENGTH_LONG).show();
                                return;
                            case 1:
                                Toast.makeText(
                                        activity,
                                        ResourceUtil.getString(activity, "velvilia_download_queued"),
                                        Toast.LENGTH_LONG).show();
                                return;
                            case 2:
                                if (download.totalBytes > 0) {
                                    // Progress is bytesSoFar divided by totalBytes, formatted as a
                                    // locale percent: 5 MB of 20 MB gives 0.25, shown as 25%. With
                                    // no positive total, only the running text is shown.
                                    final double percent = (double) download.bytesSoFar
                                            / download.totalBytes;
                                    final String formattedPercent = NumberFormat.getPercentInstance()
                                            .format(percent);
                                    final String msg = ResourceUtil.getFormattedString(activity,
                                            "velvilia_download_running_percent", formattedPercent);
                                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(
                                            activity,
                                            ResourceUtil.getString(activity,
                                                    "velvilia_download_running"), Toast.LENGTH_LONG)
                                            .show();
                                }
                                return;
                            case 8:
                                break;
                            case 16:
                                break;
                            }
                        }
                        new OpenCheckTask(activity).execute(String.valueOf(ad.id));
                    }
                    break;
                case 5:
                    // Records the step, then passes a type to the callback: 1 for tasks outside
                    // deepMode 2 or silent ones, otherwise 4 when subType is 1 and 2 for any other
                    // subType.
                    if (callback != null) {
                        VelviliaUtil.recordStep(activity, dps);
                        int dpsType = 1;
                        if(dps.deepMode == 2){
                            if(dps.silent == 1){
                                dpsType = 1;
                            }else{
                                dpsType = (dps.subType == 1) ? 4 : 2;
                            }
                        }
                        callback.onStepProgress(dps, dpsType);
                    }
                    return;
                case 8:
                    // When the "install_jc" pref is 1 and no check flag is stored for this package
                    // and ad, a warning says the installed package is not the platform's own and
                    // cannot score, and the flow stops.
                    int pointJcFlag = PrefsUtil.getInt(activity, "install_jc");
                    if(pointJcFlag == 1){
                        if(!PrefsUtil.getBoolean(activity, String.format("install_%s_%s_check", ad.packageName, ad.id))){
                            VelviliaUtil.showInstallWarning(activity, "温馨提示","当前安装的\""+ad.name+"\"非本平台原始安装包,无法得分,请卸载后重新安装！注意不要选择\"软件商店安装\", \"升级安装\",\"安全安装\"等可能替换原始安装包的选项。",ad);
                            return;
                        }
                    }
                    final boolean hasPackage = SystemPropertyHelper.isPackageInstalled(activity,ad.packageName);
                    if(!hasPackage){
                        VelviliaUtil.showToast(activity, ResourceUtil.getString(activity, "velvilia_appinstalled_not"));
                        return;
                    }
                    VelviliaUtil.updateDownload(downloadManager, ad);
                    int expTimeLeft = VelviliaUtil.getExpTime(ad);
                    int countdown = 0;
                    if(LocalService.instance != null){
                        countdown = LocalService.instance.getMillisLeft(ad.id, expTimeLeft);
                    }
                    // Backdates the start so the later check measures total use. With expTimeLeft
                    // 300 and 120 s left, installTime is now minus 180000 ms; without the service,
                    // countdown stays 0 and the start moves back the full 300 s. The product is
                    // computed in int before it widens to long.
                    long installTime =  SystemClock.elapsedRealtime() - (expTimeLeft - countdown)*1000;
                    PrefsUtil.putLong(activity, installTimeKey, installTime);
                
                    // Asks LocalService to run the count for this ad, passing the seconds left,
                    // the ad status and the current elapsedRealtime; identityToken is a fresh
                    // random UUID on each start.
                    final Intent countDownIntent = new Intent(activity,LocalService.class);
                    countDownIntent.setAction("velvilia.plat.intent.action.COUNTTIMER");
                    countDownIntent.putExtra("aid", ad.id);
                    countDownIntent.putExtra("packageName", ad.packageName);
                    countDownIntent.putExtra("expTime", expTimeLeft);
                    countDownIntent.putExtra("millisInFuture", countdown);
                    countDownIntent.putExtra("status", ad.status);
                    countDownIntent.putExtra("elapsedRealtime",SystemClock.elapsedRealtime());
                    
                    countDownIntent.putExtra("identityToken", UUID.randomUUID().toString());
                    activity.startService(countDownIntent);
                    break;
                case 9:
                    if(!VelviliaUtil.isFastClick()){
                        // DeepRequestTask receives dps.adId and dps.id as its deepId and deepType.
                        currentTask = new DeepRequestTask(dps.adId, dps.id);
                        currentTask.execute();
                    }
                    break;
            }
        }
    };
    
    
    
    /**
     * Handles UPDATE.UI broadcasts aimed at this package. When the id extra matches dps.adId, it
     * clears refreshFlag, rebroadcasts DPS.LOAD.DONE with the model, and stores the model in the
     * arguments so a recreated fragment starts from it. Other ids are only logged.
     */
    private BroadcastReceiver updateReceiver  = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent1) {
            // Intent.getPackage is null for broadcasts with no target package, and equals then
            // fails, so those are dropped too.
            if (!context.getPackageName().equals(intent1.getPackage())) {
                LogUtil.logError(logTag, "not equals");
                return;
            }
            final String action = intent1.getAction();
            if (action.equals("velvilia.plat.intent.action.UPDATE.UI")) {
                // Any exception while reading extras or broadcasting is logged and swallowed.
                try {
                    final long aid = intent1.getLongExtra(
                            "id", 0L);
                    if (aid == dps.adId) {
                        dps.refreshFlag = 0;
                        final Intent intent = new Intent("velvilia.plat.intent.action.DPS.LOAD.DONE");
                        intent.setPackage(activity.getPackageName());
                        intent.putExtra("dps", dps);
                        activity.sendBroadcast(intent);
                        final int downloadStatus = intent1.getIntExtra("status", -1);
                        getArguments().putParcelable("dps", dps);
                    } else {
                        LogUtil.logVerbose(logTag, "id not equals");
                    }
                } catch (Exception e) {
                    LogUtil.logWarning(logTag,
                            e.getMessage(), e);
                }
            }
        }
    };
    
    /**
     * Hides the loading state and shows the body and buttons; DetailLoadTask.onPreExecute does the
     * reverse.
     */
    public final void showContent(){
        emptyLayout.setVisibility(View.GONE);
        emptyProgress.setVisibility(View.GONE);
        emptyText.setText("");
        bodyScroll.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Resolves the callback, reads dps from the arguments, and decides whether to load. A restored
     * state then replaces dps; a null restored dps calls onShow and stops. A DetailLoadTask starts
     * only when none is running and dps is not loaded.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppBootstrap.initialize(activity);
        if (callback == null) {
            if (activity instanceof AdListener) {
                callback = (AdListener) activity;
            } else if (this instanceof AdListener) {
                callback = (AdListener) this;
            }
        }
        dps = getArguments().getParcelable("dps");
        final int pendingFlag = dps.pendingFlag;
        final long sc = dps.serverCountdown;
        // Pending tasks whose server countdown has already run out get refreshFlag 0 so they
        // reload. Example: sc 300 with data delivered 400 s ago forces a refresh.
        if (dps.isLoaded() && pendingFlag == 1 && sc != 0) {
            long serverTime = dps.serverTime;
            final long ms = SystemClock.elapsedRealtime();
            final long currentTimeMillis = (ms - serverTime) / 1000;
            LogUtil.logWarning(logTag, "数据从服务器下发已经过了" + (currentTimeMillis) + "秒"
                    + " 服务器倒计时时间是:" + sc+"秒");
            if (currentTimeMillis > sc) {
                LogUtil.logWarning(logTag, "数据从服务器下发已超过 倒计时时间 需要强制刷新数据");
                dps.refreshFlag = 0;
            } 
        }
        // Restored data always has refreshFlag cleared, so a recreated fragment shows fresh server
        // state.
        if (savedInstanceState != null) {
            LogUtil.logError(logTag, "recover savedInstanceState ok");
            dps = savedInstanceState.getParcelable("dps");
            if (dps == null) {
                LogUtil.logInfo(logTag, "recover savedInstanceState ok dps is null");
                if (callback != null) {
                    callback.onShow();
                }
                return;
            } else {
                LogUtil.logInfo(logTag, "recover savedInstanceState ok dps is not null");
                dps.refreshFlag = 0;
            }
        }
        if (loadRunning || dps.isLoaded()) {
            return;
        }
        loadRunning = true;
        currentTask = new DetailLoadTask();
        currentTask.execute(String.valueOf(dps.id));
    }
    
    /**
     * Must run before onCreate, which registers the receiver on this activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        LogUtil.logWarning(logTag, "onAttach context");
    }
    
    /**
     * Registered with the permission from VelviliaUtil.broadcastPermission, so only senders
     * holding it reach updateReceiver; onDestroy unregisters it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity.registerReceiver(updateReceiver,
                new IntentFilter("velvilia.plat.intent.action.UPDATE.UI"),
                VelviliaUtil.broadcastPermission(activity), null);
        LogUtil.logWarning(logTag, "onCreate");
    }
    
    /**
     * Inflates the layout by resource name, binds the views, and sets up the web view with
     * JavaScript and a client that routes every navigation through this fragment. The download DAO
     * and the notification manager are created here as well.
     */
    @SuppressLint({ "AddJavascriptInterface", "SetJavaScriptEnabled" })
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        
        final View view = inflater.inflate(ResourceUtil.getLayoutId(activity, "velvilia_detail_deep"),
                container, false);
        bodyScroll = (ScrollView) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_body"));
        bottomLayout =  (LinearLayout) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_linearLayoutBottom"));
        emptyLayout = (LinearLayout) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_empty"));
        emptyProgress = (ProgressBar) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_emptyProgress"));
        emptyText = (TextView) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_emptyText"));
        iconPrev = (ImageView) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_ivIcon"));
        titleView = (TextView) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_tvTitle"));
        maxRewardView = (HtmlTextView) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_tvPoint"));
        htmlContentView = (HtmlTextView) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_donecount"));
        uploadButton = (Button) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_upload"));
        // A web view kept from an earlier view is destroyed before the new one is bound. Clearing
        // pageLoaded makes the next updateView load a page.
        if(webview!=null){
            webview.destroy();
        }
        webview = (WebView) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_webview"));
        pageLoaded = false;
        final WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient(){

            // Hides the spinner and reveals the web view only for http pages, the same pages whose
            // start hid the web view. Every finish marks the page as loaded.
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logWarning(logTag, "onPageFinished "+url);
                if(VelviliaUtil.isHttpUrl(url)){
                    SystemClock.sleep(500);
                    webViewLoad.setVisibility(View.GONE);
                    if(webview != null){
                        webview.setVisibility(View.VISIBLE);
                    }
                }
                pageLoaded = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Any start clears pageLoaded, so updateView loads again if the page never
                // finishes.
                LogUtil.logWarning(logTag, "onPageStarted:"+ url);
                if(VelviliaUtil.isHttpUrl(url)){
                    webViewLoad.setVisibility(View.VISIBLE);
                    if(webview != null){
                        webview.setVisibility(View.GONE);
                    }
                }
                pageLoaded = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.logWarning(logTag, "onReceivedError");
                LogUtil.logWarning(logTag, String.format("errorCode:%s description:%s failingUrl:%s", errorCode, description, failingUrl));
                StringBuilder sb = new StringBuilder();
                sb.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>\n")
                        .append("<meta http-equiv=\"Content-Type\" content=\"application/xhtml+xml; charset=utf-8\" />\n")
                        .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>\n")
                        .append("</head>\n<body>")
                        .append("<table width='100%' height='100%'  align='center'><tr> <td align='center'><p style='font-size:14px;'>数据加载失败,请检查网络(")
                        .append(errorCode).append(")</p></td></tr></table></body>\n</html>");
                view.stopLoading();
                view.loadData(sb.toString(), "text/html; charset=utf-8", null);
            }

            // On API 23 and newer, only main-frame errors go to the older handler; failures of
            // sub-resources are only logged.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtil.logWarning(logTag, "onReceivedError request");
                if(Build.VERSION.SDK_INT >= 23){
                    if(request.isForMainFrame()){
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(),
                                request.getUrl().toString());
                    }else {
                        LogUtil.logWarning(logTag, "onReceivedError isForMainFrame false");
                    }
                }
               
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                    SslError error) {
                // Refuse pages whose certificate does not validate.
                handler.cancel();
            }

            // Always returns true, so the web view never navigates by itself. With linkType 0, a
            // URL without ".apk" is reported to the callback with code 18 only when no custom
            // callback is set, and is otherwise dropped. Every other URL opens in an external app
            // if one resolves.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.logWarning(logTag, "shouldOverrideUrlLoading:" + url);
                if (dps.linkType == 0 && !url.contains(".apk")) {
                    final Labeled customCallback = VelviliaConnect.getCustomCallback();
                    if (customCallback == null) {
                        LogUtil.logInfo(logTag, "customCallback is null");
                        if (callback != null) {
                            callback.onReport(url, 18);
                        }
                    }
                } else {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        VelviliaUtil.showToast(activity, "手机没有应用支持此类型操作!");
                    }
                }
                return true;
            }
            
        });
        webViewLoad = (ProgressBar) view.findViewById(ResourceUtil.getViewId(activity,"velvilia_webview_load")) ;
        actionOne = (Button) view.findViewById(ResourceUtil.getViewId(activity,
                "velvilia_btnaction_one"));
        actionTwo = (Button) view.findViewById(ResourceUtil.getViewId(activity,
                "velvilia_btnaction_two"));
        
        final View back = view.findViewById(ResourceUtil.getViewId(activity,
                "velvilia_btnBack"));
        // Back is handed to the callback's onShow.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onShow();
                }
            }
        });
        // Built with the app's package name; the click handler and OpenCheckTask read from it.
        downloadManager = new DownloadDao(
                activity, activity.getPackageName());
        notificationManager =  (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return view;
    }
    
    /**
     * Clears from_package as updateView does, unregisters the receiver registered in onCreate, and
     * tears down the web view. The web view is set to null so the client's null checks skip it.
     */
    @Override
    public void onDestroy() {
        LogUtil.logWarning(logTag, "onDestroy");
        PrefsUtil.putInt(activity, "from_package", -1);
        VelviliaConnect.setFromPackage(activity, -1);
        activity.unregisterReceiver(updateReceiver);
        if(webview != null){
            webview.stopLoading();
            webview.clearCache(true);
            webview.destroyDrawingCache();
            webview.destroy();
            webview = null;
        }
        
        super.onDestroy();
        VelviliaUtil.releaseResources();
    }
    
    /**
     * Cancels the tracked task and the countdown. Since AsyncTask skips onPostExecute for a
     * cancelled task, no result is applied to views that are gone. Cancelling a running task also
     * clears loadRunning so a later load can start, and for an InstallVerifyTask the service
     * checkLock is released here.
     */
    @Override
    public void onDestroyView() {
        LogUtil.logWarning(logTag, "onDestroyView");
        pageLoaded = false;
        if ((currentTask != null)) {
            if (currentTask.getStatus() != AsyncTask.Status.FINISHED) {
                loadRunning = false;
                LogUtil.logWarning(logTag, "mAsyncTask cancel:"
                        + currentTask.cancel(true));
            } else {
                LogUtil.logWarning(logTag, "AsyncTask.Status.FINISHED");
            }
            if (currentTask instanceof InstallVerifyTask) {
                if (LocalService.instance != null) {
                    LocalService.instance.checkLock.set(false);
                }
                LogUtil.logWarning(logTag, "mAsyncTask cancel checkLock");
            }
            currentTask = null;
        }
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        
        super.onDestroyView();
    }
    
    /**
     * Sends the apply request behind a progress dialog. A passing response may show msg as a
     * dialog (dlg 1) or a toast (dlg 2), then refills dps from dp.deep, reloads the page and
     * redraws; tasks that are not silent also broadcast DPS.LOAD.DONE. The dialog is dismissed
     * whether or not the response passes checkResult.
     */
    private final class DeepRequestTask extends AsyncTask<String, Void, VelviliaResponse> {
        private AlertDialog dialog;
        private long deepId;
        private long deepType;
        public DeepRequestTask(long id, long type) {
            deepId = id;
            deepType = type;
        }

        @Override
        protected VelviliaResponse doInBackground(String... args) {
            VelviliaResponse br = null;
            VelviliaUtil.getVelviliaConnect(activity);
            // Runs on the worker thread; getVelviliaConnect is called before the static
            // requestDeep.
            String content = VelviliaConnect.requestDeep(deepId, deepType);
            br = new VelviliaResponse(content);
            return br;
        }

        @Override
        protected void onPostExecute(VelviliaResponse br) {
            if (br != null && br.checkResult(activity, "DeepReq")) {
                JSONTokener jsonParser;
                try {
                    jsonParser = new JSONTokener(br.body);
                    final JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                    int awarded = jsonObject.optInt("awarded");
                    final String msg = jsonObject.optString("msg");
                    final int dlg = jsonObject.optInt("dlg");
                    if(dlg == 1){
                        VelviliaUtil.showMessageDialog(activity,"温馨提示", msg);
                    }else if (dlg == 2){
                        VelviliaUtil.showToast(activity, msg);
                    }
                    // getJSONObject throws when dp or deep is absent, which lands in the catch and
                    // leaves the screen as it was.
                    final JSONObject deepJson = jsonObject.getJSONObject("dp").getJSONObject("deep");
                    dps.fromJson(deepJson);
                    showContent();
                    pageLoaded = false;
                    updateView();
                    if(dps.silent != 1){
                        final Intent intent = new Intent("velvilia.plat.intent.action.DPS.LOAD.DONE");
                        intent.setPackage(activity.getPackageName());
                        intent.putExtra("dps", dps);
                        activity.sendBroadcast(intent);
                        
                    }
                    
                    
                } catch (Exception e) {
                    LogUtil.logWarning(logTag, e.getMessage(), e);
                }
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        protected void onCancelled() {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                LogUtil.logWarning(logTag, e.getMessage(), e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = VelviliaUtil.showProgressDialog(activity);
        }
    }
    
    /**
     * Fetches details for dps.id. onPreExecute swaps the body for a loading state. On success with
     * open 1, dps is refilled and the screen redrawn; any other open value calls the callback's
     * onClose. A failed or unparsable response shows the no-results text.
     */
    private final class DetailLoadTask extends AsyncTask<String, Void, VelviliaResponse> {
        @Override
        protected VelviliaResponse doInBackground(String... args) {
            VelviliaResponse br = null;
         
            VelviliaUtil.getVelviliaConnect(activity);
            String content = VelviliaConnect.requestDetail(dps.id);
            br = new VelviliaResponse(content);
            // A result that arrives after cancel is dropped; AsyncTask delivers onCancelled
            // instead of onPostExecute for a cancelled task.
            if (isCancelled()) {
                LogUtil.logWarning(logTag, "isCancelled");
                br = null;
            }
            return br;
        }

        @Override
        protected void onPostExecute(VelviliaResponse br) {
            if (br != null) {
                if (br.success) {
                    JSONTokener jsonParser;
                    try {
                        jsonParser = new JSONTokener(br.body);
                        final JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                        final String msg = jsonObject.optString("msg");
                        final int dlg = jsonObject.optInt("dlg");
                        final int open = jsonObject.optInt("open");
                        if(dlg == 1){
                            VelviliaUtil.showMessageDialog(activity,"温馨提示", msg);
                        }else if (dlg == 2){
                            VelviliaUtil.showToast(activity, msg);
                        }
                        // Only open 1 fills the screen, and both branches clear loadRunning before
                        // returning.
                        if(open == 1){
                            final JSONObject deepJson = jsonObject.getJSONObject("dp").getJSONObject("deep");
                            dps.fromJson(deepJson);
                            showContent();
                            pageLoaded = false;
                            updateView();
                            if(dps.silent != 1){
                                final Intent intent = new Intent("velvilia.plat.intent.action.DPS.LOAD.DONE");
                                intent.setPackage(activity.getPackageName());
                                intent.putExtra("dps", dps);
                                activity.sendBroadcast(intent);
                            }
                            loadRunning = false;
                            return;
                        }else{
                            if(callback != null){
                                callback.onClose();
                            }
                            loadRunning = false;
                            return;
                        }
                        
                    } catch (Exception e) {
                        LogUtil.logWarning(logTag, e.getMessage(), e);
                    }
                }
                // A failed or unparsable response shows the empty state.
                String msg = ResourceUtil.getString(activity, "velvilia_no_search_results");
                emptyProgress.setVisibility(View.GONE);
                emptyText.setText(msg);
                bodyScroll.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }else{
                LogUtil.logWarning(logTag, "br is null");
            }
            loadRunning = false;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            String msg = ResourceUtil.getString(activity, "velvilia_loading");
            emptyLayout.setVisibility(View.VISIBLE);
            emptyProgress.setVisibility(View.VISIBLE);
            emptyText.setText(msg);
            
            bodyScroll.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Reports an install (requestType 1, with the APK path) or a timed use (requestType 9) to the
     * server behind a progress dialog. Type 1 with open 1 installs the APK and records
     * from_package 3, the package name and the file's MD5. For status 0 ads it also marks "doing"
     * and starts LocalService's pending count, and it stores the click time and the install start.
     * Type 9 zeroes the service's millisLeft, broadcasts points when awarded is positive,
     * refreshes the ad, clears the marker and start, and broadcasts verify success.
     */
    private final class InstallVerifyTask extends AsyncTask<String, Void, VelviliaResponse> {
        private AdItem ads;
        private Context context;
        private AlertDialog dialog;
        private String filePath;
        private int expTime;
        private long elapsedMark;
        private int timeLeft;
        private int timeBound;
        private int requestType;
        /**
         * Timed-verification constructor: requestType 9 with no file. Its second and third
         * arguments fill expTime and elapsedMark, and the last two are kept as timeLeft and
         * timeBound.
         */
        public InstallVerifyTask(Context context,  int expTime,long elapsedMark, int timeLeft, int timeBound){
            this(context, 9, null, expTime, elapsedMark);
            this.timeLeft = timeLeft;
            this.timeBound = timeBound;
        }
        
        /**
         * Keeps the adItem reference taken at construction, so replacing dps afterwards does not
         * change which ad the request names.
         */
        public InstallVerifyTask(Context context, int requestType, String filePath, int expTime,long elapsedMark) {
            this.context = context;
            this.requestType = requestType;
            this.filePath = filePath;
            this.expTime = expTime;
            this.elapsedMark = elapsedMark;
            this.ads = dps.adItem;
        }

        @Override
        protected VelviliaResponse doInBackground(String... params) {
            String content = null;
            // Only requestType 9 sends timeLeft and timeBound, through requestTimedInstall.
            if(requestType == 9){
                VelviliaUtil.getVelviliaConnect(activity);
                content = VelviliaConnect.requestTimedInstall(ads.id, requestType, expTime, elapsedMark,timeLeft, timeBound);
            }else{
                VelviliaUtil.getVelviliaConnect(activity);
                content = VelviliaConnect.requestInstall(ads.id, requestType, expTime, elapsedMark);
            }
            return new VelviliaResponse(content);
        }
        
        @Override
        protected void onCancelled() {
            if(LocalService.instance != null){
                LocalService.instance.checkLock.set(false);
            }
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                LogUtil.logWarning(logTag, e.getMessage(), e);
            }
        }

        @Override
        protected void onPostExecute(VelviliaResponse br) {
            if (br != null && br.checkResult(activity, "install")) {
                JSONTokener jsonParser;
                try {
                    jsonParser = new JSONTokener(br.body);
                    final JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                    int awarded = jsonObject.optInt("awarded");
                    final String msg = jsonObject.optString("msg");
                    final int dlg = jsonObject.optInt("dlg");
                    final int open = jsonObject.optInt("open");
                    if(dlg == 1){
                        VelviliaUtil.showMessageDialog(activity,"温馨提示", msg);
                    }else if (dlg == 2){
                        VelviliaUtil.showToast(activity, msg);
                    }
                   if(requestType == 1){
                       if(open == 1){
                           VelviliaUtil.installApk(activity, filePath);
                           PrefsUtil.putInt(activity, "from_package", 3);
                           VelviliaConnect.setFromPackage(activity, 3);
                           PrefsUtil.putString(activity,"install_package_name",ads.packageName);
                           // The APK's MD5 is stored under "package:id:md5" right after install
                           // starts.
                           PrefsUtil.putString(activity, String.format("%s:%s:md5", ads.packageName, ads.id), FileMd5.computeMd5(new File(filePath)));
                           if(ads.status == 0){
                               PrefsUtil.putString(activity, ads.packageName+":"+ads.id, "doing");
                               final Intent countDownIntent = new Intent(activity,LocalService.class);
                               countDownIntent.setAction("velvilia.plat.intent.action.PENDING.COUNTTIMER");
                               int expTime = VelviliaUtil.getExpTime(ads);
                               countDownIntent.putExtra("aid", ads.id);
                               countDownIntent.putExtra("packageName", ads.packageName);
                               countDownIntent.putExtra("expTime", expTime);
                               // For a new pending count, millisInFuture equals expTime, so the
                               // service counts the full period.
                               countDownIntent.putExtra("millisInFuture", expTime);
                               countDownIntent.putExtra("status", ads.status);
                               countDownIntent.putExtra("elapsedRealtime",SystemClock.elapsedRealtime());
                               activity.startService(countDownIntent);
                           }
                           PrefsUtil.putLong(activity, "click_time", System.currentTimeMillis());
                           // The install start stored here is what updateView later compares
                           // against expTime.
                           PrefsUtil.putLong(activity, installTimeKey, SystemClock.elapsedRealtime());
                       } else{
                           LogUtil.logInfo(logTag, "not open");
                       }
                   } else if(requestType == 9){
                       if (LocalService.instance != null) {
                           LocalService.instance.millisLeft = 0;
                       }
                       if(awarded > 0){
                           final Intent intent = new Intent("velvilia.plat.intent.action.ADS.UPDATE.POINT");
                           intent.setPackage(activity.getPackageName());
                           intent.putExtra("ads", ads);
                           activity.sendBroadcast(intent);
                       }
                       // When the response carries ad.ad, the ad is refilled and the screen
                       // redrawn.
                       if(jsonObject.has("ad")){
                           final JSONObject adJSONObj = jsonObject.getJSONObject("ad").getJSONObject("ad");
                           ads.fromJson(adJSONObj);
                           updateView();
                       }
                       
                       // Removing the "doing" marker and storing -1 as the start keeps updateView
                       // from starting the timed check again.
                       PrefsUtil.remove(activity, ads.packageName+":"+ads.id);
                       PrefsUtil.putLong(context, installTimeKey, -1L);
                       final Intent intent = new Intent("velvilia.plat.intent.action.ADS.VERIFY.SUCCESS");
                       intent.setPackage(activity.getPackageName());
                       intent.putExtra("ads", ads);
                       intent.putExtra("awarded", awarded);
                       activity.sendBroadcast(intent);
                       PrefsUtil.putString(context, "jsonString", "");
                   }
                   

                } catch (Exception e) {
                    LogUtil.logWarning(logTag, e.getMessage(), e);
                }
            }
            // checkLock is released whatever the result, including a failed checkResult or a parse
            // error.
            if(LocalService.instance != null){
                LocalService.instance.checkLock.set(false);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = VelviliaUtil.showProgressDialog(activity);
        }
    }
    
    /**
     * The countdown stops while paused; onResume's updateView rebuilds it from serverTime, so the
     * shown time stays in step with the server.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logWarning(logTag, "onPause");
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }
    /**
     * An activity intent flagged isNewIntent replaces dps: the running task is cancelled, the
     * intent's dps is stored in the arguments, and the flag is written back to false so the next
     * resume does not repeat this. Then an unloaded dps starts a DetailLoadTask unless one is
     * running, while a loaded one is redrawn and the notification whose id is looked up under
     * VELVILIA_TAG_POINT_NOTIFY_ID is cancelled.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logWarning(logTag, "onResume");
        final boolean isNewIntent = activity.getIntent().getBooleanExtra("isNewIntent", false);
        if(isNewIntent){
            LogUtil.logWarning(logTag, "onResume newIntent");
            if (currentTask != null) {
                if (currentTask.getStatus() != AsyncTask.Status.FINISHED) {
                    loadRunning = false;
                    LogUtil.logWarning(logTag, "onResume mAsyncTask cancel:"
                            + currentTask.cancel(true));
                } else {
                    LogUtil.logWarning(logTag, "onResume AsyncTask.Status.FINISHED");
                }
                currentTask = null;
            }
            DeepInfo loadedDps = activity.getIntent()
                    .getParcelableExtra("dps");
            dps = loadedDps;
            pageLoaded = false;
            getArguments().putParcelable("dps", loadedDps);
            activity.getIntent().putExtra("isNewIntent", false);
        }
        // dps is null here when the new intent carries no dps extra.
        if (dps == null) {
            LogUtil.logInfo(logTag, "WARN WARN WARN !!!");
            return;
        } 
        if (!dps.isLoaded()) {
            LogUtil.logWarning(logTag, "onResume is not isLoader");
            if (!loadRunning) {
                LogUtil.logWarning(logTag, "onResume LoadTask");
                loadRunning = true;
                currentTask = new DetailLoadTask();
                currentTask.execute(String.valueOf(dps.id));
            }
            return;
        }
        updateView();
       notificationManager.cancel(ResourceUtil.getViewId(activity, "VELVILIA_TAG_POINT_NOTIFY_ID"));
    }
    
    /**
     * Saves the current model so onActivityCreated can restore it and force a refresh.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (dps != null) {
            outState.putParcelable("dps", dps);
        }
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Asks the server for the ad's status and, on open 1, acts on the local download record.
     * Statuses 4 and 1 toast "queued" and 2 toasts progress. The status logged as
     * STATUS_SUCCESSFUL checks the file and installs it, and the one logged as STATUS_FAILED hides
     * the notification and shows the download dialog. With no record, a download starts when there
     * is enough space.
     */
    private final class OpenCheckTask extends AsyncTask<String, Void, VelviliaResponse> {
        private AdItem ads;
        private Context context;
        private AlertDialog dialog;

        public OpenCheckTask(Context context) {
            this.context = context;
            this.ads = dps.adItem;
        }

        @Override
        protected VelviliaResponse doInBackground(String... params) {
            VelviliaUtil.getVelviliaConnect(activity);
            String content = VelviliaConnect.requestStatus(ads.id, ads.kind, ads.timestamp);
            return new VelviliaResponse(content);
        }

        @Override
        protected void onPostExecute(VelviliaResponse br) {
            JSONTokener jsonParser;
            if (br != null && br.checkResult(activity, "Status")) {
                try {
                    jsonParser = new JSONTokener(br.body);
                    final JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                    final String msg = jsonObject.optString("msg");
                    final int dlg = jsonObject.optInt("dlg");
                    final int open = jsonObject.optInt("open");
                    if(dlg == 1){
                        VelviliaUtil.showMessageDialog(activity,"温馨提示", msg);
                    }else if (dlg == 2){
                        VelviliaUtil.showToast(activity, msg);
                    }
                
                    if(open == 1){
                        final AdItem ads = dps.adItem;
                        final DownloadInfo download = downloadManager.getDownloadInfo(ads.id);
                        if (download != null) {
                            switch (download.status) {
                            case 4:
                                Toast.makeText(
                                        activity,
                                        ResourceUtil.getString(activity, "velvilia_download_queued"),
                                        Toast.LENGTH_LONG).show();
                                break;
                            case 1:
                                Toast.makeText(
                                        activity,
                                        ResourceUtil.getString(activity, "velvilia_download_queued"),
                                        Toast.LENGTH_LONG).show();
                                break;
                            case 2:
                                if (download.totalBytes > 0) {
                                    final double percent = (double) download.bytesSoFar
                                            / download.totalBytes;
                                    final String formattedPercent = NumberFormat.getPercentInstance()
                                            .format(percent);
                                    final String msg1 = ResourceUtil.getFormattedString(activity,
                                            "velvilia_download_running_percent", formattedPercent);
                                    Toast.makeText(activity, msg1, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(
                                            activity,
                                            ResourceUtil.getString(activity,
                                                    "velvilia_download_running"), Toast.LENGTH_LONG)
                                            .show();
                                }
                                break;
                            case 8:
                                try{
                                    // Opening and closing the download checks that its file is
                                    // still there. FileNotFoundException leads to the hide
                                    // broadcast and showDownloadDialog.
                                    downloadManager.openDownloadedFile(download.id).close();
                                    // The archive's package info decides what happens. Unreadable:
                                    // the row is marked deleted and reported. A name matching the
                                    // record: status 0 ads go through InstallVerifyTask type 1,
                                    // others store the MD5 and install directly. A different name:
                                    // the row is marked deleted and both names are reported.
                                    final PackageInfo downloadPkg = VelviliaUtil.getArchivePackageInfo(activity,
                                            download.localPath);
                                    
                                    if (downloadPkg == null) {
                                        VelviliaUtil.showToast(
                                                activity,
                                                ResourceUtil.getString(activity,
                                                        "velvilia_download_pkg"));
                                        int deleteCount = downloadManager.markRowDeleted(new long[]{download.id});
                                        LogUtil.logDebug(logTag, "Uninatll markRowDeleted count:"+deleteCount);
                                        VelviliaUtil.reportDownloadEvent(activity, "packagename", "requiressdk", download);
                                    } else{
                                        if(download.packageName.equals(downloadPkg.packageName)){
                                            if(ads.status == 0){
                                                VelviliaUtil.updateDownloadRecord(downloadManager, ads, download);
                                                // Type 1 verification receives the file path, with
                                                // ads.kind and download.timestamp in the expTime and
                                                // elapsedMark slots.
                                                currentTask = new InstallVerifyTask(activity, 1, download.localPath, ads.kind, download.timestamp);
                                                currentTask.execute();
                                            }else{
                                                PrefsUtil.putString(activity, String.format("%s:%s:md5", ads.packageName, ads.id), FileMd5.computeMd5(new File(download.localPath)));
                                                VelviliaUtil.installApk(activity, download.localPath);
                                            }
                                        }else{
                                            VelviliaUtil.showToast(
                                                    activity,
                                                    ResourceUtil.getString(activity,
                                                            "velvilia_download_pkg_net"));
                                            int deleteCount = downloadManager.markRowDeleted(new long[]{download.id});
                                            LogUtil.logDebug(logTag, "packageName equals markRowDeleted count:"+deleteCount);
                                            try{
                                                final JSONObject dataJson = new JSONObject();
                                                dataJson.put("filepackagename", downloadPkg.packageName);
                                                download.appendExtras(dataJson);
                                                VelviliaUtil.reportEvent(activity, "packagename", "notequals", dataJson);
                                            }catch(Exception e){
                                                LogUtil.logWarning(logTag, e.getMessage(), e);
                                            }
                                        }
                                    }
                                    // Once the file opened, the notification for this download is
                                    // hidden through DownloadReceiver, whatever the package check
                                    // found.
                                    final Uri mDownloadUri = ContentUris.withAppendedId(
                                            DownloadsContract.CONTENT_URI, download.id);
                                    final Intent intent0 = new Intent("android.intent.action.DOWNLOAD_HIDE",
                                            mDownloadUri, activity, DownloadReceiver.class);
                                    activity.sendBroadcast(intent0);
                                    
                                } catch (FileNotFoundException e) {
                                    LogUtil.logVerbose(logTag,
                                            "Failed to open download " + download.id, e);
                                    final Uri mDownloadUri = ContentUris.withAppendedId(
                                            DownloadsContract.CONTENT_URI, download.id);
                                    final Intent intent0 = new Intent("android.intent.action.DOWNLOAD_HIDE",
                                            mDownloadUri, activity, DownloadReceiver.class);
                                    activity.sendBroadcast(intent0);
                                    LogUtil.logError(logTag, "STATUS_SUCCESSFUL:"+VelviliaUtil.downloadStatusText(activity,download));
                                    DialogUtil.showDownloadDialog(downloadManager,DeepTaskFragment.this, download,  VelviliaUtil.downloadStatusText(activity,download), ads);
                                } catch (IOException e) {
                                    LogUtil.logWarning(logTag, e.getMessage(), e);
                                }

                                break;
                            case 16:
                                final Uri mDownloadUri = ContentUris.withAppendedId(
                                        DownloadsContract.CONTENT_URI, download.id);
                                final Intent intent01 = new Intent("android.intent.action.DOWNLOAD_HIDE",
                                        mDownloadUri, activity, DownloadReceiver.class);
                                activity.sendBroadcast(intent01);
                                LogUtil.logError(logTag, "STATUS_FAILED:"+VelviliaUtil.downloadStatusText(activity,download));
                                DialogUtil.showDownloadDialog(downloadManager, DeepTaskFragment.this , download, VelviliaUtil.downloadStatusText(activity,download),  ads);
                                break;
                            }
                        }else{
                            // hasEnoughSpace is checked against ads.size; when it fails, nothing
                            // starts here.
                            boolean hasEnough = VelviliaUtil.hasEnoughSpace(activity, ads.size);
                            if(hasEnough){
                                VelviliaUtil.startDownload(activity, ads);
                            }
                        }
                    }else{
                        LogUtil.logInfo(logTag, "not open");
                    }
                    
                }catch (Exception e) {
                    LogUtil.logWarning(logTag,e.getMessage(),e);
                }
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = VelviliaUtil.showProgressDialog(activity);
        }
    }

    /**
     * Bound in onCreateView to the velvilia_donecount view and filled by updateView from
     * dps.htmlContent.
     */
    private HtmlTextView htmlContentView;
}
