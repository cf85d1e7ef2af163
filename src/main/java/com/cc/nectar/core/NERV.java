/*
 * Runs a background service that carries app tasks (Rei objects) from download through install to
 * a launched, timed or stepwise session, sending signed requests to the server at each of these
 * stages. Tasks move between shared lists (downloading, installed, launching, finished and browser
 * download), and the list a task is in decides what retryDownload and onStartCommand do with it. A
 * package-added receiver hands an installed task to ReceiverHandler through MSG_INSTALL_APP. The
 * handler reports the install and calls startActivate, which starts either ActivationController or
 * a stepwise manager. The listener callbacks of those controllers then drive the notifications,
 * the toasts and the finishing requests. When VendorCheck.isOppo() returns true, the system
 * browser fetches the apk and the file on disk is watched through EventBus events, instead of an
 * in-process download.
 */
package com.cc.nectar.core;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.cc.nectar.Rei;
import com.cc.nectar.activator.alarm.ActivationController;
import com.cc.nectar.activator.alarm.ExtendedListener;
import com.cc.nectar.activator.holder.PackageHolder;
import com.cc.nectar.activator.holder.ReiHolder;
import com.cc.nectar.activator.monitor.MonitorModeHelper;
import com.cc.nectar.activator.stepwise.LegacyStepwiseManager;
import com.cc.nectar.activator.stepwise.StepwiseListener;
import com.cc.nectar.activator.stepwise.StepwiseManager;
import com.cc.nectar.activator.stepwise.StepwiseStep;
import com.cc.nectar.activator.task.Step;
import com.cc.nectar.net.ApiRequester;
import com.cc.nectar.net.HttpApiClient;
import com.cc.nectar.net.JsonResponseHandler;
import com.cc.nectar.net.ServerApi;
import com.cc.nectar.net.SilentErrorCallback;
import com.cc.nectar.notice.NotificationHelper;
import com.cc.nectar.signing.RequestSigner;
import com.cc.nectar.support.AnalyticsReporter;
import com.cc.nectar.support.DownloadPaths;
import com.cc.nectar.toast.ToastDispatcher;
import com.cc.nectar.toast.window.ToastLauncher;
import com.cc.nectar.util.AppInfo;
import com.cc.nectar.util.DeviceInfo;
import com.cc.nectar.util.FileUtils;
import com.cc.nectar.util.IntentFactory;
import com.cc.nectar.util.PackageUtils;
import com.cc.nectar.util.VendorCheck;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The service only works when started, because onBind returns null. The start intents read in
 * onStartCommand, and the static instance field, are how other code reaches it.
 */
public class NERV extends Service {
    /**
     * message: the app was installed, report it and start activating
     */
    static final int MSG_INSTALL_APP = 6;

    /**
     * message: the app is ready, start signing
     */
    static final int MSG_OPEN_APP = 12;


    // the core instance of NERV
    public static NERV instance;

    // asynchronous event handler
    Handler eventHandler;

    /**
     * onDestroy unregisters this receiver only when it has been set.
     */
    public BroadcastReceiver downloadReceiver;

    // package add monitor
    private BroadcastReceiver packageReceiver;

    // apps currently downloading
    public List<Rei> downloadingList;

    // current running rei
    Rei currentRei;

    // download progress
    int downloadProgress;

    // top activity when the browser download was started
    private String topPackageName;

    /**
     * Set together with topPackageName in startBrowserDownload, just before the browser is opened.
     * onBrowserApkFound uses the pair to bring that activity back to the front, so both must be
     * set before that event arrives.
     */
    private String topClassName;

    // tasks waiting for install, launching, finished and downloading via browser
    List<Rei> installedList;

    /**
     * Holds tasks whose app has been launched for activation. startActivate adds the task,
     * finishStep removes every entry with the reported order number when the server accepts the
     * step, and finishActivate moves the task on to finishedList.
     */
    List<Rei> launchingList;

    /**
     * retryDownload returns at once for a task found here, so a finished task cannot be restarted
     * through that path.
     */
    List<Rei> finishedList;

    /**
     * Tasks whose apk was handed to the browser. A repeat startBrowserDownload for one of them
     * only shows a tip. A task leaves this list when its package is installed, or when the apk
     * file never appears within onWatchBrowserDownload's watch window.
     */
    List<Rei> browserDownloadList;




