/*
 * Shows the detail screen for one promoted app item, loads its full data from the server when
 * needed, and drives every action the user takes on it. Lifecycle callbacks resolve the AdItem
 * from the arguments, saved state or the host intent, then either run LoadAdTask or call
 * refreshView. refreshView draws the header, gift packs, install guide, images and a timeline of
 * regular and deep steps, then sets a bottom button whose Integer tag selects a branch in
 * buttonClickListener. Those branches start downloads, installs, check-ins or app launches through
 * OpenAppTask, InstallTask, CheckInTask and LocalService's count timer. State is shared through
 * preferences: a per-package launch timestamp, and a "doing" marker under package:id that links
 * the install step to the later timed verification. LocalService.checkLock allows one verification
 * request at a time, and LoadCursorTask with its ContentObserver mirrors download progress on the
 * button.
 */
package velvilia.plat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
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

public class ProcessDetailFragment extends Fragment implements DialogUtil.DialogCallback {
    final static String TAG = LogUtil.makeTag(ProcessDetailFragment.class);

    /**
     * Key under which the AdItem travels in the fragment arguments, the saved state, host intent
     * extras and every broadcast this class sends or reads. All of these places must use the same
     * key, or the item is lost when the fragment is re-created.
     */
    private static final String ADS = "ads";

    LinearLayout emptyLayout;
    ProgressBar emptyProgress;
    TextView emptyText;
    ScrollView scrollView;
    ProcessButton bottomButton;
    /**
     * Captured in onAttach and used as the Context for every resource lookup, preference,
     * broadcast and service call. onCreate and all later callbacks rely on it already being set,
     * which the fragment lifecycle guarantees.
     */
    Activity hostActivity;

    /**
     * Receives navigation and step events. It may be assigned from outside before
     * onActivityCreated; otherwise it is taken from the host activity or from this fragment when
     * either implements AdListener. It can stay null, so every use checks it first.
     */
    public AdListener listener;

    /**
     * The single network task the fragment currently owns: a load, install or check-in. It is kept
     * so onResume and onDestroyView can cancel it, and so that cancelling an InstallTask or
     * CheckInTask also releases LocalService's checkLock.
     */
    private AsyncTask<String, Void, VelviliaResponse> asyncTask;
    private TextView titleText;
    private View safeIconOne;
    private View safeIconTwo;

    private TextView warningText;
    private LinearLayout checkContainer;
    private LinearLayout taskLayout;

    private LinearLayout installWarningLayout;
    private HtmlTextView installWarningText;
    private ImageView installPic;

    private LinearLayout detailLayout;
    private HtmlTextView detailText;
    private ImageView appIcon;

    private LinearLayout borderLayoutOne;
    private LinearLayout borderLayoutTwo;
    private ImageView picOne;
    private ImageView picTwo;

    /**
     * Created in onCreateView. The click handler, updateDownloadState and handleDownloadRecord
     * read the download row for ads.id from it, so none of them may run before the view exists.
     */
    private DownloadDao downloadStore;
    private NotificationManager notificationManager;

    /**
     * At most one progress-reading task; null means none is running. It is cleared at the end of
     * every LoadCursorTask.onPostExecute and in cancelCursorLoad. Reads and writes happen under
     * the fragment's monitor, which the observer and updateDownloadState also take.
     */
    LoadCursorTask loadCursorTask;
    /**
     * The cursor currently watched for download changes. LoadCursorTask replaces it and closes the
     * previous one, and cancelCursorLoad closes it on pause.
     */
    private Cursor cursor;

    /**
     * Prevents onActivityCreated and onResume from both starting a LoadAdTask. It is set before
     * execute and cleared when the task finishes or is cancelled in onResume or onDestroyView.
     */
    private boolean isLoadingAds;
    /**
     * Preference key for the elapsedRealtime stamp of the last app launch. refreshView builds it
     * from the package name. The click handler and the tasks write launch times under it, and
     * refreshView reads the value and then resets it to -1.
     */
    private String installedTimeKey = "";
    /**
     * Whether LocalService reports the item's package in the foreground. It is refreshed only
     * while the service instance exists; otherwise it keeps its last value, starting at false.
     */
    private boolean isForeground = false;

    /**
     * The item on screen. It is replaced by the UPDATE.UI receiver, by a new host intent in
     * onResume and by restored state. Server responses fill it in place through fromJson.
     */
    protected AdItem ads;
    private HtmlTextView viewThree;
    private HtmlTextView viewTwo;
    private HtmlTextView viewOne;

    private LinearLayout giftLayout;
    private HtmlTextView giftTitle;
    private HtmlTextView giftPacks;
    private ImageButton giftArrow;


    /**
     * Replaces the shown item with the newer copy carried by UPDATE.UI broadcasts and redraws. It
     * is registered in onCreate and unregistered in onDestroy, so it stays active between those
     * two calls even while the view is absent.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {

            // Intents not addressed explicitly to this app's package are dropped. An intent with
            // no package gives null from getPackage, so it fails the equals check and is ignored
            // as well.
            if (!context.getPackageName().equals(intent.getPackage())) {
                LogUtil.logError(TAG, "not equals");
                return;
            }
            if ("velvilia.plat.intent.action.UPDATE.UI".equals(intent.getAction())) {

                try {

                    // Only updates for the item on screen are applied. A broadcast with no id
                    // extra reads as 0 and matches only an item whose id is 0.
                    if (intent.getLongExtra("id", 0) != ads.id) {
                        LogUtil.logVerbose(TAG, "id not equals");
                        return;
                    }

                    // kind is carried over from the old item, so the value already used on screen
                    // survives the swap and later requests keep sending it.
                    int k = ads.kind;
                    ads = intent.getParcelableExtra(ADS);
                    ads.kind = k;
                    int status = intent.getIntExtra("status", -1);

                    // Writing the new item back into the arguments and the host intent means a
                    // re-created fragment, or a later onResume that reads the intent, starts from
                    // the updated data rather than the older copy.
                    getArguments().putParcelable(ADS, ads);
                    Intent hostIntent = hostActivity.getIntent();
                    if (null != hostIntent && hostIntent.hasExtra(ADS)) {
                        hostIntent.putExtra(ADS, ads);
                    }

                    refreshView();

                } catch (Exception e) {
                    // Any exception during the swap or redraw is logged and not rethrown, so a
                    // malformed broadcast cannot crash the receiver.
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }
            }

        }
    };

    /**
     * Dispatches every action button by its Integer tag. setupActionButton and refreshView put
     * values 3 to 8 on the bottom button, and addDpsRows puts 9 on deep-step buttons along with
     * the CheckItem under a second tag key. The tag must be an Integer, or the unboxing cast
     * fails.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View v) {

            // the tag holds the action of the clicked button
            int status = (Integer) v.getTag();

            switch (status) {
                // Tags 3 and 5 only launch the installed app. A toast reports when the package
                // cannot be opened.
                case 3:
                case 5:
                    if (!VelviliaUtil.openApp(hostActivity, ads.packageName)) {
                        VelviliaUtil
                                .showToast(
                                        hostActivity,
                                        ResourceUtil.getString(hostActivity, "velvilia_appinstalled_not"));
                    }
                    break;

                // Tag 4 is set for status 20 with the app installed. It asks the server for a
                // type-2 check-in with no APK path, and CheckInTask then launches the app and
                // starts the service timer. Nothing happens without a network connection.
                case 4:

                    if (!VelviliaUtil.checkNetwork(hostActivity))
                        break;


                    asyncTask = new CheckInTask(hostActivity, 2, null);
                    asyncTask.execute();

                    break;

                // Tags 6 and 7 (install and reinstall) first inspect any existing download for
                // this item. While it is queued or running, a toast is shown and the method
                // returns. Otherwise OpenAppTask asks the server, and on approval
                // handleDownloadRecord installs a finished file or starts a new download.
                case 7:
                case 6:

                    if (!VelviliaUtil.checkNetwork(hostActivity))
                        break;

                    DownloadInfo downloadInfo = downloadStore.getDownloadInfo(ads.id);

                    if (null != downloadInfo) {

                        switch (downloadInfo.status) {

                            case 4:
                                Toast.makeText(hostActivity, ResourceUtil.getString(hostActivity, "velvilia_download_queued"), Toast.LENGTH_LONG).show();
                                return;

                            case 1:
                                Toast.makeText(hostActivity, ResourceUtil.getString(hostActivity, "velvilia_download_queued"), Toast.LENGTH_LONG).show();
                                return;

                            // A running download reports its percentage: 30 of 120 bytes is 0.25,
                            // which the percent format shows as 25%. With an unknown total of 0 or
                            // less, the plain running message is shown instead of a percentage.
                            case 2:
                                if (downloadInfo.totalBytes > 0) {
                                    NumberFormat currentBytes = NumberFormat.getPercentInstance();
                                    String currentBytesString = currentBytes.format((double) downloadInfo.bytesSoFar / (double) downloadInfo.totalBytes);
                                    String str = ResourceUtil.getFormattedString(hostActivity,
                                            "velvilia_download_running_percent",
                                            new Object[]{currentBytesString});
                                    Toast.makeText(hostActivity, str, Toast.LENGTH_LONG).show();
                                    return;
                                } else {
                                    Toast.makeText(hostActivity, ResourceUtil.getString(hostActivity, "velvilia_download_running"), Toast.LENGTH_LONG).show();
                                    return;
                                }

                            default:
                                break;
                        }
                    }

                    OpenAppTask openAppTask = new OpenAppTask(hostActivity);
                    openAppTask.execute(String.valueOf(ads.id));

                    break;

                // Tag 8 resumes a timed trial. When the install_jc preference is 1 and the
                // per-item check flag (package and id in the key) is not set, a warning dialog
                // says the installed package is not the one this platform delivered, and nothing
                // is launched.
                case 8:

                    if (PrefsUtil.getInt(hostActivity, "install_jc") == 1 &&
                            !PrefsUtil.getBoolean(hostActivity, String.format("install_%s_%s_check", ads.packageName, ads.id))) {
                        String msg = "当前安装的\"" + ads.name + "\"非本平台原始安装包,无法得分,请卸载后重新安装！注意不要选择\"软件商店安装\", \"升级安装\",\"安全安装\"等可能替换原始安装包的选项。";
                        VelviliaUtil.showInstallWarning(hostActivity, "温馨提示", msg, ads);
                        break;
                    }
                    if (!VelviliaUtil.openApp(hostActivity, ads.packageName)) {

                        VelviliaUtil
                                .showToast(
                                        hostActivity,
                                        ResourceUtil.getString(hostActivity, "velvilia_appinstalled_not"));
                        break;
                    }

                    // After the app opens, the time already spent is back-dated into the launch
                    // stamp, so refreshView measures the whole trial. Example: expTime 180 and 60
                    // left gives elapsed 120, so the stamp is now minus 120000 ms. With no running
                    // LocalService, millisInFuture is 0 and the whole expTime counts as elapsed.
                    VelviliaUtil.updateDownload(downloadStore, ads);
                    int expTime = VelviliaUtil.getExpTime(ads);
                    int millisInFuture = LocalService.instance != null ? LocalService.instance.getMillisLeft(ads.id, expTime) : 0;
                    int elapsed = expTime - millisInFuture;

                    long timestamp = SystemClock.elapsedRealtime() - elapsed * 1000;
                    PrefsUtil.putLong(hostActivity, installedTimeKey, timestamp);

                    // Restarts the service's count timer with the remaining time and the current
                    // uptime as its reference. A fresh random identityToken accompanies each
                    // start.
                    Intent si = new Intent(hostActivity, LocalService.class);
                    si.setAction("velvilia.plat.intent.action.COUNTTIMER");
                    si.putExtra("aid", ads.id);
                    si.putExtra("packageName", ads.packageName);
                    si.putExtra("expTime", expTime);
                    si.putExtra("millisInFuture", millisInFuture);
                    si.putExtra("status", ads.status);
                    si.putExtra("elapsedRealtime", SystemClock.elapsedRealtime());
                    si.putExtra("identityToken", UUID.randomUUID().toString());

                    hostActivity.startService(si);

                    break;

                // Tag 9 comes from deep-step rows and does nothing without a listener. The
                // CheckItem stored under VELVILIA_TAG_DPS_ID chooses one of three paths.
                case 9:

                    if (listener != null) {
                        CheckItem dps = (CheckItem) v.getTag(ResourceUtil.getViewId(hostActivity, "VELVILIA_TAG_DPS_ID"));
                        // CPL steps are reported as an installed AdItem built from the step. The
                        // step's adId becomes the item id, cpl is 1, and the step's own id goes
                        // into timestamp.
                        if (dps.isCpl()) {

                            AdItem as = new AdItem();
                            as.id = dps.adId;
                            as.cpl = 1;
                            as.timestamp = dps.id;
                            listener.onAdInstalled(as);
                        } else if (1 == dps.kind) {

                            // Kind-1 steps are passed on as a new CheckItem with flag set to 1,
                            // leaving the CheckItem stored on the row untouched.
                            CheckItem ci = new CheckItem();
                            ci.id = dps.id;
                            ci.adId = dps.adId;
                            ci.stamp = dps.stamp;
                            ci.kind = dps.kind;
                            ci.flag = 1;
                            listener.onStepClick(ci);

                        } else {
                            // Any other step is recorded locally before the listener hears of it,
                            // together with the kind of the item on screen.
                            VelviliaUtil.recordStep(hostActivity, dps);
                            listener.onStepProgress(dps, ads.kind);

                        }
                    }
                    break;

                default:
                    break;
            }

        }


    };


    /**
     * Attached to each cursor that LoadCursorTask delivers. Each change it sees starts a new
     * progress read if none is running.
     */
    private DownloadContentObserver downloadObserver = new DownloadContentObserver();