    /**
     * Cancels all notifications of this app
     */
    final void cancelNotifications() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }


    /**
     * Holds the service only through a weak reference, so a queued message does not keep a
     * destroyed service alive. handleMessage uses the referent directly, so messages only make
     * sense while the service exists.
     */
    private static final class ReceiverHandler extends Handler {
        WeakReference<NERV> nervRef;

        ReceiverHandler(NERV nerv) {
            nervRef = new WeakReference<NERV>(nerv);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            final NERV nerv = nervRef.get();
            switch (msg.what) {
                case MSG_INSTALL_APP:
                    Rei rei = (Rei) msg.obj;
                    String orderNumber = rei.orderNumber;

                    // The capacity of 3 is only a sizing hint; the map grows to hold all five
                    // entries.
                    Map<String, String> params = new HashMap<>(3);
                    params.put("action", "rocketThrusting");
                    params.put("step", "FINISH_INSTALL");
                    params.put("imei", DeviceInfo.getImei(nerv));
                    // The abstract field carries a signature from RequestSigner over a label
                    // naming the request. Each request kind in this class signs its own label.
                    params.put("abstract", RequestSigner.sign(nerv, "finishInstall"));
                    params.put("orderNumber", orderNumber);

                    // The FINISH_INSTALL report does not wait for a reply. A failure is only sent
                    // to AnalyticsReporter, and activation starts on the next line whatever the
                    // outcome.
                    ApiRequester.getInstance().requestWithCallback(ServerApi.getBaseUrl(nerv),
                            params, new JsonResponseHandler() {
                                @Override
                                public final void onException(int code, Throwable e) {
                                    AnalyticsReporter.reportError(nerv, e);
                                }

                                @Override
                                public final void onSuccess(Object result) {
                                }
                            }, -501);
                    // startActivate moves the task from installedList to launchingList, launches
                    // the app and picks the activation flow by taskType.
                    nerv.startActivate(rei);
                    break;
                case MSG_OPEN_APP:
                    // Reached from SignCheckCallback after a downloaded app has been installed.
                    // startSign launches the app and begins the sign session.
                    startSign(nerv, (Rei) msg.obj);
                    break;
            }
        }
    }


    /**
     * Launches the installed app, reports startSign for its appId, picks the duration and notice
     * for the current date, and then runs a timed session through ActivationController. When that
     * session stops, onStopped calls signApp to report the sign, so the server hears about both
     * the start and the end of each session.
     */
    static void startSign(final NERV nerv, Rei task) {
        nerv.startActivity(IntentFactory.createLaunchIntent(nerv, task));

        final String appId = task.appId;
        Map<String, String> params = new HashMap<>(3);
        params.put("action", "startSign");
        params.put("imei", DeviceInfo.getImei(nerv));
        params.put("abstract", RequestSigner.sign(nerv, "startSign"));
        params.put("appId", appId);

        // The startSign report is not awaited; the session below starts whatever the reply.
        ApiRequester.getInstance().requestWithCallback(ServerApi.getBaseUrl(nerv),
                params, new SilentErrorCallback(nerv), -502);

        // pick today's duration and toast by dueDate
        for (Map<String, String> obj : task.getSignList()) {
            // Each sign entry holds dueDate as yyyy-MM-dd. The current date is formatted in
            // GMT+08, so the match follows that zone whatever the device zone is. Example: at
            // 23:30 UTC on day D it is already D+1 in GMT+08, so the entry dated D+1 is chosen.
            // Only the first match is used. With no match, duration and activationNotice keep
            // whatever values the task already had.
            String dueDate = obj.get("dueDate");
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            // 判断是否为当天任务
            if (df.format(new Date(System.currentTimeMillis())).equals(dueDate)) {
                // A duration that is not an integer throws NumberFormatException out of startSign,
                // before the session starts.
                task.duration = Integer.parseInt(obj.get("duration"));
                task.activationNotice = obj.get("toast");
                break;
            }
        }

        // getInstance is called before the static showCountdown flag is set, the same order
        // startActivate uses for timer tasks.
        ActivationController.getInstance(nerv);
        ActivationController.showCountdown = true;
        ActivationController.getInstance(nerv).activate(task, new ExtendedListener() {
            private static final long serialVersionUID = -1349130817102187651L;

            @Override
            public final void onWaiting(Object waiting) {
                Rei rei = (Rei) waiting;
                // The tip gives the user 15 seconds to get back to the app, naming it.
                final String tips = "请在15秒内返回" + rei.getAppName() + "》";
                ToastDispatcher.showTip(nerv, tips, true);
            }

            @Override
            public final void onStarted(Object started) {
                Rei rei = (Rei) started;

                // The default notice is used when the dueDate match left no activation notice on
                // the task.
                String toast = rei.getActivationNotice() == null ?
                        "使用60秒，可获得奖励" :
                        rei.getActivationNotice();
                ToastDispatcher.showMessage(nerv, toast);
                // showLaunchNotification clears the other notifications and puts the service in
                // the foreground, with a notification that opens the task's app.
                showLaunchNotification(nerv, "点击打开" + "《" + rei.getAppName() + "》",
                        "(进行中)" + toast, rei.getPackageName());
            }

            @Override
            public final void onStopped(Object stopped) {
                final Rei task = (Rei) stopped;
                // A stopped session counts as complete: signApp reports it, and then the
                // foreground notification is removed.
                signApp(nerv, task);
                nerv.stopForeground(true);
            }

            @Override
            public final void onResumed(Object resumed) {
                Rei rei = (Rei) resumed;
                String tips = rei.getActivationNotice() == null ? "使用60秒，可获得奖励"
                        : rei.getActivationNotice();
                showLaunchNotification(nerv, "点击打开" + "《" + rei.getAppName() + "》",
                        "(进行中)" + tips, rei.getPackageName());
            }

            @Override
            public final void onHeld(Object held) {
                Rei rei = (Rei) held;
                // The service leaves the foreground before posting a tap-to-reopen notification
                // under id 0. If no launch intent can be built, the notification has no tap
                // action.
                nerv.stopForeground(true);
                Intent intent = IntentFactory.createLaunchIntent(nerv, rei);
                PendingIntent pendingIntent = null;
                if (intent != null) {
                    pendingIntent = PendingIntent.getActivity(nerv, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                String name = "点击打开" + "《" + rei.getAppName() + "》";
                String message = "体验中断，请打开" + "《" + rei.getAppName() + "》";
                nerv.showNotification(name, message, pendingIntent);
            }

            @Override
            public final void onExpired(final Context context, final Object task) {
                final Rei rei = (Rei) task;
                // On expiry every notification is cleared and the expired notice is shown for the
                // numeric appId. Integer.parseInt throws if appId is not a number.
                nerv.stopForeground(true);
                nerv.cancelNotifications();
                NotificationHelper.showExpiredNotice(context, Integer.parseInt(rei.appId), rei.getAppName());
                // The expiry tip is shown only when the monitor reports the task's package among
                // the top packages.
                if (MonitorModeHelper.createMonitor(context, 2).getTopPackages(context).contains(rei.getPackageName())) {
                    ToastDispatcher.showTip(nerv, "任务过期，请重新开始", true);
                }
            }
        });
    }

    /**
     * Reports a finished sign session for the task's appId. A failure goes through showErrorRetry,
     * which can prompt the user to restart the task, and is also sent to AnalyticsReporter.
     */
    static void signApp(final NERV nerv, Rei rei) {
        String appId = rei.appId;

        Map<String, String> params = new HashMap<>(3);
        params.put("action", "signApp");
        params.put("imei", DeviceInfo.getImei(nerv));
        params.put("abstract", RequestSigner.sign(nerv, "signApp"));
        params.put("appId", appId);

        ApiRequester.getInstance().requestWithCallback(ServerApi.getBaseUrl(nerv), params, new JsonResponseHandler() {
            @Override
            public final void onException(int code, Throwable e) {
                showErrorRetry(nerv, e);
                AnalyticsReporter.reportError(nerv, e);
            }

            @Override
            public final void onSuccess(Object result) {
            }
        }, -503);
    }

    /**
     * Reads the server's error code from the end of the exception message. Suffix 170B shows the
     * already-completed prompt and notice, and 170E or 1709 show the wrong-step prompt and notice.
     * Any other non-empty message is only reported. A null or empty message returns without any
     * tip or report.
     */
    static void showErrorRetry(NERV nerv, Throwable e) {
        String errorMessage = e.getMessage();
        if (!TextUtils.isEmpty(errorMessage)) {
            if (errorMessage.endsWith("170B")) {
                ToastDispatcher.showTip(nerv, "此任务已完成,请返回零用钱重新开始", true);
                NotificationHelper.showRestartNotice(nerv, "此任务已经完成");
            } else if (errorMessage.endsWith("170E") || errorMessage.endsWith("1709")) {
                ToastDispatcher.showTip(nerv, "此任务步骤错误，请返回零用钱重新开始", true);
                NotificationHelper.showRestartNotice(nerv, "此任务步骤错误");
            }
            AnalyticsReporter.reportError(nerv, new Throwable("showErrorRetry " + errorMessage));
        }
    }

    /**
     * Reports one finished step of a stepwise task. The given context supplies the device id, the
     * signature and the URL, while nerv receives the prompts and owns the launching list that is
     * trimmed on success.
     */
    static void finishStep(final NERV nerv, Context context, Step finishedStep, String orderNumber) {
        String thisStepId = finishedStep.getStepId();

        Map<String, String> params = new HashMap<>(3);
        params.put("action", "rocketThrusting");
        params.put("step", "FINISH_STEP");
        params.put("imei", DeviceInfo.getImei(context));
        params.put("abstract", RequestSigner.sign(context, "finishStep"));
        params.put("orderNumber", orderNumber);
        params.put("stepId", thisStepId);

        ApiRequester.getInstance().requestWithCallback(ServerApi.getBaseUrl(context), params, new JsonResponseHandler() {
            @Override
            public final void onException(int code, Throwable e) {
                showErrorRetry(nerv, e);
                AnalyticsReporter.reportError(nerv, e);
            }

            @Override
            public final void onSuccess(Object result) {
                // Only this order's task leaves the launching list; other tasks stay in it.
                for (int i = nerv.launchingList.size() - 1; i >= 0; i--) {
                    // The loop walks from the end so that removing an entry does not shift entries
                    // not yet visited, which lets it remove every entry sharing this order number.
                    if (orderNumber.equals(nerv.launchingList.get(i).orderNumber)) {
                        nerv.launchingList.remove(i);
                    }
                }
            }
        }, -503);
        // Notifications are cleared straight away, without waiting for the server's reply.
        nerv.cancelNotifications();
    }

    /**
     * Reports FINISH_ACTIVATE for the task's order. On success the task moves from launchingList
     * to finishedList, currentRei is cleared and a completion tip is shown, which makes
     * retryDownload ignore this task from then on.
     */
    static void finishActivate(final NERV nerv, final Rei rei) {
        String orderNumber = rei.orderNumber;

        Map<String, String> params = new HashMap<>(3);
        params.put("action", "rocketThrusting");
        params.put("step", "FINISH_ACTIVATE");
        params.put("imei", DeviceInfo.getImei(nerv));
        params.put("abstract", RequestSigner.sign(nerv, "finishActivate"));
        params.put("orderNumber", orderNumber);

        ApiRequester.getInstance().requestWithCallback(ServerApi.getBaseUrl(nerv), params, new JsonResponseHandler() {
            @Override
            public final void onException(int code, Throwable e) {
                AnalyticsReporter.reportError(nerv, e);
            }

            @Override
            public final void onSuccess(Object result) {
                nerv.launchingList.remove(rei);
                nerv.finishedList.add(rei);
                if (nerv.currentRei != null) {
                    nerv.currentRei = null;
                }
                ToastDispatcher.showTip(nerv, "任务完成，快去查看收入吧！", true);
            }
        }, -503);
        nerv.cancelNotifications();
        // The apk is deleted right after the request is sent, whatever its outcome.
        removeApkFile(rei);
    }

    /**
     * Builds the path <external storage>/Download/<name>.apk. The name is the app name for
     * taskType 1 and the package name for every other type.
     */
    static void removeApkFile(Rei rei) {
        StringBuilder builder;
        String fileName;
        if (rei.taskType != 1) {
            builder = new StringBuilder();
            builder.append(Environment.getExternalStorageDirectory());
            builder.append("/Download/");
            fileName = rei.getPackageName();
        } else {
            builder = new StringBuilder();
            builder.append(Environment.getExternalStorageDirectory());
            builder.append("/Download/");
            fileName = rei.getAppName();
        }
        String path = builder.append(fileName).append(".apk").toString();
        // The file is deleted only when its resolved path lies inside Download. Example: a name of
        // ../x gives Download/../x.apk, which resolves to x.apk in the storage root; that fails
        // the test and the file stays.
        if (isInDirectory(new File(Environment.getExternalStorageDirectory(), "Download"), new File(path))) {
            FileUtils.deleteFile(path);
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. Appending the
     * separator stops a sibling such as Download2 from counting as inside Download, and makes the
     * directory itself count as outside. An IOException while resolving also counts as outside.
     */
    private static boolean isInDirectory(File dir, File file) {
        try {
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Moves the task from installedList to launchingList only when it is not already launching, so
     * a repeat call leaves the lists unchanged. It then launches the app and reports
     * START_ACTIVATE. taskType 0 goes to the timer flow and taskType 3 to the stepwise flow; any
     * other type gets only the launch and the report.
     */
    final void startActivate(Rei rei) {
        if (!launchingList.contains(rei)) {
            installedList.remove(rei);
            launchingList.add(rei);
        }

        startActivity(IntentFactory.createLaunchIntent(this, rei));
        String orderNumber = rei.orderNumber;

        Map<String, String> params = new HashMap<>(3);
        params.put("action", "rocketThrusting");
        params.put("step", "START_ACTIVATE");
        params.put("imei", DeviceInfo.getImei(this));
        params.put("abstract", RequestSigner.sign(this, "startActivate"));
        params.put("orderNumber", orderNumber);

        ApiRequester.getInstance().requestWithCallback(ServerApi.getBaseUrl(this),
                params, new JsonResponseHandler() {
                    @Override
                    public final void onException(int code, Throwable e) {
                        showErrorRetry(NERV.this, e);
                        AnalyticsReporter.reportError(NERV.this, e);
                    }

                    @Override
                    public final void onSuccess(Object result) {
                    }
                }, -502);

        // For timer tasks the countdown display is switched on only when timerFlag is the string
        // "1". Otherwise the static showCountdown flag keeps whatever value it last had.
        if (rei.taskType == 0) {
            if ("1".equals(rei.timerFlag)) {
                ActivationController.getInstance(getApplicationContext());
                ActivationController.showCountdown = true;
            }
            startTimerTask(rei);
            return;
        }
        if (rei.taskType == 3) {
            startStepwiseTask(rei);
        }
    }

    /**
     * Has the same listener shape as startSign's, but uses a different default notice and monitor
     * mode. Here onStopped calls finishActivate, so a completed timer ends the task instead of
     * signing it.
     */
    private void startTimerTask(final Rei rei) {

        ActivationController.getInstance(NERV.this).activate(rei, new ExtendedListener() {
            private static final long serialVersionUID = 4392611020370230101L;

            @Override
            public final void onExpired(final Context context, final Object task) {
                final Rei rei = (Rei) task;
                stopForeground(true);
                cancelNotifications();
                NotificationHelper.showExpiredNotice(context, Integer.parseInt(rei.appId), rei.getAppName());
                // The expiry tip is shown only when the monitor reports the task's package among
                // the top packages.
                if (MonitorModeHelper.createMonitor(context, 0).getTopPackages(context).contains(rei.getPackageName())) {
                    ToastDispatcher.showTip(NERV.this, "任务过期，请重新开始", true);
                }
            }

            @Override
            public final void onStarted(Object started) {
                Rei rei = (Rei) started;

                String toast = rei.getActivationNotice() == null ?
                        "注册并浏览60秒，可获得奖励" :
                        rei.getActivationNotice();
                ToastDispatcher.showMessage(NERV.this, toast);
                showLaunchNotification(NERV.this, "点击打开" + "《" + rei.getAppName() + "》",
                        "(进行中)" + toast, rei.getPackageName());
            }

            @Override
            public final void onStopped(Object stopped) {
                final Rei rei = (Rei) stopped;
                // finishActivate reports FINISH_ACTIVATE and, on success, moves the task from
                // launchingList to finishedList.
                finishActivate(NERV.this, rei);
                stopForeground(true);
            }

            @Override
            public final void onWaiting(Object waiting) {
                Rei rei = (Rei) waiting;
                final String tips = "请在15秒内返回《" + rei.getAppName() + "》";
                ToastDispatcher.showTip(NERV.this, tips, true);
            }

            @Override
            public final void onResumed(Object resumed) {
                Rei rei = (Rei) resumed;
                String tips = rei.getActivationNotice() == null ? "注册并浏览60秒，可获得奖励"
                        : rei.getActivationNotice();
                showLaunchNotification(NERV.this, "点击打开" + "《" + rei.getAppName() + "》",
                        "(进行中)" + tips, rei.getPackageName());
            }

            @Override
            public final void onHeld(Object held) {
                Rei rei = (Rei) held;
                stopForeground(true);
                Intent intent = IntentFactory.createLaunchIntent(NERV.this, rei);
                PendingIntent pendingIntent = null;
                if (intent != null) {
                    pendingIntent = PendingIntent.getActivity(NERV.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                String name = "点击打开" + "《" + rei.getAppName() + "》";
                String message = "体验中断，请打开" + "《" + rei.getAppName() + "》";
                showNotification(name, message, pendingIntent);
            }
        });
    }

    /**
     * Uses StepwiseManager on API 21 and higher and LegacyStepwiseManager below that. Both get the
     * same listener logic, plus a runnable that takes the service out of the foreground.
     */
    private void startStepwiseTask(final Rei rei) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StepwiseManager.getInstance(NERV.this, new Runnable() {
                @Override
                public void run() {
                    stopForeground(true);
                }
            }).activate(rei, new StepwiseListener() {
                @Override
                public final void notifyStepRun(final Context context, Rei rei, StepwiseStep finishedStep, boolean finalStep) {
                    // notify server
                    finishStep(NERV.this, context, finishedStep, rei.orderNumber);
                    // Every completed step is reported through finishStep. The tip appears only
                    // for the final step, and only when that step is not marked silent.
                    if (!finishedStep.getSilence() && finalStep) {
                        ToastDispatcher.showTip(NERV.this, "本步任务已完成", true);
                    }
                }

                @Override
                public final void notifySwitch(Rei rei, StepwiseStep currentStep) {
                    showLaunchNotification(NERV.this, "点击打开" + "《" + rei.getAppName() + "》",
                            "(进行中)" + currentStep.getTips(), rei.getPackageName());
                }

                @Override
                public final void notifyNextStep(Rei rei, StepwiseStep currentStep) {
                    ToastDispatcher.showMessage(NERV.this, currentStep.getTips());
                    showLaunchNotification(NERV.this, "点击打开" + "《" + rei.getAppName() + "》",
                            "(进行中)" + currentStep.getTips(), rei.getPackageName());
                }

                @Override
                public final void notifyTimeout(Context context, Rei rei, int what) {
                    cancelNotifications();
                    // what is a bit mask. Bit 1 shows the expired notice, and bit 2 shows the tip
                    // when the app is on top. A value of 3 does both; a value of 0 only clears the
                    // notifications.
                    if ((what & 1) == 1) {
                        NotificationHelper.showExpiredNotice(context, Integer.parseInt(rei.appId), rei.getAppName());
                    }
                    if ((what & 2) == 2
                            && MonitorModeHelper.createMonitor(context, 3).getTopPackages(context).contains(rei.getPackageName())) {
                        ToastDispatcher.showTip(context, "此任务已过期", true);
                    }
                }
            });
            // Returning here keeps the legacy manager below from also starting on newer devices.
            return;
        }
        // Before API 21 the legacy manager runs the task, with the same listener behaviour as
        // above.
        LegacyStepwiseManager.getInstance(NERV.this, new Runnable() {
            @Override
            public void run() {
                stopForeground(true);
            }
        }).activate(rei, new StepwiseListener() {
            @Override
            public final void notifyStepRun(final Context context, Rei rei, StepwiseStep finishedStep, boolean finalStep) {
                // notify server
                finishStep(NERV.this, context, finishedStep, rei.orderNumber);
                if (!finishedStep.getSilence() && finalStep) {
                    ToastDispatcher.showTip(NERV.this, "本步任务已完成", true);
                }
            }

            @Override
            public final void notifySwitch(Rei rei, StepwiseStep currentStep) {
                showLaunchNotification(NERV.this, "点击打开" + "《" + rei.getAppName() + "》",
                        "(进行中)" + currentStep.getTips(), rei.getPackageName());
            }

            @Override
            public final void notifyNextStep(Rei rei, StepwiseStep currentStep) {
                ToastDispatcher.showMessage(NERV.this, currentStep.getTips());
                showLaunchNotification(NERV.this, "点击打开" + "《" + rei.getAppName() + "》",
                        "(进行中)" + currentStep.getTips(), rei.getPackageName());
            }

            @Override
            public final void notifyTimeout(Context context, Rei rei, int what) {
                cancelNotifications();
                if ((what & 1) == 1) {
                    NotificationHelper.showExpiredNotice(context, Integer.parseInt(rei.appId), rei.getAppName());
                }
                if ((what & 2) == 2
                        && MonitorModeHelper.createMonitor(context, 3).getTopPackages(context).contains(rei.getPackageName())) {
                    ToastDispatcher.showTip(context, "此任务已过期", true);
                }
            }
        });
    }

    /**
     * Runs on the main thread after onWatchBrowserDownload posts a PackageHolder, meaning the apk
     * file has appeared. It brings back the activity that was on top when the browser download
     * began, using the names saved in startBrowserDownload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrowserApkFound(PackageHolder object) {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClassName(topPackageName, topClassName);
        startActivity(intent);
        // The #appname placeholder in the tip is replaced with the app's name.
        ToastDispatcher.showTip(this, "正在过浏览器下载#appname,请等待浏览器下载完成并安装".replace("#appname", object.appName), true);
    }

    /**
     * Estimates progress by comparing the file's length with the task's size string, read in MB.
     * Example: appSize "20MB" gives 20 × 1024 × 1024 = 20971520 bytes, so a file of 10485760 bytes
     * is 50 percent and is broadcast as progress 50. At 99.9 percent or more it reports completion
     * and stops. Any exception, such as a size that cannot be parsed or an interrupted sleep, also
     * ends the loop.
     */
    private void monitorBrowserDownload(Rei rei, File apk) {
        boolean downloading = true;
        // polls the file size until the browser has saved the whole apk or the app is installed
        while (downloading && !PackageUtils.isPackageInstalled(this, rei.getPackageName())) {
            if (VendorCheck.isOppo()) {
                try {
                    Float size = Float.valueOf(rei.getAppSize().replace("MB", ""));
                    double total = size * 1024.0 * 1024.0;
                    double saved = apk.length();
                    double percent = saved / total * 100;
                    if (percent >= 99.9) {
                        sendDownloadBroadcast(rei.getPackageName(), 1, 100, "activate");
                        downloading = false;
                        showNotification(rei.getAppName(), "已通过浏览器下载完成", IntentFactory.createEmptyPendingIntent(this));
                    } else {
                        // The cast truncates, so 49.97 percent is sent as 49.
                        int progress = (int) percent;

                        sendDownloadBroadcast(rei.getPackageName(), 0, progress, "activate");
                        showNotification("正在下载：" + rei.getAppName(),
                                "已下载 per%".replace("per", progress + ""), IntentFactory.createEmptyPendingIntent(this));
                    }
                    // The file is polled every half second.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                    downloading = false;
                }
            }
        }

    }

    /**
     * Runs on an EventBus background thread. It checks once a second, up to 60 times (about a
     * minute), whether the browser has created the apk at the task's download path. When the file
     * appears it posts PackageHolder and then blocks in monitorBrowserDownload until that polling
     * ends.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onWatchBrowserDownload(ReiHolder object) {
        // 通过浏览器检测单个app
        final Rei rei = object.app;
        boolean show_try = true;
        for (int i = 0; i < 60; i++) {
            try {
                File apk = new File(DownloadPaths.getDownloadPath(rei));
                if (apk.exists()) {
                    EventBus.getDefault().post(new PackageHolder(rei.getAppName()));
                    monitorBrowserDownload(rei, apk);
                    show_try = false;
                    // Setting i to 60 ends the loop after the sleep of this pass.
                    i = 60;
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // the apk never appeared, allow a new download
        if (show_try) {
            // The removal is posted to eventHandler, so it runs on the main thread rather than on
            // this background thread.
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    browserDownloadList.remove(rei);
                }
            });
        }
    }

    /**
     *  下载apk, 在 {@link VendorCheck#isOppo()} 成立时通过浏览器下载
     * @param rei app
     */
    private void startBrowserDownload(final Rei rei) {
        // Storage must be mounted. If it is not, the failure is shown and broadcast as status 2,
        // and no list is changed.
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            showNotification("下载失败", "请检查您的SD卡或内置储存", null);
            ToastDispatcher.showTip(this, "请检查您的SD卡或内置储存", false);
            sendDownloadBroadcast(rei.getPackageName(), 2, 0, "activate");
            return;
        }
        // Only one in-process download may run at a time. Any entry in downloadingList refuses the
        // new task with status 2, and this check comes before the browser branch as well.
        if (downloadingList.size() > 0) {
            ToastDispatcher.showTip(this, "请先完成当前任务～", false);
            sendDownloadBroadcast(rei.getPackageName(), 2, 0, "activate");
            return;
        }


        // In the browser branch, a task already handed to the browser only repeats the tip.
        // Otherwise the file watch starts, the top activity is recorded and the download URL is
        // opened.
        if (VendorCheck.isOppo()) {
            // 浏览器下载
            if (browserDownloadList.contains(rei)) {
                final String tips = "正在过浏览器下载#appname,请等待浏览器下载完成并安装".replace("#appname", rei.getAppName());
                ToastDispatcher.showTip(this, tips, false);
                return;
            }

            // the apk file is watched by onWatchBrowserDownload
            EventBus.getDefault().post(new ReiHolder(rei));

            // getRunningTasks(1) returns the foreground task first, and its top activity is saved
            // for onBrowserApkFound.
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;
            topClassName = topActivity.getClassName();
            topPackageName = topActivity.getPackageName();

            showNotification("正在通过浏览器下载" + rei.getAppName(), "请通过浏览器下载安装" + rei.getAppName(), null);
            browserDownloadList.add(rei);

            // open apk url
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(rei.getDownloadUrl()));
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
            // context rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }

        // On the in-process path the task enters downloadingList and progress restarts at 0 before
        // the server is asked for an order number. Staying in that list is what keeps onProgress
        // going on.
        downloadingList.add(rei);
        downloadProgress = 0;

        // start downloading notice
        showNotification("正在下载：" + rei.getAppName(),
                "已下载 per%".replace("per", 0 + ""), null);
        // send to server and get orderNumber
        ServerApi.reportDownloadStart(this, rei, new JsonResponseHandler() {
            @Override
            public final void onException(int code, Throwable e) {
                // If the download start cannot be reported, the task leaves downloadingList, which
                // allows a later retry.
                downloadingList.remove(rei);
                showErrorRetry(NERV.this, e);
                AnalyticsReporter.reportError(NERV.this, e);
            }

            @Override
            public final void onSuccess(Object result) {
                try {
                    Map<String, String> entry = (Map<String, String>) result;
                    String orderNumber = entry.get("orderNumber");
                    Map<String, String> orderList = new HashMap<>();
                    orderList.put(rei.getPackageName(), orderNumber);
                    // The order number is stored on the task for the later reports. sequence 1
                    // marks the download stage, and it is set to 2 once the download is reported
                    // finished.
                    rei.orderNumber = orderNumber;
                    rei.sequence = 1;

                    // prepare to download
                    String destPath = Environment.getExternalStorageDirectory() + "/Download/";

                    final File newFile = new File(destPath);
                    if (!newFile.exists()) {
                        newFile.mkdirs();
                    }

                    // The file is named after the package. If that name resolves outside Download
                    // the path check throws, and the catch below passes the error to onException,
                    // which removes the task from downloadingList.
                    final File apkFile = new File(newFile.getPath() + "/" + rei.getPackageName() + ".apk");
                    if (!isInDirectory(newFile, apkFile)) {
                        throw new IllegalArgumentException("invalid package name: " + rei.getPackageName());
                    }

                    ServerApi.fetchFile(rei.getDownloadUrl(),
                            new FileAsyncHttpResponseHandler(apkFile) {
                                @Override
                                public void onProgress(long bytesWritten, long totalSize) {
                                    super.onProgress(bytesWritten, totalSize);
                                    // Removing the task from downloadingList elsewhere works as a
                                    // cancel signal. The next progress callback calls
                                    // cancelRequests for this service's context, with
                                    // interruption, and reports the failure.
                                    if (!downloadingList.contains(rei)) {

                                        HttpApiClient.getInstance().client.cancelRequests(NERV.this, true);
                                        showNotification(rei.getAppName(), "下载中断",
                                                IntentFactory.createEmptyPendingIntent(NERV.this));
                                        sendDownloadBroadcast(rei.getPackageName(), 2, 0, "activate");
                                        return;
                                    }
                                    // Percent comes from the byte counts; 3000000 of 10000000
                                    // gives 30. An update is sent only when the value is more than
                                    // 2 above the last one sent, so after 30 the next notification
                                    // goes out at 33.
                                    int progress = (int) (bytesWritten * 100L / totalSize);
                                    if (progress - downloadProgress > 2) {
                                        showNotification("正在下载：" + rei.getAppName(),
                                                "已下载 per%".replace("per", progress + ""),
                                                IntentFactory.createEmptyPendingIntent(NERV.this));
                                        sendDownloadBroadcast(rei.getPackageName(), 0, progress, "activate");
                                        downloadProgress = progress;
                                    }

                                }
                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                                    // The failure notification carries a PendingIntent back to
                                    // this service, with the task under retryDownload, which
                                    // onStartCommand passes to retryDownload. Because request code
                                    // 0 is reused, FLAG_CANCEL_CURRENT replaces any earlier retry
                                    // intent.
                                    final String title = rei.getAppName();
                                    Intent intent = new Intent(NERV.this, NERV.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("app", rei);
                                    intent.putExtra("retryDownload", bundle);
                                    PendingIntent pendingIntent = PendingIntent.getService(NERV.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                    showNotification(title, "下载失败，点击重试", pendingIntent);
                                    downloadingList.remove(rei);
                                    sendDownloadBroadcast(rei.getPackageName(), 2, 0, "activate");
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, File file) {
                                    // remove returns false when the task was already dropped, for
                                    // example by cancelling, and in that case the finished file is
                                    // ignored.
                                    if (downloadingList.remove(rei)) {
                                        rei.apkFile = file;
                                        ServerApi.reportDownloadFinish(NERV.this, rei.orderNumber, new JsonResponseHandler() {
                                            @Override
                                            public final void onException(int code, Throwable e) {
                                                downloadingList.remove(rei);
                                                sendDownloadBroadcast(rei.getPackageName(), 2, 0, "activate");
                                                showErrorRetry(NERV.this, e);
                                                AnalyticsReporter.reportError(NERV.this, e);
                                            }

                                            @Override
                                            public final void onSuccess(Object result) {
                                                sendDownloadBroadcast(rei.getPackageName(), 1, 100, "activate");

                                                // call system installer
                                                openInstaller(rei);
                                                // move to install list
                                                rei.sequence = 2;
                                                installedList.add(rei);

                                                // Tapping the notification goes through
                                                // createInstallServicePendingIntent, which leads to
                                                // the install branch of onStartCommand.
                                                showNotification(rei.getAppName(), "下载成功",
                                                        IntentFactory.createInstallServicePendingIntent(NERV.this, rei));
                                            }
                                        });

                                    }
                                }
                            });
                } catch (Exception e) {
                    // Any exception, including the failed path check, is handled as onException,
                    // which removes the task from downloadingList.
                    onException(0, e);
                }
            }
        });
    }

    /**
     *  Opens the system installer for the downloaded apk
     */
    final void openInstaller(final Rei rei) {

        // The task is added before the installer opens, so the package receiver can match it when
        // the install broadcast arrives.
        if (!installedList.contains(rei)) {
            installedList.add(rei);
        }

        Intent intent = IntentFactory.createInstallIntent(rei);
        startActivity(intent);

    }

    /**
     * Registers for added and replaced packages. The package data scheme is needed for these
     * broadcasts to match the filter, and the data string then reads package:<name>, which is why
     * the receivers skip the first 8 characters.
     */
    public final void registerPackageReceiver(BroadcastReceiver packageReceiver) {
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);
    }

    /**
     * restart the incomplete task
     */
    public final void retryDownload(final Rei rei) {
        // 检测当前任务执行模式
        MonitorModeHelper.performWithMode(this, rei.taskType, new MonitorModeHelper.MonitorCallback() {
            // Picks a restart point by testing, in order, finished, then launching or sequence 4,
            // then installed or sequence 2, then downloading, and otherwise a fresh download.
            // Example: a task with sequence 2 whose apk is saved reopens the installer, while one
            // with no apk starts the download again.
            @Override
            public final void onDone() {
                if (finishedList.contains(rei)) {
                    return;
                }

                // && binds tighter than ||, so a null sequence fails only its own test, and list
                // membership still decides.
                if (launchingList.contains(rei) || rei.sequence != null && rei.sequence == 4) {
                    if (PackageUtils.isPackageInstalled(NERV.this, rei.getPackageName())) {
                        startActivate(rei);
                    } else if (rei.isApkDownloaded()) {
                        openInstaller(rei);
                    } else {
                        startBrowserDownload(rei);
                    }
                    return;
                }

                if (installedList.contains(rei) || rei.sequence != null && rei.sequence == 2) {
                    if (rei.isApkDownloaded()) {
                        openInstaller(rei);
                    } else {
                        startBrowserDownload(rei);
                    }
                    return;
                }

                if (downloadingList.contains(rei)) {
                    ToastDispatcher.showTip(NERV.this, rei.getAppName() + "已在下载中！", false);
                    return;
                }
                startBrowserDownload(rei);
            }
        });
    }

    /**
     * Every call posts under id 0, so each one replaces the previous status notification.
     * Auto-cancel removes it when tapped, and a null PendingIntent leaves it with no tap action.
     */
    final void showNotification(String title, String message, PendingIntent pendingIntent) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(this).setSmallIcon(AppInfo.getAppIcon(this)).setContentTitle(title)
                .setContentText(message).setContentIntent(pendingIntent).setAutoCancel(true).build();
        nm.notify(0, notification);
    }

    /**
     * Builds a notification that opens the task's app, using request code 1 with UPDATE_CURRENT so
     * the newest intent wins. It clears all posted notifications and then puts the service in the
     * foreground under id 1, which shows the new notification.
     */
    static void showLaunchNotification(NERV nerv, String name, String message, String pkgName) {
        Intent intent = nerv.getPackageManager().getLaunchIntentForPackage(pkgName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(nerv, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder;
        Notification notification;

        // getSdkVersion is parsed as an integer. Above 17 the notification also shows its time and
        // a large icon decoded from the app icon resource.
        boolean canGetSDK = Integer.valueOf(DeviceInfo.getSdkVersion()) > 17;

        if (canGetSDK) {
            builder = new Notification.Builder(nerv);
            builder.setContentTitle(name).setContentText(message)
                    .setWhen(System.currentTimeMillis());
            builder.setShowWhen(true);
            builder.setSmallIcon(AppInfo.getAppIcon(nerv));
            builder.setLargeIcon(BitmapFactory.decodeResource(nerv.getResources(), AppInfo.getAppIcon(nerv)))
                    .setContentIntent(pendingIntent);
            notification = builder.build();
        } else {

            notification = new Notification.Builder(nerv).setSmallIcon(AppInfo.getAppIcon(nerv)).setTicker(name)
                    .setContentTitle(name).setContentText(message).setContentIntent(pendingIntent).build();
        }
        NotificationManager manager = (NotificationManager) nerv.getSystemService(NOTIFICATION_SERVICE);
        // Clearing first removes any id 0 status notification, so only the foreground one stays.
        manager.cancelAll();
        nerv.startForeground(1, notification);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; work arrives through start intents and onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering with EventBus lets the @Subscribe methods receive PackageHolder and
        // ReiHolder events; onDestroy undoes this.
        EventBus.getDefault().register(this);
        // Toast, support android 6.0 permission
        ToastLauncher.useSystemWindow = Build.VERSION.SDK_INT > 22 && !Build.BRAND.equals("LeEco");
        downloadingList = new ArrayList<>(3);
        installedList = new ArrayList<>(3);
        launchingList = new ArrayList<>(3);
        finishedList = new ArrayList<>(3);
        browserDownloadList = new ArrayList<>(3);

        eventHandler = new NERV.ReceiverHandler(this);
        downloadProgress = 0;

        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // On browser-download devices, installing a task from browserDownloadList starts
                // the server flow at that point. It first gets an order number, then moves the
                // task to installedList, reports the download finished and sends MSG_INSTALL_APP.
                if (VendorCheck.isOppo()) {
                    for (final Rei obj : browserDownloadList) {
                        // Characters from index 8 on are the package name, after the package:
                        // prefix.
                        if (intent.getDataString().substring(8).equals(obj.getPackageName())) {

                            ServerApi.reportDownloadStart(context, obj, new JsonResponseHandler() {
                                @Override
                                public final void onException(int code, Throwable e) {
                                    AnalyticsReporter.reportError(NERV.this, e);
                                }

                                @Override
                                public final void onSuccess(Object result) {
                                    String path = DownloadPaths.getDownloadPath(obj);
                                    File apk = new File(path);
                                    obj.apkFile = apk;
                                    Map<String, String> entry = (Map<String, String>) result;
                                    String orderNumber = entry.get("orderNumber");
                                    Map<String, String> orderList = new HashMap<>();
                                    orderList.put(obj.getPackageName(), orderNumber);
                                    obj.orderNumber = orderNumber;
                                    browserDownloadList.remove(obj);
                                    installedList.add(obj);

                                    ServerApi.reportDownloadFinish(context, obj.orderNumber, new JsonResponseHandler() {
                                        @Override
                                        public final void onException(int code, Throwable e) {
                                            showErrorRetry(NERV.this, e);
                                            AnalyticsReporter.reportError(NERV.this, e);
                                        }

                                        @Override
                                        public final void onSuccess(Object response) {
                                            // MSG_INSTALL_APP passes the task to ReceiverHandler,
                                            // which reports FINISH_INSTALL and calls
                                            // startActivate.
                                            eventHandler.sendMessage(Message.obtain(eventHandler, MSG_INSTALL_APP, obj));
                                            obj.setSequenceDone();
                                            showNotification(obj.getAppName(), "安装完成，点击打开",
                                                    IntentFactory.createNervLaunchPendingIntent(NERV.this, obj));
                                        }
                                    });
                                }
                            });
                        }
                    }
                    // Browser-download devices never reach the installedList matching below.
                    return;
                }
                // Only the first installedList task with the added package is handled, because of
                // the break.
                for (Rei rei : installedList) {
                    if (intent.getDataString().substring(8).equals(rei.getPackageName())) {
                        eventHandler.sendMessage(Message.obtain(eventHandler, MSG_INSTALL_APP, rei));
                        rei.setSequenceDone();
                        showNotification(rei.getAppName(), "安装完成，点击打开",
                                IntentFactory.createNervLaunchPendingIntent(NERV.this, rei));
                        break;
                    }
                }
            }
        };
        // Registered before instance is published, so install broadcasts are caught from then on.
        registerPackageReceiver(packageReceiver);
        instance = this;
    }

    /**
     * Broadcasts under actions prefixed with this app's package name. what 0 sends the progress
     * percent; what 1 (finished) or 2 (failed) goes into the status extra. Any other value sends
     * an intent with no action. changeTag is "activate" or "sign", depending on the flow that sent
     * it.
     */
    public final void sendDownloadBroadcast(String packageName, int what, int percent, String changeTag) {
        Intent intent = new Intent();
        intent.putExtra("pack_name", packageName);
        intent.putExtra("type", changeTag);
        if (what == 0) {
            intent.setAction(getPackageName() + ".action_app_download_progress");
            intent.putExtra("progress", percent);
        } else if (what == 1 || what == 2) {
            intent.setAction(getPackageName() + ".action_download_status");
            // status: 1 download finished, 2 download failed
            intent.putExtra("status", what);
        }
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // unregister broadcast receiver
        if (packageReceiver != null) {
            // Both receivers must be unregistered here, or the registrations outlive the service.
            unregisterReceiver(packageReceiver);
        }
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Dispatches on which extra the intent carries. retryDownload always retries. install and
        // launch proceed only when the task is still in installedList or launchingList, and
        // otherwise fall through to the expiry tip. An intent with none of these extras is
        // ignored, and so is a null intent from a sticky restart.
        if (intent != null) {
            if (intent.hasExtra("retryDownload")) {// resume suspended task
                Rei rei = intent.getBundleExtra("retryDownload").getParcelable("app");
                retryDownload(rei);
                return START_STICKY;
            } else if (intent.hasExtra("install")) {// resume suspended task
                final Bundle data = intent.getBundleExtra("install");
                final Rei rei = data.getParcelable("app");
                // The task arrives unparcelled as a new object, so whether it is found depends on
                // Rei's equality.
                if (installedList.contains(rei)) {
                    // 检测当前任务执行模式
                    MonitorModeHelper.performWithMode(this, rei.taskType, new MonitorModeHelper.MonitorCallback() {
                        @Override
                        public final void onDone() {
                            openInstaller(rei);
                        }
                    });
                    return START_STICKY;
                }
            } else if (intent.hasExtra("launch")) {
                final Rei rei = intent.getBundleExtra("launch").getParcelable("app");
                if (launchingList.contains(rei)) {
                    // 检测当前任务执行模式
                    MonitorModeHelper.performWithMode(this, rei.taskType, new MonitorModeHelper.MonitorCallback() {
                        @Override
                        public final void onDone() {
                            startActivate(rei);
                        }
                    });
                    return START_STICKY;
                }
            } else {
                // nothing happen
                return START_STICKY;
            }
            // Reached only when an install or launch task is no longer in its list.
            String msg = "任务过期，请重新下载";
            ToastDispatcher.showTip(this, msg, false);
        }
        return START_STICKY;
    }
}