    /**
     * Empty public constructor, which the framework needs to re-create the fragment. Data comes
     * only through the arguments built by newInstance.
     */
    public ProcessDetailFragment() {
    }

    /**
     * Puts the item into the arguments, which survive re-creation and which onActivityCreated
     * reads first.
     */
    public static ProcessDetailFragment newInstance(AdItem ads) {
        ProcessDetailFragment fragment = new ProcessDetailFragment();

        Bundle args = new Bundle();

        args.putParcelable(ADS, ads);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Resolves the listener, then takes the item from the arguments or, after re-creation, from
     * the saved state, and starts the detail load when the item is not yet a full detail. If saved
     * state exists but holds no item, the listener's onShow is called and nothing loads.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppBootstrap.initialize(hostActivity);
        if (listener == null) {
            if (hostActivity instanceof AdListener) {
                listener = (AdListener) hostActivity;
            } else if (this instanceof AdListener) {
                listener = (AdListener) this;
            }
        }

        ads = getArguments().getParcelable(ADS);

        if (savedInstanceState != null) {
            LogUtil.logError(TAG, "recover savedInstanceState ok");
            ads = savedInstanceState.getParcelable(ADS);
            if (ads == null) {
                LogUtil.logInfo(TAG, "recover savedInstanceState ok ads is null");
                if (listener != null) {
                    listener.onShow();
                }
                return;
            }
            LogUtil.logInfo(TAG, "recover savedInstanceState ok ads is not null");
            // A restored item restarts with guideCount 0.
            ads.guideCount = 0;
        }

        // Setting isLoadingAds here stops onResume, which runs after this method, from launching a
        // second load of the same item.
        if (!isLoadingAds && !ads.isDetail()) {
            isLoadingAds = true;
            asyncTask = new LoadAdTask();
            asyncTask.execute(String.valueOf(ads.id));
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
        LogUtil.logWarning(TAG, "onAttach context");
    }

    /**
     * Registers the UPDATE.UI receiver with the app's broadcast permission, so only senders
     * holding that permission reach it. It uses hostActivity, which onAttach has already set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("velvilia.plat.intent.action.UPDATE.UI");
        hostActivity.registerReceiver(downloadReceiver, filter,
                VelviliaUtil.broadcastPermission(hostActivity), null);

        LogUtil.logWarning(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Every layout and view is looked up by name through ResourceUtil rather than by R
        // constants. The names here must match the resources exactly, or the lookup yields no view
        // and the later casts or calls fail.
        View root = inflater.inflate(ResourceUtil.getLayoutId(hostActivity, "velvilia_detail_install"), container, false);

        scrollView = (ScrollView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_body"));
        bottomButton = (ProcessButton) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_linearLayoutBottom"));

        emptyLayout = (LinearLayout) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_empty"));
        emptyProgress = (ProgressBar) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_emptyProgress"));
        emptyText = (TextView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_emptyText"));

        // titles
        titleText = (TextView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_tvTitle"));

        safeIconOne = root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_icon_safe1"));
        safeIconTwo = root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_icon_safe2"));

        viewOne = (HtmlTextView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_app_view1"));
        viewTwo = (HtmlTextView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_app_view2"));
        viewThree = (HtmlTextView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_app_view3"));
        warningText = (TextView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_warning"));

        taskLayout = (LinearLayout) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_task_layout"));
        checkContainer = (LinearLayout) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_cks_container"));

        giftLayout = (LinearLayout) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_gift_layout"));
        giftTitle = (HtmlTextView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_gift_title"));
        giftPacks = (HtmlTextView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_gift_packs"));
        giftArrow = (ImageButton) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_gif_arrow"));


        installWarningLayout = (LinearLayout) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_installWarningLayout"));
        installWarningText = (HtmlTextView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_install_warning"));
        // Fake bold is applied to the paint, so the whole install warning draws bold whatever
        // markup its HTML contains.
        installWarningText.getPaint().setFakeBoldText(true);
        installPic = (ImageView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_install_pic"));

        // details
        detailLayout = (LinearLayout) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_relativeLayoutDetail"));
        detailText = (HtmlTextView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_detailText"));

        appIcon = (ImageView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_ivIcon"));

        borderLayoutOne = (LinearLayout) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_borderLinear1"));
        borderLayoutTwo = (LinearLayout) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_borderLinear2"));

        picOne = (ImageView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_pic1"));
        picTwo = (ImageView) root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_pic2"));

        root.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_btnBack")).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });

        // The download store and notification manager are created here. Clicks,
        // updateDownloadState and onResume depend on them, so they only work once the view has
        // been built.
        downloadStore = new DownloadDao(hostActivity, hostActivity.getPackageName());
        notificationManager = (NotificationManager) hostActivity.getSystemService(Context.NOTIFICATION_SERVICE);

        return root;
    }

    /**
     * Clears the from_package marker that the install and check-in tasks set to 3 after launching
     * an installer, unregisters the receiver registered in onCreate, and lets VelviliaUtil release
     * its resources after the superclass call.
     */
    @Override
    public void onDestroy() {
        LogUtil.logWarning(TAG, "onDestroy");
        PrefsUtil.putInt(hostActivity, "from_package", -1);
        VelviliaConnect.setFromPackage(hostActivity, -1);
        hostActivity.unregisterReceiver(downloadReceiver);
        super.onDestroy();

        VelviliaUtil.releaseResources();

    }

    /**
     * Cancels an unfinished network task and clears isLoadingAds, so a re-created view can load
     * again. checkLock is released for a cancelled install or check-in, and again afterwards
     * whether or not a task existed, so the lock cannot stay held after the view is gone.
     */
    @Override
    public void onDestroyView() {
        LogUtil.logWarning(TAG, "onDestroyView");
        if (asyncTask != null) {
            if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                isLoadingAds = false;
                LogUtil.logWarning(TAG, "mAsyncTask cancel:" + asyncTask.cancel(true));
            } else {
                LogUtil.logWarning(TAG, "AsyncTask.Status.FINISHED");
            }

            if (asyncTask instanceof InstallTask || asyncTask instanceof CheckInTask) {
                if (LocalService.instance != null) {
                    LocalService.instance.checkLock.set(false);
                }
                LogUtil.logWarning(TAG, "mAsyncTask cancel checkLock");
            }

            asyncTask = null;

        }

        if (LocalService.instance != null) {
            LocalService.instance.checkLock.set(false);
        }

        super.onDestroyView();
    }

    /**
     * Stops progress reading and closes the watched cursor while the screen is hidden. onResume
     * restarts tracking through updateDownloadState.
     */
    @Override
    public void onPause() {
        super.onPause();

        cancelCursorLoad();
    }

    /**
     * When the host marks its intent with isNewIntent, the running task is dropped and the item is
     * taken from that intent. The flag is then cleared so the same intent is not applied twice. A
     * non-detail item starts LoadAdTask if none is running and returns; otherwise the point
     * notification is cancelled, the view is redrawn and progress tracking resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        LogUtil.logWarning(TAG, "onResume");

        Intent intent = hostActivity.getIntent();
        boolean newIntent = intent.getBooleanExtra("isNewIntent", false);
        if (newIntent) {
            LogUtil.logWarning(TAG, "onResume newIntent");
            if (asyncTask != null) {
                if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                    isLoadingAds = false;

                    LogUtil.logWarning(TAG, "onResume mAsyncTask cancel:" + asyncTask.cancel(true));

                } else {
                    LogUtil.logWarning(TAG, "onResume AsyncTask.Status.FINISHED");
                }
                asyncTask = null;
            }
            ads = intent.getParcelableExtra(ADS);
            getArguments().putParcelable(ADS, ads);
            intent.putExtra("isNewIntent", false);
        }

        if (ads == null) {
            LogUtil.logInfo(TAG, "WARN WARN WARN !!!");
            return;
        }

        if (!ads.isDetail()) {
            LogUtil.logWarning(TAG, "onResume is not isLoader");

            if (!isLoadingAds) {
                LogUtil.logWarning(TAG, "onResume LoadTask");
                isLoadingAds = true;
                asyncTask = new LoadAdTask();
                asyncTask.execute(String.valueOf(ads.id));
            }

            return;
        }

        // The notification id is the resource id named VELVILIA_TAG_POINT_NOTIFY_ID, so it must
        // equal the id used when the notification was posted.
        notificationManager.cancel(ResourceUtil.getViewId(hostActivity, "VELVILIA_TAG_POINT_NOTIFY_ID"));

        refreshView();
        updateDownloadState();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.logWarning(TAG, "onSaveInstanceState");

        // Saves the current item, which onActivityCreated prefers over the arguments after
        // re-creation. It is skipped when the item is null, and restore then calls onShow.
        if (ads != null) {
            outState.putParcelable(ADS, ads);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Appends one timeline row per deep step to checkContainer. Only types 0, 1, 2, 3 and 5 get a
     * row; any other type is logged and skipped. nochecks is true when the rows come after all
     * regular steps, and then the last row hides its bottom connector to end the line.
     */
    private void addDpsRows(boolean nochecks) {

        hostActivity.getResources();

        // Colours and shapes are rebuilt on each call: 22 dp white circles with a 4 dp stroke,
        // orange for most rows and gray for type 5, plus a gray rectangle for the connectors.
        int lgray = ContextCompat.getColor(hostActivity, ResourceUtil.getColorId(hostActivity, "velvilia_track_lgray"));
        int corange = ContextCompat.getColor(hostActivity, ResourceUtil.getColorId(hostActivity, "velvilia_track_corange"));
        int cgray = ContextCompat.getColor(hostActivity, ResourceUtil.getColorId(hostActivity, "velvilia_track_cgray"));
        int white = ContextCompat.getColor(hostActivity, android.R.color.white);
        int size = VelviliaUtil.dpToPx(hostActivity, 22.0F);
        int stroke = VelviliaUtil.dpToPx(hostActivity, 4.0F);
        GradientDrawable lineGd = new GradientDrawable();
        lineGd.setShape(GradientDrawable.RECTANGLE);
        lineGd.setColor(lgray);

        GradientDrawable rankGdOrange = new GradientDrawable();
        rankGdOrange.setShape(GradientDrawable.OVAL);
        rankGdOrange.setColor(white);
        rankGdOrange.setSize(size, size);
        rankGdOrange.setStroke(stroke, corange);

        GradientDrawable rankGdGray = new GradientDrawable();
        rankGdGray.setShape(GradientDrawable.OVAL);
        rankGdGray.setColor(white);
        rankGdGray.setSize(size, size);
        rankGdGray.setStroke(stroke, cgray);

        List<CheckItem> ciList = ads.deepSteps;
        if (ciList != null && ciList.size() > 0) {
            for (int i = 0; i < ciList.size(); i++) {
                CheckItem ci = ciList.get(i);

                View checkRow = null;

                if (0 == ci.type
                        || 1 == ci.type
                        || 2 == ci.type
                        || 3 == ci.type
                        || 5 == ci.type) {
                    checkRow = hostActivity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(hostActivity, "velvilia_cks_dps_layout"), null);
                    TextView deepCountText = (TextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rof"));
                    HtmlTextView textViewOne = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextOne"));
                    HtmlTextView textViewTwo = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextTwo"));
                    HtmlTextView textViewThree = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextThree"));

                    TextView warnV = (TextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_warning"));
                    Button btn = (Button) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_btnaction"));

                    // The first line shows the step title followed by its award in orange.
                    textViewOne.setHtml(ci.title + " <font color=\"#FF6a36\">+" + VelviliaUtil.formatAward(ci.award), new HtmlHttpImageGetter(textViewOne));

                    // A CPL step always gets the details button and no warning. The button carries
                    // tag 9 and the CheckItem, so buttonClickListener reports it through
                    // onAdInstalled.
                    if (ci.isCpl()) {
                        btn.setText("查看详情");
                        btn.setVisibility(View.VISIBLE);
                        warnV.setVisibility(View.GONE);

                        // Tag 9 routes the click to the deep-step branch of buttonClickListener.
                        // The CheckItem travels under the VELVILIA_TAG_DPS_ID key.
                        btn.setTag(9);
                        btn.setTag(
                                ResourceUtil.getViewId(hostActivity, "VELVILIA_TAG_DPS_ID"),
                                ci);

                        btn.setOnClickListener(buttonClickListener);
                    } else {

                        // A kind-1 step shows the details button unless its type is 0, in which
                        // case neither the button nor the warning appears.
                        if (ci.kind == 1) {
                            if (ci.type != 0) {
                                btn.setText("查看详情");
                                btn.setVisibility(View.VISIBLE);
                                warnV.setVisibility(View.GONE);

                                btn.setTag(9);
                                btn.setTag(
                                        ResourceUtil.getViewId(hostActivity, "VELVILIA_TAG_DPS_ID"),
                                        ci);

                                btn.setOnClickListener(buttonClickListener);
                            } else {
                                btn.setVisibility(View.GONE);
                                warnV.setVisibility(View.GONE);
                            }
                        } else {

                            // For other kinds, type 1 shows the upload-screenshot button and type
                            // 3 the re-upload button. In both cases the warning text is visible
                            // and carries the same tags and listener, so it is a second click
                            // target; any other type shows neither.
                            if (1 == ci.type) {

                                btn.setText("上传截图");
                                btn.setVisibility(View.VISIBLE);
                                warnV.setVisibility(View.VISIBLE);

                                btn.setTag(9);
                                btn.setTag(
                                        ResourceUtil.getViewId(hostActivity, "VELVILIA_TAG_DPS_ID"),
                                        ci);

                                btn.setOnClickListener(buttonClickListener);

                                warnV.setTag(9);
                                warnV.setTag(
                                        ResourceUtil.getViewId(hostActivity, "VELVILIA_TAG_DPS_ID"),
                                        ci);

                                warnV.setOnClickListener(buttonClickListener);
                            } else if (3 == ci.type) {
                                btn.setText("重新上传");
                                btn.setVisibility(View.VISIBLE);
                                warnV.setVisibility(View.VISIBLE);

                                btn.setTag(9);
                                btn.setTag(
                                        ResourceUtil.getViewId(hostActivity, "VELVILIA_TAG_DPS_ID"),
                                        ci);

                                btn.setOnClickListener(buttonClickListener);

                                warnV.setTag(9);
                                warnV.setTag(
                                        ResourceUtil.getViewId(hostActivity, "VELVILIA_TAG_DPS_ID"),
                                        ci);

                                warnV.setOnClickListener(buttonClickListener);
                            } else {
                                btn.setVisibility(View.GONE);
                                warnV.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The subtitle line appears only when there is text. An empty subtitle hides
                    // it, so the row shrinks.
                    if (!TextUtils.isEmpty(ci.subtitle)) {
                        textViewTwo.setHtml(ci.subtitle, new HtmlHttpImageGetter(textViewTwo));
                        textViewTwo.setVisibility(View.VISIBLE);
                    } else {
                        textViewTwo.setVisibility(View.GONE);
                    }

                    // An empty detail hides the third line; a filled one keeps the visibility set
                    // in the layout.
                    if (!TextUtils.isEmpty(ci.detail)) {
                        textViewThree.setHtml(ci.detail, new HtmlHttpImageGetter(textViewThree));
                    } else {
                        textViewThree.setVisibility(View.GONE);
                    }

                    if (5 == ci.type) {
                        VelviliaUtil.setBackground(deepCountText, rankGdGray);
                    } else {
                        VelviliaUtil.setBackground(deepCountText, rankGdOrange);
                    }

                }

                if (checkRow != null) {

                    View topConnector = checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_loo"));
                    View bottomConnector = checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_lot"));

                    // The top connector is shown only when a row already sits above, so the first
                    // row of the timeline has no line leading into it.
                    if (checkContainer.getChildCount() > 0) {
                        topConnector.setVisibility(View.VISIBLE);
                    } else {
                        topConnector.setVisibility(View.INVISIBLE);
                    }

                    GradientDrawable lineGdTwo = new GradientDrawable();
                    lineGdTwo.setShape(GradientDrawable.RECTANGLE);
                    lineGdTwo.setColor(lgray);

                    VelviliaUtil.setBackground(topConnector, lineGd);
                    VelviliaUtil.setBackground(bottomConnector, lineGdTwo);

                    // When these rows close the timeline, the final row's bottom connector is made
                    // invisible so the line ends there.
                    if (nochecks) {

                        if (i == ciList.size() - 1) {
                            bottomConnector.setVisibility(View.INVISIBLE);
                        }
                    }

                    checkContainer.addView(checkRow);
                } else {
                    LogUtil.logError(TAG, "dps error status:" + ci.type);
                }

            }
        }
    }

    /**
     * Redraws the full detail and chooses the bottom button. It asks LocalService whether the app
     * is in the foreground and cancels its count timer, fills the header, gift, install guide and
     * images, then either evaluates a running trial or falls back to setupActionButton. A
     * non-detail item returns at once, leaving the loading state untouched.
     */
    private void refreshView() {

        LogUtil.logWarning(TAG, "init");

        if (!ads.isDetail()) {
            LogUtil.logWarning(TAG, "init is not isLoader");
            return;
        }

        // isForeground is updated only while the service instance exists; otherwise the previous
        // value is used by the trial checks below.
        if (LocalService.instance != null) {
            LocalService service = LocalService.instance;
            String packageName = ads.packageName;
            VelviliaUtil.getExpTime(ads);
            isForeground = service.isForeground(packageName);
            LocalService.instance.cancelCountTimer(isForeground);
        }

        LogUtil.logWarning(TAG, "mBoundService isForeground:" + isForeground + " LocalService.serviceSignal:" + LocalService.instance);

        scrollView.setVisibility(View.VISIBLE);
        bottomButton.setVisibility(View.VISIBLE);

        // The launch-time key depends on the package, so every read and write below and in the
        // tasks refers to this app only.
        installedTimeKey = ads.packageName + "package_installed_time";

        titleText.setText(ads.name);

        if (TextUtils.isEmpty(ads.giftPacks)) {
            giftLayout.setVisibility(View.GONE);
        } else {
            giftArrow.setImageResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_allday_expand_small_holo_light"));

            // Toggles the gift text between 200 and 3 lines. The flag starts true, so the first
            // click expands to 200 lines and shows the collapse icon, and the next click returns
            // to 3 lines with the expand icon.
            View.OnClickListener giftClickListener = new View.OnClickListener() {

                private boolean expanded = true;

                @Override
                public void onClick(View v) {
                    giftPacks.setMaxLines(expanded ? 200 : 3);
                    expanded = !expanded;

                    giftArrow.setImageResource(ResourceUtil.getDrawableId(hostActivity, expanded ? "velvilia_allday_expand_small_holo_light" : "velvilia_allday_collapse_small_holo_light"));
                }

            };
            giftLayout.setOnClickListener(giftClickListener);
            giftArrow.setOnClickListener(giftClickListener);

            giftTitle.setHtml(ads.giftPacksTitle, new HtmlHttpImageGetter(giftTitle));
            giftPacks.setHtml(ads.giftPacks, new HtmlHttpImageGetter(giftPacks));

            giftLayout.setVisibility(View.VISIBLE);
        }

        // Status 0 shows the install warning and the detail layout. Any other status hides both
        // and shows the general warning text instead.
        if (ads.status == 0) {

            installWarningLayout.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.GONE);

            detailLayout.setVisibility(View.VISIBLE);

        } else {

            installWarningLayout.setVisibility(View.GONE);
            warningText.setVisibility(View.VISIBLE);

            detailLayout.setVisibility(View.GONE);
        }

        // For status 0 the three info fields show size, download count and, when positive, total
        // award, plus the two safe icons. Other statuses show total award and earned extra award,
        // hiding each field whose value is 0 or less, and hide the third field and the icons.
        if (ads.status == 0) {
            viewOne.setHtml(ads.size, new HtmlHttpImageGetter(viewOne));
            viewTwo.setHtml(ads.downloadCount, new HtmlHttpImageGetter(viewTwo));
            if (ads.totalAward > 0) {
                viewThree.setHtml("总奖励 <font color=\"#FF6a36\">" + VelviliaUtil.formatAward(ads.totalAward) + "</font>", new HtmlHttpImageGetter(viewThree));
                viewThree.setVisibility(View.VISIBLE);
            } else {
                viewThree.setVisibility(View.GONE);
            }
            safeIconOne.setVisibility(View.VISIBLE);
            safeIconTwo.setVisibility(View.VISIBLE);
        } else {

            if (ads.totalAward > 0) {
                viewOne.setHtml("总奖励 <font color=\"#FF6a36\">" + VelviliaUtil.formatAward(ads.totalAward) + "</font>", new HtmlHttpImageGetter(viewOne));
            } else {
                viewOne.setVisibility(View.GONE);
            }

            if (ads.extraAward > 0) {
                viewTwo.setHtml("已赚 <font color=\"#4E8542\">" + VelviliaUtil.formatAward(ads.extraAward) + "</font>", new HtmlHttpImageGetter(viewTwo));
            } else {
                viewTwo.setVisibility(View.GONE);
            }

            viewThree.setVisibility(View.GONE);
            safeIconOne.setVisibility(View.GONE);
            safeIconTwo.setVisibility(View.GONE);
        }

        // An empty install description hides the warning layout even for status 0.
        if (!TextUtils.isEmpty(ads.installDesc)) {
            installWarningText.setHtml(ads.installDesc, new HtmlHttpImageGetter(installWarningText));
        } else {
            installWarningLayout.setVisibility(View.GONE);
        }

        // Picasso shows the loading drawable both while the picture loads and when it fails.
        // Without a URL the same drawable is set directly.
        if (!TextUtils.isEmpty(ads.installPic)) {
            PicassoHolder.getPicasso(hostActivity).load(ads.installPic)
                    .placeholder(ResourceUtil.getDrawableId(hostActivity, "velvilia_jc_default_loading"))
                    .error(ResourceUtil.getDrawableId(hostActivity, "velvilia_jc_default_loading"))
                    .into(installPic);
        } else {
            installPic.setImageResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_jc_default_loading"));
        }

        if (ads.guide != null) {

            detailText.setHtml(ads.guide, new HtmlHttpImageGetter(detailText));

        }

        if (!TextUtils.isEmpty(ads.icon)) {
            PicassoHolder.getPicasso(hostActivity).load(ads.icon).fit()
                    .placeholder(ResourceUtil.getDrawableId(hostActivity, "velvilia_ic_vm_thumbnail_big_apps"))
                    .error(ResourceUtil.getDrawableId(hostActivity, "velvilia_ic_vm_thumbnail_big_apps"))
                    .into(appIcon);
        } else {
            appIcon.setImageResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_ic_vm_thumbnail_big_apps"));
        }

        // A successful load switches the picture to center crop and colours its frame with the
        // border colour. On error only a log line is written and the error drawable stays.
        if (!TextUtils.isEmpty(ads.firstPic)) {
            PicassoHolder.getPicasso(hostActivity).load(ads.firstPic).fit()
                    .placeholder(ResourceUtil.getDrawableId(hostActivity, "velvilia_ic_vm_thumbnail_big_apps"))
                    .error(ResourceUtil.getDrawableId(hostActivity, "velvilia_ic_vm_thumbnail_big_apps"))
                    .into(picOne, new Callback() {
                        @Override
                        public void onSuccess() {

                            picOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            borderLayoutOne.setBackgroundColor(
                                    ContextCompat.getColor(hostActivity,
                                            ResourceUtil.getColorId(hostActivity, "velvilia_track_pic_border")));
                        }

                        @Override
                        public void onError() {
                            LogUtil.logError(TAG, "callback onError");
                        }
                    });

        } else {
            picOne.setImageResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_ic_vm_thumbnail_big_apps"));
        }

        if (!TextUtils.isEmpty(ads.secondPic)) {
            PicassoHolder.getPicasso(hostActivity).load(ads.secondPic).fit()
                    .placeholder(ResourceUtil.getDrawableId(hostActivity, "velvilia_ic_vm_thumbnail_big_apps"))
                    .error(ResourceUtil.getDrawableId(hostActivity, "velvilia_ic_vm_thumbnail_big_apps"))
                    .into(picTwo, new Callback() {
                        @Override
                        public void onSuccess() {

                            picTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            borderLayoutTwo.setBackgroundColor(
                                    ContextCompat.getColor(hostActivity,
                                            ResourceUtil.getColorId(hostActivity, "velvilia_track_pic_border")));
                        }

                        @Override
                        public void onError() {
                            LogUtil.logError(TAG, "callback onError");
                        }
                    });
        } else {
            picTwo.setImageResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_ic_vm_thumbnail_big_apps"));
        }

        // Resets from_package, in preferences and in VelviliaConnect, so the marker set after
        // launching an installer does not outlive this redraw.
        PrefsUtil.putInt(hostActivity, "from_package", -1);
        VelviliaConnect.setFromPackage(hostActivity, -1);

        LogUtil.logWarning(TAG, "check");

        // The trial is evaluated only when the app is installed. time is the stored launch stamp
        // in seconds; ut is the current uptime in seconds plus 10.
        if (SystemPropertyHelper.isPackageInstalled(hostActivity, ads.packageName)) {

            long time = PrefsUtil.getLong(hostActivity, installedTimeKey) / 1000;
            long ut = (SystemClock.elapsedRealtime() / 1000) + 10;
            int expTime = VelviliaUtil.getExpTime(ads);

            String installedStatus = PrefsUtil.getString(hostActivity, ads.packageName + ":"
                    + ads.id);
            // The "doing" marker that InstallTask writes after launching the installer means a
            // status-0 install trial is in progress.
            if ("doing".equals(installedStatus) && ads.status == 0) {

                buildCheckRows();

                LogUtil.logInfo(TAG, " time:" + time + " ut:" + ut + " expTime:" + expTime + " isForeground:" + isForeground);
                LogUtil.logInfo(TAG, " ut>time:" + (ut > time) + " ut-time:" + (ut - time));


                // The trial counts as unfinished when no launch was stored (time 0, which includes
                // the -1 reset because -1/1000 is 0), when the stamp lies ahead of the clock, when
                // at most expTime seconds have passed, or when the app is not in the foreground.
                // Example: a stamp of 100000 ms gives time 100; at 250000 ms, ut is 260; with
                // expTime 120, 160 exceeds it, so a foreground app gets verified with elapsed 160.
                if (time == 0 || ut <= time || (ut - time) <= expTime || !isForeground) {

                    bottomButton.setText("继续体验");
                    bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_main_action"));
                    bottomButton.setTag(8);

                    // When the service reports exactly the full expTime remaining, the item's own
                    // expTimeText toast replaces the remaining-time toast.
                    int expSec = expTime;

                    if (LocalService.instance != null) {
                        expSec = LocalService.instance.getMillisLeft(ads.id, expTime);
                    }

                    if (expSec == expTime) {
                        LogUtil.logInfo(TAG, "WARN WARN WARN !!!");
                        if (!TextUtils.isEmpty(ads.expTimeText)) {
                            VelviliaUtil
                                    .showToast(
                                            hostActivity,
                                            ads.expTimeText);
                        }
                    } else {
                        VelviliaUtil
                                .showToast(
                                        hostActivity,
                                        DialogUtil.formatRemainingTime(hostActivity, expSec));
                    }

                    bottomButton.setOnClickListener(buttonClickListener);
                    // Reports to the server that the continue button was shown for this item, kind
                    // and timestamp.
                    VelviliaUtil.reportContinue(hostActivity, ads.id, ads.kind, ads.timestamp);

                } else if (LocalService.instance.checkLock.compareAndSet(false, true)) {
                    // Only the caller that flips checkLock from false to true sends the
                    // verification; a concurrent evaluation falls through to the gray open-app
                    // button. The lock is released in the task's onPostExecute or onCancelled, and
                    // in onDestroyView.
                    asyncTask = new InstallTask(hostActivity, ads.kind, ads.timestamp, expTime, (int) (ut - time));
                    asyncTask.execute();
                } else {
                    LogUtil.logInfo(TAG, "checkLock ignored");
                    bottomButton.setText("去使用");
                    bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_gray_action"));
                    bottomButton.setTag(5);
                    bottomButton.setOnClickListener(buttonClickListener);
                }

            } else if (ads.status == 20) {

                // Status 20 uses the same time test. While the trial is unfinished, the continue
                // button appears only when LocalService is tracking this item; otherwise the
                // normal buttons apply. A finished trial is sent as a timed check-in rather than
                // an install verification.
                LogUtil.logInfo(TAG, " time:" + time + " ut:" + ut + " expTime:" + expTime + " isForeground:" + isForeground);

                LogUtil.logInfo(TAG, " ut>time:" + (ut > time) + " ut-time:" + (ut - time));

                if (time == 0 || ut <= time || (ut - time) <= expTime || !isForeground) {

                    if (LocalService.instance != null && LocalService.instance.aid == ads.id) {

                        buildCheckRows();

                        bottomButton.setText("继续体验");
                        bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_main_action"));
                        bottomButton.setTag(8);

                        int millisInFuture = LocalService.instance.getMillisLeft(ads.id, expTime);
                        if (millisInFuture == expTime) {
                            LogUtil.logInfo(TAG, "WARN WARN WARN !!!");
                            if (!TextUtils.isEmpty(ads.expTimeText)) {
                                VelviliaUtil
                                        .showToast(
                                                hostActivity,
                                                ads.expTimeText);
                            }
                        } else {
                            VelviliaUtil
                                    .showToast(
                                            hostActivity,
                                            DialogUtil.formatRemainingTime(hostActivity, millisInFuture));
                        }

                        bottomButton.setOnClickListener(buttonClickListener);

                    } else {
                        setupActionButton();
                    }

                } else {

                    buildCheckRows();

                    if (LocalService.instance.checkLock.compareAndSet(false, true)) {
                        asyncTask = new CheckInTask(hostActivity, expTime, (int) (ut - time));
                        asyncTask.execute();
                    } else {
                        LogUtil.logInfo(TAG, "checkLock ignored");
                        bottomButton.setText("去使用");
                        bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_gray_action"));
                        bottomButton.setTag(5);
                        bottomButton.setOnClickListener(buttonClickListener);
                    }
                }
            } else {
                setupActionButton();
            }

            // After any evaluation of an installed app the launch stamp is reset to -1. The next
            // redraw then reads time 0 unless the click handler or a task has stored a new launch.
            PrefsUtil.putLong(hostActivity, installedTimeKey, -1L);

        } else {

            setupActionButton();
        }
    }

    /**
     * Rebuilds the timeline and maps status and install state to the bottom button's label,
     * background and tag. Status 0 gives tag 3 when installed and 6 when not; statuses 10, 25, 30,
     * 35 and 99 give 5 or 7; status 20 gives 4 or 7. The tag then picks the branch in
     * buttonClickListener.
     */
    private void setupActionButton() {

        LogUtil.logWarning(TAG, "setupTask");
        boolean currentInstalled = SystemPropertyHelper.isPackageInstalled(hostActivity, ads.packageName);

        buildCheckRows();

        switch (ads.status) {
            case 0:

                if (currentInstalled) {
                    bottomButton.setText("已安装");
                    bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_main_action"));
                    bottomButton.setTag(3);
                } else {
                    bottomButton.setText("立即安装");
                    bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_main_action"));
                    bottomButton.setTag(6);
                }

                break;

            case 10:
            case 25:
            case 30:
            case 35:
            case 99:

                if (currentInstalled) {
                    bottomButton.setText("去使用");
                    bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_gray_action"));

                    bottomButton.setTag(5);
                } else {
                    bottomButton.setText("重新安装");
                    bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_gray_action"));
                    bottomButton.setTag(7);
                }

                break;

            case 20:


                if (currentInstalled) {
                    bottomButton.setText("马上使用");
                    bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_main_action"));
                    bottomButton.setTag(4);
                } else {
                    bottomButton.setText("重新安装");
                    bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_main_action"));
                    bottomButton.setTag(7);
                }
                break;

            // Unknown statuses return before the listener is attached, so the button keeps
            // whatever text, tag and listener it had before.
            default:
                return;
        }

        bottomButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Clears and rebuilds the step timeline: an optional guide row first, then one row per regular
     * step by its status, with the deep-step rows placed before the first locked step or at the
     * end. Connectors link adjacent rows, and the task section is hidden when no rows result.
     */
    private void buildCheckRows() {
        int lgray = ContextCompat.getColor(hostActivity, ResourceUtil.getColorId(hostActivity, "velvilia_track_lgray"));
        int corange = ContextCompat.getColor(hostActivity, ResourceUtil.getColorId(hostActivity, "velvilia_track_corange"));
        int cgray = ContextCompat.getColor(hostActivity, ResourceUtil.getColorId(hostActivity, "velvilia_track_cgray"));
        int white = ContextCompat.getColor(hostActivity, android.R.color.white);
        int size = VelviliaUtil.dpToPx(hostActivity, 22.0F);
        int stroke = VelviliaUtil.dpToPx(hostActivity, 4.0F);
        GradientDrawable lineGd = new GradientDrawable();
        lineGd.setShape(GradientDrawable.RECTANGLE);
        lineGd.setColor(lgray);

        GradientDrawable rankGdOrange = new GradientDrawable();
        rankGdOrange.setShape(GradientDrawable.OVAL);
        rankGdOrange.setColor(white);
        rankGdOrange.setSize(size, size);
        rankGdOrange.setStroke(stroke, corange);

        GradientDrawable rankGdGray = new GradientDrawable();
        rankGdGray.setShape(GradientDrawable.OVAL);
        rankGdGray.setColor(white);
        rankGdGray.setSize(size, size);
        rankGdGray.setStroke(stroke, cgray);

        checkContainer.removeAllViews();

        View firstRow;
        View lineOne;
        View lineTwo;

        TextView deepCountText;
        ImageView markIcon;
        HtmlTextView textViewOne;
        TextView textViewTwoLabel;
        HtmlTextView textViewTwo;

        // The guide row appears only for status 0 with a positive guide award. It shows the guide
        // text with its award and the precondition as a second line.
        if (ads.status == 0 && ads.guideAward > 0) {
            firstRow = hostActivity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(hostActivity, "velvilia_cks_first_layout"), null);
            deepCountText = (TextView) firstRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rof"));
            lineOne = firstRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_loo"));
            lineTwo = firstRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_lot"));
            textViewOne = (HtmlTextView) firstRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextOne"));
            textViewTwo = (HtmlTextView) firstRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextTwo"));

            String gf = "%s <font color=\"#FF6a36\">+%s%s";
            String format = String.format(gf, ads.guideInfo, VelviliaUtil.formatAward(ads.guideAward), "</font>");
            textViewOne.setHtml(format, new HtmlHttpImageGetter(textViewOne));
            textViewTwo.setHtml(ads.precondition, new HtmlHttpImageGetter(textViewTwo));

            textViewOne.setTextColor(Color.parseColor("#333333"));
            textViewTwo.setTextColor(Color.parseColor("#333333"));

            textViewOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            GradientDrawable lineGdTwo = new GradientDrawable();
            lineGdTwo.setShape(GradientDrawable.RECTANGLE);
            lineGdTwo.setColor(lgray);

            lineOne.setVisibility(View.INVISIBLE);

            List<AdStep> lc = ads.steps;
            List<CheckItem> ciList = ads.deepSteps;

            int cks = lc == null ? 0 : lc.size();
            int dps = ciList == null ? 0 : ciList.size();

            // With neither regular nor deep steps after it, the guide row hides its bottom line
            // because nothing follows it.
            if (cks <= 0 && dps <= 0) {
                lineTwo.setVisibility(View.INVISIBLE);
            }

            VelviliaUtil.setBackground(deepCountText, rankGdOrange);

            VelviliaUtil.setBackground(lineOne, lineGd);
            VelviliaUtil.setBackground(lineTwo, lineGdTwo);

            checkContainer.addView(firstRow);
        }

        // Whether the last regular step keeps a bottom line leading into deep rows appended after
        // it depends on this flag.
        boolean firstLink = VelviliaUtil.hasFirstLink(ads);

        AdStep adStep;

        // set once the deep-step rows have been placed before the first unchecked step
        boolean mustLast = false;

        List<AdStep> lc = ads.steps;
        if (lc != null && lc.size() > 0) {

            for (int i = 0; i < lc.size(); i++) {

                adStep = lc.get(i);

                View checkRow;

                switch (adStep.status) {
                    // The first locked step (status 0) is preceded by the deep-step rows, so they
                    // sit between finished and pending steps. mustLast stops later locked steps
                    // from inserting them again and marks the timeline as not ending with deep
                    // rows.
                    case 0:
                        if (!mustLast) {
                            mustLast = true;
                            addDpsRows(false);
                        }

                        // A locked step without wait text uses the compact layout with a lock icon
                        // and a gray award. With wait text, the wait layout labels the reason as
                        // not yet time.
                        if (TextUtils.isEmpty(adStep.waitText)) {
                            checkRow = hostActivity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(hostActivity, "velvilia_cks_check_layout"), null);
                            markIcon = (ImageView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rof"));
                            textViewOne = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextOne"));

                            String gf = "%s <font color=\"#999999\">+%s%s";
                            String format = String.format(gf, adStep.guide, VelviliaUtil.formatAward(adStep.award), "</font>");
                            textViewOne.setHtml(format, new HtmlHttpImageGetter(textViewOne));
                            markIcon.setImageResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_cks_check_lock"));
                        } else {

                            checkRow = hostActivity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(hostActivity, "velvilia_cks_check_wait_layout"), null);
                            markIcon = (ImageView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rof"));
                            textViewOne = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextOne"));
                            textViewTwoLabel = (TextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextTwolabel"));
                            textViewTwo = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextTwo"));

                            String gf = "%s <font color=\"#999999\">+%s%s";
                            String format = String.format(gf, adStep.guide, VelviliaUtil.formatAward(adStep.award), "</font>");
                            textViewOne.setHtml(format, new HtmlHttpImageGetter(textViewOne));
                            textViewTwoLabel.setText("未到时间");
                            textViewTwo.setHtml(adStep.waitText, new HtmlHttpImageGetter(textViewTwo));

                            markIcon.setImageResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_cks_check_lock"));

                        }

                        break;

                    // Status 2 uses the wait layout labelled as all claimed, with its wait text
                    // and a gray circle.
                    case 2:

                        checkRow = hostActivity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(hostActivity, "velvilia_cks_check_wait_layout"), null);
                        markIcon = (ImageView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rof"));
                        textViewOne = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextOne"));
                        textViewTwoLabel = (TextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextTwolabel"));
                        textViewTwo = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextTwo"));

                        String gf = "%s <font color=\"#999999\">+%s%s";
                        String format = String.format(gf, adStep.guide, VelviliaUtil.formatAward(adStep.award), "</font>");
                        textViewOne.setHtml(format, new HtmlHttpImageGetter(textViewOne));
                        textViewTwoLabel.setText("已抢完");
                        textViewTwo.setHtml(adStep.waitText, new HtmlHttpImageGetter(textViewTwo));
                        VelviliaUtil.setBackground(markIcon, rankGdGray);

                        break;

                    // Status 1 is the active step: an orange award, dark 16 sp title and orange
                    // circle. With wait text, the larger layout shows the text as a second line.
                    case 1:
                        if (TextUtils.isEmpty(adStep.waitText)) {
                            checkRow = hostActivity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(hostActivity, "velvilia_cks_check_layout"), null);
                            markIcon = (ImageView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rof"));
                            textViewOne = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextOne"));

                            gf = "%s <font color=\"#FF6a36\">+%s%s";
                            format = String.format(gf, adStep.guide, VelviliaUtil.formatAward(adStep.award), "</font>");
                            textViewOne.setHtml(format, new HtmlHttpImageGetter(textViewOne));

                            textViewOne.setTextColor(Color.parseColor("#333333"));

                            textViewOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                            textViewOne.setMinimumHeight(VelviliaUtil.dpToPx(hostActivity, 25.0F));

                            VelviliaUtil.setBackground(markIcon, rankGdOrange);
                        } else {

                            checkRow = hostActivity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(hostActivity, "velvilia_cks_first_layout"), null);
                            deepCountText = (TextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rof"));
                            textViewOne = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextOne"));
                            textViewTwo = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextTwo"));

                            gf = "%s <font color=\"#FF6a36\">+%s%s";
                            format = String.format(gf, adStep.guide, VelviliaUtil.formatAward(adStep.award), "</font>");
                            textViewOne.setHtml(format, new HtmlHttpImageGetter(textViewOne));
                            textViewTwo.setHtml(adStep.waitText, new HtmlHttpImageGetter(textViewTwo));

                            textViewOne.setTextColor(Color.parseColor("#333333"));
                            textViewTwo.setTextColor(Color.parseColor("#333333"));

                            textViewOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                            VelviliaUtil.setBackground(deepCountText, rankGdOrange);
                        }

                        break;

                    // Status 4 marks the step as timed out with no award shown; status 9 shows the
                    // award in green and marks it as claimed. Both use a gray circle.
                    case 4:
                    case 9:
                        checkRow = hostActivity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(hostActivity, "velvilia_cks_check_layout"), null);

                        markIcon = (ImageView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rof"));
                        textViewOne = (HtmlTextView) checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_rowTextOne"));

                        if (adStep.status == 4) {
                            textViewOne.setHtml(adStep.guide + "（已超时）", new HtmlHttpImageGetter(textViewOne));
                        } else {
                            textViewOne.setHtml(adStep.guide + " <font color=\"#4E8542\">+" + VelviliaUtil.formatAward(adStep.award) + "</font>（已领取）", new HtmlHttpImageGetter(textViewOne));
                        }

                        textViewOne.setMinimumHeight(VelviliaUtil.dpToPx(hostActivity, 25.0F));
                        VelviliaUtil.setBackground(markIcon, rankGdGray);

                        break;

                    // Any other status produces no row and is logged below.
                    default:
                        checkRow = null;

                        break;
                }

                if (checkRow != null) {

                    lineOne = checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_loo"));
                    lineTwo = checkRow.findViewById(ResourceUtil.getViewId(hostActivity, "velvilia_lot"));

                    if (checkContainer.getChildCount() > 0) {
                        lineOne.setVisibility(View.VISIBLE);
                    } else {
                        lineOne.setVisibility(View.INVISIBLE);
                    }

                    GradientDrawable lineGdTwo = new GradientDrawable();
                    lineGdTwo.setShape(GradientDrawable.RECTANGLE);
                    lineGdTwo.setColor(lgray);

                    VelviliaUtil.setBackground(lineOne, lineGd);
                    VelviliaUtil.setBackground(lineTwo, lineGdTwo);

                    // The last regular row ends the line when the first-link flag is false, or
                    // when deep rows were already placed earlier and nothing follows.
                    if (i == lc.size() - 1) {
                        if (!firstLink || mustLast) {
                            lineTwo.setVisibility(View.INVISIBLE);
                        }
                    }

                    checkContainer.addView(checkRow);
                } else {
                    LogUtil.logError(TAG, "cks error status:" + adStep.status);
                }
            }
        }

        // When no locked step appeared, the deep-step rows go at the end and close the timeline
        // themselves.
        if (!mustLast) {
            addDpsRows(true);
        }

        // An empty timeline hides the task section and shows the detail layout instead.
        if (checkContainer.getChildCount() > 0) {
            taskLayout.setVisibility(View.VISIBLE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
            taskLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Cancels any progress read and closes the watched cursor. It shares the fragment's monitor
     * with the observer and updateDownloadState, so a new task cannot be started halfway through
     * the teardown.
     */
    private synchronized void cancelCursorLoad() {

        if (loadCursorTask != null) {
            if (loadCursorTask.getStatus() != AsyncTask.Status.FINISHED) {
                LogUtil.logWarning(TAG, "onPause mLoadCursorTask cancel:" + loadCursorTask.cancel(true));
            } else {
                LogUtil.logWarning(TAG, "onPause mLoadCursorTask.Status.FINISHED");
            }

            loadCursorTask = null;
        }

        if (cursor != null && !cursor.isClosed()) {
            LogUtil.logWarning(TAG, "onPause mCursor isClosed");
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Starts progress tracking for a pending download. It is called after loads, on resume and by
     * the download dialog through DialogCallback. It does nothing when the status is not 0 or the
     * app is already installed; for a download row with status 1, 2 or 4 it switches the button to
     * the progress background and starts LoadCursorTask if none is running.
     */
    @Override
    public final synchronized void updateDownloadState() {
        if (ads.status != 0 || SystemPropertyHelper.isPackageInstalled(hostActivity, ads.packageName)) {
            return;
        }

        DownloadInfo downloadInfo = downloadStore.getDownloadInfo(ads.id);

        if (null != downloadInfo) {
            switch (downloadInfo.status) {
                case 4:
                case 1:
                case 2:
                    bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_main_processbutton_action"));

                    if (loadCursorTask == null) {
                        loadCursorTask = new LoadCursorTask();
                        loadCursorTask.execute();
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Fetches the full item for ads.id on a worker thread and, on the UI thread, either fills and
     * shows it or asks the listener to hide the screen. While it runs, onPreExecute shows the
     * loading state.
     */
    private final class LoadAdTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] params) {

            VelviliaUtil.getVelviliaConnect(hostActivity);
            String json = VelviliaConnect.requestAdDetail(ads.id, ads.kind, ads.timestamp);
            VelviliaResponse br = new VelviliaResponse(json);

            // A task cancelled during the request returns null, so no response from a cancelled
            // load is used.
            if (isCancelled()) {
                LogUtil.logWarning(TAG, "isCancelled");
                br = null;
            }

            return br;
        }

        @Override
        protected final void onPostExecute(Object result) {
            VelviliaResponse br = (VelviliaResponse) result;

            if (br == null) {
                isLoadingAds = false;
                LogUtil.logWarning(TAG, "br is null");
                return;
            }

            boolean handled = false;

            if (br.success) {

                try {
                    JSONTokener jsonParser = new JSONTokener(br.body);
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                    String msg = jsonObject.optString("msg");
                    int dlg = jsonObject.optInt("dlg");
                    int open = jsonObject.optInt("open");

                    // dlg selects how msg is shown: 1 as a dialog, 2 as a toast, and any other
                    // value not at all. Every task in this file follows the same convention.
                    if (dlg == 1) {
                        VelviliaUtil
                                .showMessageDialog(
                                        hostActivity,
                                        "温馨提示",
                                        msg);
                    } else if (dlg == 2) {
                        VelviliaUtil
                                .showToast(
                                        hostActivity,
                                        msg);
                    }

                    // open 1 means the item is available. Its data sits in an "ad" object nested
                    // inside another "ad" object; a missing level throws, and the exception leaves
                    // handled false.
                    if (open == 1) {
                        JSONObject js = jsonObject.getJSONObject("ad");
                        JSONObject adJson = js.getJSONObject("ad");

                        ads.fromJson(adJson);

                        emptyLayout.setVisibility(View.GONE);
                        emptyProgress.setVisibility(View.GONE);
                        emptyText.setText("");

                        scrollView.setVisibility(View.VISIBLE);
                        bottomButton.setVisibility(View.VISIBLE);

                        refreshView();

                        // Kind-1 items announce the completed load to other components of the app
                        // through a package-restricted broadcast.
                        if (ads.kind == 1) {
                            Intent intent = new Intent("velvilia.plat.intent.action.ADS.LOAD.DONE");
                            intent.setPackage(hostActivity.getPackageName());
                            intent.putExtra(ADS, ads);
                            hostActivity.sendBroadcast(intent);
                        }

                        updateDownloadState();

                    } else {
                        // An open value other than 1 counts as handled and asks the listener to
                        // hide this screen.
                        if (listener != null) {
                            listener.onHide();
                        }
                    }

                    handled = true;

                } catch (Exception e) {
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }

            }

            // A failed request or a parse error shows the no-results text in the empty layout and
            // hides the body and the button.
            if (!handled) {

                String empty = ResourceUtil.getString(hostActivity, "velvilia_no_search_results");
                emptyProgress.setVisibility(View.GONE);
                emptyText.setText(empty);

                scrollView.setVisibility(View.GONE);
                bottomButton.setVisibility(View.GONE);
            }

            isLoadingAds = false;

        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            String loading = ResourceUtil.getString(hostActivity, "velvilia_loading");

            emptyLayout.setVisibility(View.VISIBLE);
            emptyProgress.setVisibility(View.VISIBLE);
            emptyText.setText(loading);

            scrollView.setVisibility(View.GONE);
            bottomButton.setVisibility(View.GONE);

        }
    }

    /**
     * Reads the download row for the item off the UI thread and mirrors its progress on the bottom
     * button. The cursor it returns becomes the fragment's watched cursor, and its observer
     * restarts this task whenever the row changes.
     */
    private final class LoadCursorTask extends AsyncTask {
        private DownloadInfo downloadInfo;

        /**
         * Queries the row for ads.id and, when one exists, snapshots it into downloadInfo on the
         * worker thread. A runtime error while reading closes the cursor and is logged.
         */
        private Cursor loadCursor() {

            Cursor cursor = VelviliaUtil.queryDownload(hostActivity, ads.id);

            if (cursor != null) {
                try {
                    cursor.getCount();
                    if (cursor.moveToFirst()) {
                        downloadInfo = new DownloadInfo(cursor);
                    }
                } catch (RuntimeException e) {
                    cursor.close();
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }
            }

            if (isCancelled()) {
                LogUtil.logWarning(TAG, "LoadCursorTask isCancelled");
            }

            return cursor;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return loadCursor();
        }

        /**
         * Because onPostExecute does not run after cancellation, the cursor is closed here so it
         * does not stay open.
         */
        @Override
        protected final void onCancelled(Object result) {
            Cursor c = (Cursor) result;
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        /**
         * Takes ownership of the new cursor, closes the previous one if it differs, and registers
         * the observer. The button then shows the percentage for queued or running downloads, or
         * falls back to the install label.
         */
        @Override
        protected final void onPostExecute(Object result) {
            Cursor c = (Cursor) result;
            boolean fail = true;

            if (c != null) {
                Cursor oldCursor = cursor;
                cursor = c;
                if (oldCursor != null && oldCursor != c) {
                    if (!oldCursor.isClosed()) {
                        oldCursor.close();
                    }
                }

                cursor.registerContentObserver(downloadObserver);


                if (cursor.getCount() > 0 && downloadInfo != null) {

                    fail = false;

                    if (null != downloadInfo) {
                        switch (downloadInfo.status) {
                            case 4:
                            case 1:
                            case 2:
                                // Progress is computed in whole percent: 30 of 120 bytes gives
                                // 30*100/120 = 25, and the percent format of 0.25 gives 25%. An
                                // unknown total shows 0%.
                                if (downloadInfo.totalBytes > 0) {

                                    // When the byte count equals the total, the download is done,
                                    // so fail resets the button to the install label instead of
                                    // showing a full bar.
                                    if (downloadInfo.totalBytes == downloadInfo.bytesSoFar) {
                                        fail = true;
                                        break;
                                    }

                                    int progress = (int) (downloadInfo.bytesSoFar * 100 / downloadInfo.totalBytes);
                                    NumberFormat currentBytes = NumberFormat.getPercentInstance();
                                    String currentBytesString = currentBytes.format((double) downloadInfo.bytesSoFar / (double) downloadInfo.totalBytes);

                                    // The integer progress is adjusted against the formatted
                                    // percentage so the bar and the text agree.
                                    progress = VelviliaUtil.adjustProgress(currentBytesString, progress);

                                    bottomButton.setLoadingText(currentBytesString);
                                    bottomButton.setProgress(progress);
                                } else {

                                    bottomButton.setLoadingText("0%");
                                    bottomButton.setProgress(0);
                                }

                                break;

                            default:
                                fail = true;
                                break;


                        }
                    }

                    if (!fail) {
                        loadCursorTask = null;

                        LogUtil.logWarning(TAG, "onLoadCursorComplete");
                    }

                } else {
                    LogUtil.logDebug(TAG, "LoadCursorTask mAdapter is null");
                }
            } else {
                LogUtil.logDebug(TAG, "LoadCursorTask Cursor is null");
            }

            // A missing cursor, an empty row, a finished download or another status resets the
            // button. Together with the success branch, loadCursorTask is cleared on every path,
            // so the next content change can start a fresh read.
            if (fail) {

                bottomButton.setProgress(0);
                bottomButton.setBackgroundResource(ResourceUtil.getDrawableId(hostActivity, "velvilia_main_action"));
                bottomButton.setText("立即安装");

                loadCursorTask = null;

                LogUtil.logWarning(TAG, "onLoadCursorComplete");
            }
        }
    }

    /**
     * Restarts the progress read when the watched download row changes, unless a read is already
     * running.
     */
    private final class DownloadContentObserver extends ContentObserver {

        public DownloadContentObserver() {
            // The Handler binds to the looper of the thread that builds the fragment, so onChange
            // is delivered on that thread.
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            synchronized (ProcessDetailFragment.this) {
                if (loadCursorTask == null) {
                    LogUtil.logDebug(TAG, "onContentChanged mLoadCursorTask is null");

                    loadCursorTask = new LoadCursorTask();
                    loadCursorTask.execute();
                } else {
                    LogUtil.logDebug(TAG, "onContentChanged mLoadCursorTask is not null");
                }
            }
        }
    }

    /**
     * Sends an install report (type 1, with the downloaded APK path) or a timed verification (type
     * 9) for the item and applies the result. A progress dialog is shown while it runs. On finish
     * or cancel it always releases checkLock and dismisses the dialog.
     */
    private final class InstallTask extends AsyncTask {
        private Context context;
        private int expTime;
        private String path;
        private int kind;

        private int elapsed;

        private AlertDialog dialog;
        private long timestamp;
        private int type;

        /**
         * The timed constructor fixes type 9 and adds the trial duration and the seconds elapsed
         * since launch.
         */
        public InstallTask(Context context, int kind, long timestamp, int expTime, int elapsed) {
            this(context, 9, null, kind, timestamp);

            this.expTime = expTime;
            this.elapsed = elapsed;
        }

        public InstallTask(Context context, int type, String path, int kind, long timestamp) {
            this.context = context;

            this.type = type;
            this.path = path;
            this.kind = kind;
            this.timestamp = timestamp;
        }

        @Override
        protected final Object doInBackground(Object[] params) {

            String json;
            // Type 9 also sends expTime and elapsed, so the server can judge the trial length.
            if (type == 9) {
                VelviliaUtil.getVelviliaConnect(hostActivity);
                json = VelviliaConnect.requestTimedInstall(ads.id, type, kind, timestamp, expTime, elapsed);
            } else {
                VelviliaUtil.getVelviliaConnect(hostActivity);
                json = VelviliaConnect.requestInstall(ads.id, type, kind, timestamp);
            }

            VelviliaResponse br = new VelviliaResponse(json);
            return br;
        }

        /**
         * onPostExecute does not run after cancellation, so the lock and the progress dialog must be
         * released here.
         */
        @Override
        protected final void onCancelled() {
            if (LocalService.instance != null) {
                LocalService.instance.checkLock.set(false);
            }
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }
        }

        @Override
        protected final void onPostExecute(Object result) {
            VelviliaResponse br = (VelviliaResponse) result;
            int open = 0;
            // checkResult decides whether the body is usable; if not, only the lock and the dialog
            // are cleaned up below.
            if (br != null && br.checkResult(hostActivity, "install")) {
                try {

                    JSONTokener jsonParser = new JSONTokener(br.body);
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

                    int awarded = jsonObject.optInt("awarded");
                    String msg = jsonObject.optString("msg");
                    int dlg = jsonObject.optInt("dlg");
                    open = jsonObject.optInt("open");

                    if (dlg == 1) {
                        VelviliaUtil
                                .showMessageDialog(
                                        hostActivity,
                                        "温馨提示",
                                        msg);
                    } else if (dlg == 2) {
                        VelviliaUtil
                                .showToast(
                                        hostActivity,
                                        msg);
                    }

                    // On approval, type 1 launches the installer, marks from_package as 3, and
                    // records the package name and the APK's MD5 under "package:id:md5".
                    if (type == 1) {

                        if (open == 1) {

                            VelviliaUtil
                                    .installApk(
                                            hostActivity,
                                            path);

                            PrefsUtil.putInt(hostActivity, "from_package", 3);
                            VelviliaConnect.setFromPackage(hostActivity, 3);

                            PrefsUtil.putString(hostActivity, "install_package_name", ads.packageName);
                            String md5Text = FileMd5.computeMd5(new File(path));
                            PrefsUtil.putString(hostActivity, String.format("%s:%s:md5", ads.packageName, ads.id), md5Text);

                            // For status 0 the "doing" marker that refreshView checks is written,
                            // and the service gets a pending timer with the full duration
                            // remaining.
                            if (ads.status == 0) {
                                PrefsUtil.putString(hostActivity, ads.packageName + ":" + ads.id, "doing");

                                Intent si = new Intent(hostActivity, LocalService.class);
                                si.setAction("velvilia.plat.intent.action.PENDING.COUNTTIMER");

                                int expSec = VelviliaUtil.getExpTime(ads);

                                si.putExtra("aid", ads.id);
                                si.putExtra("packageName", ads.packageName);
                                si.putExtra("expTime", expSec);
                                si.putExtra("millisInFuture", expSec);
                                si.putExtra("status", ads.status);
                                si.putExtra("elapsedRealtime", SystemClock.elapsedRealtime());

                                hostActivity.startService(si);

                            }

                            PrefsUtil.putLong(hostActivity, "click_time", System.currentTimeMillis());

                            // The launch stamp is set to the current uptime, so the next
                            // refreshView measures the trial from this moment.
                            PrefsUtil.putLong(hostActivity, installedTimeKey, SystemClock.elapsedRealtime());

                        } else {
                            LogUtil.logInfo(TAG, "not open");
                        }
                    } else if (type == 9) {

                        // After a verification the service's remaining time is zeroed. When points
                        // were awarded, other components are told through a package-restricted
                        // broadcast.
                        if (LocalService.instance != null) {
                            LocalService.instance.millisLeft = 0;
                        }

                        if (awarded > 0) {
                            Intent intent = new Intent("velvilia.plat.intent.action.ADS.UPDATE.POINT");
                            intent.setPackage(hostActivity.getPackageName());
                            intent.putExtra(ADS, ads);
                            hostActivity.sendBroadcast(intent);
                        }

                        // When the response carries updated item data, the item is refreshed in
                        // place and the view redrawn; otherwise the current item stays on screen.
                        if (jsonObject.has("ad")) {
                            JSONObject js = jsonObject.getJSONObject("ad");
                            JSONObject adJson = js.getJSONObject("ad");

                            ads.fromJson(adJson);
                            refreshView();
                        }


                        // The "doing" marker and the launch stamp are cleared so the verified
                        // trial is not evaluated again, then a success broadcast reports the item
                        // and the awarded points.
                        PrefsUtil.remove(hostActivity, ads.packageName + ":" + ads.id);
                        PrefsUtil.putLong(context, installedTimeKey, -1L);

                        Intent intent = new Intent("velvilia.plat.intent.action.ADS.VERIFY.SUCCESS");
                        intent.setPackage(hostActivity.getPackageName());
                        intent.putExtra(ADS, ads);
                        intent.putExtra("awarded", awarded);
                        hostActivity.sendBroadcast(intent);

                        PrefsUtil.putString(context, "jsonString", "");

                    }

                } catch (Exception e) {
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }
            }

            // Runs for every result, including an unusable response or a caught exception, so the
            // lock and the dialog never outlive the task.
            if (LocalService.instance != null) {
                LocalService.instance.checkLock.set(false);
            }
            if (dialog != null) {
                dialog.dismiss();
            }

        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            dialog = VelviliaUtil.showProgressDialog(hostActivity);
        }
    }

    /**
     * Sends a check-in for a status-20 item: type 2 opens the app or installs a downloaded APK
     * after approval, and type 9 reports a finished timed trial. Like InstallTask, it always
     * releases checkLock and dismisses its progress dialog on finish or cancel.
     */
    private final class CheckInTask extends AsyncTask {
        private Context context;
        private int expTime;

        private int elapsed;

        private AlertDialog dialog;
        private int type;
        private String path;

        /**
         * The timed constructor fixes type 9 and adds the trial duration and the seconds elapsed
         * since launch.
         */
        public CheckInTask(Context context, int expTime, int elapsed) {
            this(context, 9, null);

            this.expTime = expTime;
            this.elapsed = elapsed;

        }

        public CheckInTask(Context context, int type, String path) {
            this.context = context;
            this.type = type;
            this.path = path;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            String json;
            if (type == 9) {
                VelviliaUtil.getVelviliaConnect(hostActivity);
                json = VelviliaConnect.requestTimedCheckIn(ads.id, type, expTime, elapsed);
            } else {
                VelviliaUtil.getVelviliaConnect(hostActivity);
                json = VelviliaConnect.requestCheckIn(ads.id, type);
            }

            VelviliaResponse br = new VelviliaResponse(json);
            return br;
        }

        @Override
        protected final void onCancelled() {
            if (LocalService.instance != null) {
                LocalService.instance.checkLock.set(false);
            }
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }
        }

        @Override
        protected final void onPostExecute(Object result) {
            VelviliaResponse br = (VelviliaResponse) result;
            int open = 0;
            if (br != null && br.checkResult(hostActivity, "CheckIn")) {
                try {

                    JSONTokener jsonParser = new JSONTokener(br.body);
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

                    int awarded = jsonObject.optInt("awarded");
                    String msg = jsonObject.optString("msg");
                    int dlg = jsonObject.optInt("dlg");
                    open = jsonObject.optInt("open");
                    int refresh = jsonObject.optInt("refresh");

                    if (dlg == 1) {
                        VelviliaUtil
                                .showMessageDialog(
                                        hostActivity,
                                        "温馨提示",
                                        msg);
                    } else if (dlg == 2) {
                        VelviliaUtil
                                .showToast(
                                        hostActivity,
                                        msg);
                    }


                    // refresh 1 asks other components, through a package-restricted broadcast, to
                    // reload their check list.
                    if (refresh == 1) {
                        Intent intent = new Intent("velvilia.plat.intent.action.ADS.CHECKLIST.RELOAD");
                        intent.setPackage(hostActivity.getPackageName());
                        hostActivity.sendBroadcast(intent);
                    }

                    if (type == 2) {

                        if (open == 1) {


                            Intent si;

                            // Without a path (tag 4 from the button), the app is launched, the
                            // launch stamp stored and the count timer started with the full
                            // duration. With a path from handleDownloadRecord, the APK is
                            // installed and a pending timer is started instead.
                            if (TextUtils.isEmpty(path)) {
                                if (!VelviliaUtil.openApp(hostActivity, ads.packageName)) {
                                    VelviliaUtil
                                            .showToast(
                                                    hostActivity,
                                                    ResourceUtil.getString(hostActivity, "velvilia_appinstalled_not"));

                                } else {
                                    PrefsUtil.putLong(hostActivity, installedTimeKey, SystemClock.elapsedRealtime());

                                    si = new Intent(hostActivity, LocalService.class);
                                    si.setAction("velvilia.plat.intent.action.COUNTTIMER");

                                    int expSec = VelviliaUtil.getExpTime(ads);

                                    si.putExtra("aid", ads.id);
                                    si.putExtra("packageName", ads.packageName);
                                    si.putExtra("expTime", expSec);
                                    si.putExtra("millisInFuture", expSec);
                                    si.putExtra("status", ads.status);
                                    si.putExtra("elapsedRealtime", SystemClock.elapsedRealtime());
                                    si.putExtra("identityToken", UUID.randomUUID().toString());

                                    hostActivity.startService(si);
                                }
                            } else {

                                VelviliaUtil
                                        .installApk(
                                                hostActivity,
                                                path);

                                PrefsUtil.putInt(hostActivity, "from_package", 3);
                                VelviliaConnect.setFromPackage(hostActivity, 3);

                                PrefsUtil.putString(hostActivity, "install_package_name", ads.packageName);
                                String md5Text = FileMd5.computeMd5(new File(path));
                                PrefsUtil.putString(hostActivity, String.format("%s:%s:md5", ads.packageName, ads.id), md5Text);

                                PrefsUtil.putLong(hostActivity, "click_time", System.currentTimeMillis());

                                PrefsUtil.putLong(hostActivity, installedTimeKey, SystemClock.elapsedRealtime());

                                si = new Intent(hostActivity, LocalService.class);
                                si.setAction("velvilia.plat.intent.action.PENDING.COUNTTIMER");

                                int expSec = VelviliaUtil.getExpTime(ads);

                                si.putExtra("aid", ads.id);
                                si.putExtra("packageName", ads.packageName);
                                si.putExtra("expTime", expSec);
                                si.putExtra("millisInFuture", expSec);
                                si.putExtra("status", ads.status);
                                si.putExtra("elapsedRealtime", SystemClock.elapsedRealtime());

                                hostActivity.startService(si);

                            }
                        } else {
                            LogUtil.logInfo(TAG, "not open");
                        }
                    } else if (type == 9) {

                        // When points were awarded, the updated item is read from the nested "ad"
                        // object and the view redrawn. If that object is missing, the thrown
                        // exception skips the remaining steps, including the success broadcast.
                        if (LocalService.instance != null) {
                            LocalService.instance.millisLeft = 0;
                        }

                        if (awarded > 0) {
                            Intent intent = new Intent("velvilia.plat.intent.action.ADS.UPDATE.POINT");
                            intent.setPackage(hostActivity.getPackageName());
                            intent.putExtra(ADS, ads);
                            hostActivity.sendBroadcast(intent);

                            JSONObject js = jsonObject.getJSONObject("ad");
                            JSONObject adJson = js.getJSONObject("ad");

                            ads.fromJson(adJson);
                            refreshView();

                        }

                        // Resets the launch stamp so the next redraw does not count this trial
                        // again, then reports the check-in result and the awarded points to other
                        // components.
                        PrefsUtil.putLong(context, installedTimeKey, -1L);

                        Intent intent = new Intent("velvilia.plat.intent.action.ADS.CHECK.SUCCESS");
                        intent.setPackage(hostActivity.getPackageName());
                        intent.putExtra(ADS, ads);
                        intent.putExtra("awarded", awarded);
                        hostActivity.sendBroadcast(intent);

                        PrefsUtil.putString(context, "jsonString", "");

                    }

                } catch (Exception e) {
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }

            }

            if (LocalService.instance != null) {
                LocalService.instance.checkLock.set(false);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            dialog = VelviliaUtil.showProgressDialog(hostActivity);
        }
    }

    /**
     * Asks the server whether this item may be installed now. On approval it hands over to
     * handleDownloadRecord. Its dialog is dismissed whatever the outcome.
     */
    private final class OpenAppTask extends AsyncTask {
        private AlertDialog dialog;
        private Context context;

        public OpenAppTask(Context context) {
            this.context = context;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            VelviliaUtil.getVelviliaConnect(hostActivity);
            String json = VelviliaConnect.requestStatus(ads.id, ads.kind, ads.timestamp);
            VelviliaResponse br = new VelviliaResponse(json);
            return br;
        }

        @Override
        protected final void onPostExecute(Object result) {
            VelviliaResponse br = (VelviliaResponse) result;
            int open = 0;
            if (br != null && br.checkResult(hostActivity, "Status")) {
                try {

                    JSONTokener jsonParser = new JSONTokener(br.body);
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

                    String msg = jsonObject.optString("msg");
                    int dlg = jsonObject.optInt("dlg");
                    open = jsonObject.optInt("open");

                    if (dlg == 1) {
                        VelviliaUtil
                                .showMessageDialog(
                                        hostActivity,
                                        "温馨提示",
                                        msg);
                    } else if (dlg == 2) {
                        VelviliaUtil
                                .showToast(
                                        hostActivity,
                                        msg);
                    }

                    // Only an open value of 1 leads to a download or install; otherwise the answer
                    // is just logged.
                    if (open == 1) {

                        handleDownloadRecord(ProcessDetailFragment.this);

                    } else {
                        LogUtil.logInfo(TAG, "not open");
                    }

                } catch (Exception e) {
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }

            }

            if (dialog != null) {
                dialog.dismiss();
            }

        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            dialog = VelviliaUtil.showProgressDialog(hostActivity);
        }
    }

    /**
     * Acts on the item's download row. With no row, a download starts if there is enough space. A
     * queued or running row shows a toast. A finished row is checked against the expected package
     * before install or check-in, and a failed row shows the download dialog. The fragment is the
     * DialogCallback for that dialog.
     */
    static void handleDownloadRecord(ProcessDetailFragment fragment) {
        Activity context = fragment.hostActivity;
        DownloadInfo downloadInfo = fragment.downloadStore.getDownloadInfo(fragment.ads.id);
        if (null != downloadInfo) {
            switch (downloadInfo.status) {

                // Statuses 1 and 4 only show the queued message.
                case 4:
                case 1:

                    Toast.makeText(context, ResourceUtil.getString(context, "velvilia_download_queued"), Toast.LENGTH_LONG).show();

                    break;

                case 2:

                    if (downloadInfo.totalBytes > 0) {
                        NumberFormat currentBytes = NumberFormat.getPercentInstance();
                        String currentBytesString = currentBytes.format((double) downloadInfo.bytesSoFar / (double) downloadInfo.totalBytes);
                        String str = ResourceUtil.getFormattedString(context, "velvilia_download_running_percent", new Object[]{currentBytesString});
                        Toast.makeText(context, str, Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(context, ResourceUtil.getString(context, "velvilia_download_running"), Toast.LENGTH_LONG).show();
                    }

                    break;

                // Status 8 is a finished download. Opening and immediately closing the file proves
                // it still exists; if it is gone, the FileNotFoundException branch shows the
                // download dialog.
                case 8:

                    try {

                        fragment.downloadStore.openDownloadedFile(downloadInfo.id).close();

                        // The APK's own package name must equal the one recorded for the download;
                        // a mismatch or an unreadable archive deletes the row, so the next attempt
                        // downloads again.
                        PackageInfo packageInfo = VelviliaUtil.getArchivePackageInfo(context, downloadInfo.localPath);
                        if (packageInfo != null) {

                            if (downloadInfo.packageName.equals(packageInfo.packageName)) {

                                // Status 0 updates the record and reports the install through
                                // InstallTask type 1, which then launches the installer.
                                if (fragment.ads.status == 0) {
                                    VelviliaUtil
                                            .updateDownloadRecord(
                                                    fragment.downloadStore,
                                                    fragment.ads,
                                                    downloadInfo);

                                    fragment.asyncTask = fragment.new InstallTask(context, 1, downloadInfo.localPath, fragment.ads.kind, downloadInfo.timestamp);
                                    fragment.asyncTask.execute();
                                } else if (fragment.ads.status != 20) {

                                    // Statuses other than 0 and 20 store the APK's MD5 and install
                                    // directly, without contacting the server.
                                    String md5Text = FileMd5.computeMd5(new File(downloadInfo.localPath));
                                    PrefsUtil.putString(context, String.format("%s:%s:md5", fragment.ads.packageName, fragment.ads.id), md5Text);
                                    VelviliaUtil
                                            .installApk(
                                                    context,
                                                    downloadInfo.localPath);

                                } else {
                                    // Status 20 updates the record and installs through a type-2
                                    // check-in carrying the local path.
                                    VelviliaUtil
                                            .updateDownloadRecord(
                                                    fragment.downloadStore,
                                                    fragment.ads,
                                                    downloadInfo);

                                    fragment.asyncTask = fragment.new CheckInTask(context, 2, downloadInfo.localPath);
                                    fragment.asyncTask.execute();

                                }

                            } else {
                                // A package mismatch is reported as an event carrying the file's
                                // package name and the download's extras.
                                VelviliaUtil
                                        .showToast(context,
                                                ResourceUtil.getString(context, "velvilia_download_pkg_net"));

                                int count = fragment.downloadStore.markRowDeleted(new long[]{downloadInfo.id});
                                LogUtil.logDebug(TAG, "packageName equals markRowDeleted count:" + count);

                                try {
                                    JSONObject Jo = new JSONObject();
                                    Jo.put("filepackagename", packageInfo.packageName);

                                    downloadInfo.appendExtras(Jo);

                                    VelviliaUtil.reportEvent(context, "packagename", "notequals", Jo);

                                } catch (Exception e) {
                                    LogUtil.logWarning(TAG, e.getMessage(), e);
                                }

                            }

                        } else {

                            // An archive whose package info cannot be read is reported as needing
                            // a higher SDK, and its row is deleted.
                            VelviliaUtil
                                    .showToast(context,
                                            ResourceUtil.getString(context, "velvilia_download_pkg"));

                            int count = fragment.downloadStore.markRowDeleted(new long[]{downloadInfo.id});
                            LogUtil.logDebug(TAG, "Uninatll markRowDeleted count:" + count);

                            VelviliaUtil.reportDownloadEvent(context, "packagename", "requiressdk", downloadInfo);

                        }


                        // Whatever the package check decided, the download indicator for this row
                        // is hidden afterwards.
                        Uri contentUri = ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, downloadInfo.id);
                        Intent hideIndicator = new Intent("android.intent.action.DOWNLOAD_HIDE", contentUri, context, DownloadReceiver.class);
                        context.sendBroadcast(hideIndicator);

                    } catch (FileNotFoundException e) {
                        // A missing file hides the indicator and shows the download dialog with
                        // the status text.
                        LogUtil.logVerbose(TAG, "Failed to open download " + downloadInfo.id, e);

                        Uri contentUri = ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, downloadInfo.id);
                        Intent hideIndicator = new Intent("android.intent.action.DOWNLOAD_HIDE", contentUri, context, DownloadReceiver.class);
                        context.sendBroadcast(hideIndicator);

                        LogUtil.logError(TAG, "STATUS_SUCCESSFUL:" + VelviliaUtil.downloadStatusText(context, downloadInfo));

                        DialogUtil.showDownloadDialog(fragment.downloadStore, fragment, downloadInfo, VelviliaUtil.downloadStatusText(context, downloadInfo), fragment.ads);


                    } catch (IOException e) {
                        // Other I/O errors are only logged, and the indicator stays visible.
                        LogUtil.logWarning(TAG, e.getMessage(), e);

                    }
                    break;

                // Status 16 is a failed download: the indicator is hidden and the download dialog
                // is shown with the status text.
                case 16:

                    Uri contentUri = ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, downloadInfo.id);
                    Intent hideIndicator = new Intent("android.intent.action.DOWNLOAD_HIDE", contentUri, context, DownloadReceiver.class);
                    context.sendBroadcast(hideIndicator);

                    LogUtil.logError(TAG, "STATUS_FAILED:" + VelviliaUtil.downloadStatusText(context, downloadInfo));
                    DialogUtil.showDownloadDialog(fragment.downloadStore, fragment, downloadInfo, VelviliaUtil.downloadStatusText(context, downloadInfo), fragment.ads);

                    break;

                default:
                    break;

            }
        } else {
            // With no download row, a download starts only if the space check for the item's size
            // passes, and updateDownloadState then begins showing its progress.
            if (VelviliaUtil.hasEnoughSpace(context, fragment.ads.size)) {
                VelviliaUtil
                        .startDownload(
                                context,
                                fragment.ads);

                fragment.updateDownloadState();
            }
        }
    }


    /**
     * Gives DialogCallback users the activity the fragment is currently attached to.
     */
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }
}
