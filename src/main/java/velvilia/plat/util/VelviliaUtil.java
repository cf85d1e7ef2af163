package velvilia.plat.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import velvilia.plat.AdItem;
import velvilia.plat.AdStep;
import velvilia.plat.CheckItem;
import velvilia.plat.LocalService;
import velvilia.plat.VelviliaConnect;
import velvilia.plat.downloads.DownloadDao;
import velvilia.plat.downloads.DownloadInfo;
import velvilia.plat.downloads.DownloadsContract;
import velvilia.plat.lib.ofd.localapps.AppInfo;
import velvilia.plat.lib.ofd.localapps.LocalAppStore;
import velvilia.plat.lib.ofd.sysinfo.SystemPropertyHelper;

/**
 * Helpers of the offer-wall screens: the server's configuration, list state and filters, apps,
 * downloads and installs, trial times, event reports, dialogs and small formatting and layout
 * helpers.
 */
public final class VelviliaUtil {
    private static final String TAG = LogUtil.makeTag(VelviliaUtil.class);

    /**
     * Trial seconds when an ad names none.
     */
    private static final int DEFAULT_EXP_TIME = 180;

    /**
     * Upload limits for a portrait picture; landscape pictures swap them.
     */
    public static int uploadMaxWidth = 720;
    public static int uploadMaxHeight = 1280;

    static Context appContext;

    private static volatile boolean configLoaded;
    private static volatile int adsStatus = 1;
    private static volatile String adsClosedMessage = "";

    private static final Set<String> loadedFragments = Collections.synchronizedSet(new HashSet<String>());
    private static long lastClickTime;
    private static String lastProgressText;
    private static int lastProgress;

    private VelviliaUtil() {
    }

    // ---------------------------------------------------------------- connector and configuration

    /**
     * The permission the offer wall's receivers ask of a sender. It is signature-level and held by
     * this app, so only the app's own broadcasts reach them.
     */
    public static String broadcastPermission(Context context) {
        return context.getPackageName() + ".permission.VELVILIA_BROADCAST";
    }

    /**
     * Sets up the connector (once per process) with the application context.
     */
    public static VelviliaConnect getVelviliaConnect(Context context) {
        appContext = context.getApplicationContext();
        return VelviliaConnect.init(appContext);
    }

    /**
     * Fetches the offer wall's configuration (blocking): whether the ads are open (status 0 =
     * closed, with a message to show) and whether the help footer is offered.
     */
    public static void loadConfig(Context context) {
        getVelviliaConnect(context);
        VelviliaResponse response = new VelviliaResponse(VelviliaConnect.requestConfig());
        if (!response.checkResult(null, "config")) {
            return;
        }
        try {
            JSONObject config = (JSONObject) new JSONTokener(response.body).nextValue();
            adsStatus = config.optInt("status", 1);
            adsClosedMessage = config.optString("msg", "");
            context.getSharedPreferences("mtPrefrences", 0).edit()
                    .putBoolean("help_footer", config.optInt("help") == 1).commit();
            configLoaded = true;
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
    }

    public static boolean isConfigLoaded() {
        return configLoaded;
    }

    public static int getAdsStatus() {
        return adsStatus;
    }

    public static String getAdsClosedMessage() {
        return adsClosedMessage;
    }

    /**
     * As the last configuration said; false until one has been loaded on this install.
     */
    public static boolean isHelpFooterEnabled(Context context) {
        return context.getSharedPreferences("mtPrefrences", 0).getBoolean("help_footer", false);
    }

    // ---------------------------------------------------------------- list state

    public static boolean hasLoadedFragment(Context context, Class<?> fragment) {
        return loadedFragments.contains(fragment.getName());
    }

    public static void markFragmentLoaded(Context context, Class<?> fragment) {
        loadedFragments.add(fragment.getName());
    }

    /**
     * nextRefresh is the server's "next_refresh": the time (seconds since the epoch) after which
     * the list should be loaded again; -1 or 0 means never.
     */
    public static boolean isRefreshDue(long nextRefresh) {
        return nextRefresh > 0 && System.currentTimeMillis() / 1000 >= nextRefresh;
    }

    /**
     * Called when a page goes away: drops the pictures held in memory.
     */
    public static void releaseResources() {
        PicassoHolder.clearMemoryCache();
    }

    // ---------------------------------------------------------------- filters

    public static boolean containsId(JSONArray ids, long id) {
        if (ids == null) {
            return false;
        }
        for (int i = 0; i < ids.length(); i++) {
            if (ids.optLong(i, -1) == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * An install task (status 0) whose app is already on the device cannot be done any more,
     * unless its install was started here; every other ad is shown.
     */
    public static boolean isAdAvailable(Context context, AdItem ad) {
        if (ad.status != 0 || !SystemPropertyHelper.isPackageInstalled(context, ad.packageName)) {
            return true;
        }
        return "doing".equals(PrefsUtil.getString(context, ad.packageName + ":" + ad.id));
    }

    /**
     * Check-in tasks need their app installed.
     */
    public static boolean isValidAd(Context context, AdItem ad) {
        return SystemPropertyHelper.isPackageInstalled(context, ad.packageName);
    }

    public static List<AdItem> filterValidTasks(Context context, List<AdItem> items) {
        List<AdItem> valid = new ArrayList<>();
        for (AdItem item : items) {
            if (isValidAd(context, item)) {
                valid.add(item);
            }
        }
        return valid;
    }

    /**
     * A deep task that starts by installing an app (ad type 2, not installed through the offer
     * wall yet) is hidden when that app is on the device already.
     */
    public static boolean isDeepVisible(Context context, CheckItem item) {
        return !(item.adType == 2 && item.installStatus == 0
                && SystemPropertyHelper.isPackageInstalled(context, item.packageName));
    }

    // ---------------------------------------------------------------- apps

    /**
     * Starts the app's launcher activity; false when it has none (not installed).
     */
    public static boolean openApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * The package an APK file declares, or null when the file is not a readable package.
     */
    public static PackageInfo getArchivePackageInfo(Context context, String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageArchiveInfo(path, 0);
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
            return null;
        }
    }

    public static ArrayList<AppInfo> getInstalledApps(Context context) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            if (packageInfo.applicationInfo == null) {
                continue;
            }
            AppInfo info = new AppInfo();
            info.name = String.valueOf(packageInfo.applicationInfo.loadLabel(pm));
            info.packageName = packageInfo.packageName;
            info.versionName = packageInfo.versionName;
            info.versionCode = packageInfo.versionCode;
            info.publicSourceDir = packageInfo.applicationInfo.publicSourceDir;
            info.flagSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1 : 0;
            if (info.publicSourceDir != null) {
                info.size = new File(info.publicSourceDir).length();
            }
            info.firstInstallTime = packageInfo.firstInstallTime;
            info.lastUpdateTime = packageInfo.lastUpdateTime;
            apps.add(info);
        }
        return apps;
    }

    /**
     * Checks what viewing an ad needs (a connection) and gathers the installed apps the server
     * asks for; the result reads like a server reply whose data holds "apps", or a "msg" on a
     * failure.
     */
    public static VelviliaResponse checkEnvironment(Context context) {
        try {
            JSONObject data = new JSONObject();
            boolean ok = isOnline(context);
            if (ok) {
                LocalAppStore.initIfEmpty(context);
                JSONArray apps = new JSONArray();
                ArrayList<AppInfo> infos = LocalAppStore.queryAll(context);
                if (infos != null) {
                    for (AppInfo info : infos) {
                        if (info.flagRemove == 0 && info.flagSystem == 0) {
                            apps.put(info.packageName);
                        }
                    }
                }
                data.put("apps", apps);
            } else {
                data.put("msg", "网络连接不可用，请检查网络");
            }
            return new VelviliaResponse(new JSONObject().put("isok", ok).put("data", data.toString()).toString());
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
            return new VelviliaResponse(null);
        }
    }

    /**
     * The apps of a checkEnvironment result that are still installed.
     */
    public static JSONArray getAppList(Context context, VelviliaResponse environment) {
        JSONArray installed = new JSONArray();
        try {
            JSONArray apps = ((JSONObject) new JSONTokener(environment.body).nextValue()).optJSONArray("apps");
            for (int i = 0; apps != null && i < apps.length(); i++) {
                if (SystemPropertyHelper.isPackageInstalled(context, apps.optString(i))) {
                    installed.put(apps.optString(i));
                }
            }
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        return installed;
    }

    // ---------------------------------------------------------------- downloads and installs

    /**
     * Launches the package installer for an APK file. Files of the download rows are handed over
     * through DownloadProvider, others as file URIs (older platforms only).
     */
    public static void installApk(Context context, String path) {
        Uri uri = null;
        Cursor cursor = context.getContentResolver().query(DownloadsContract.CONTENT_URI,
                new String[]{DownloadsContract.COLUMN_ID}, DownloadsContract.COLUMN_LOCAL_PATH + "=?",
                new String[]{path}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    uri = ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, cursor.getLong(0));
                }
            } finally {
                cursor.close();
            }
        }
        if (uri == null) {
            uri = Uri.fromFile(new File(path));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
            showToast(context, "无法打开安装程序");
        }
    }

    /**
     * Starts downloading the ad's app.
     */
    public static void startDownload(Context context, AdItem ad) {
        new DownloadDao(context, context.getPackageName()).enqueue(ad, getExpTime(ad));
        showToast(context, "开始下载" + (ad.name == null ? "" : ad.name));
    }

    /**
     * size is the ad's size text such as "12.5M" or "800KB"; false (with a toast) when the
     * download directory has less room than that. A size that does not parse passes.
     */
    public static boolean hasEnoughSpace(Context context, String size) {
        long needed = parseSize(size);
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (needed > 0 && dir.getUsableSpace() < needed) {
            showToast(context, "存储空间不足，请清理后再下载");
            return false;
        }
        return true;
    }

    private static long parseSize(String size) {
        if (size == null) {
            return -1;
        }
        Matcher m = Pattern.compile("([0-9]+(?:\\.[0-9]+)?)\\s*([KMG]?)B?", Pattern.CASE_INSENSITIVE).matcher(size.trim());
        if (!m.find()) {
            return -1;
        }
        double value = Double.parseDouble(m.group(1));
        String unit = m.group(2).toUpperCase(Locale.US);
        long factor = unit.equals("K") ? 1024L : unit.equals("M") ? 1024L * 1024 : unit.equals("G") ? 1024L * 1024 * 1024 : 1;
        return (long) (value * factor);
    }

    /**
     * A new trial session of the ad's app begins: the download row counts it and notes when.
     */
    public static void updateDownload(DownloadDao dao, AdItem ad) {
        DownloadInfo info = dao.getDownloadInfo(ad.id);
        if (info == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_NUM, info.num + 1);
        values.put(DownloadsContract.COLUMN_AD_POINT, System.currentTimeMillis());
        dao.update(ad.id, values);
    }

    /**
     * The downloaded file is about to be installed: the row takes the ad's current state, and the
     * first trial session starts now.
     */
    public static void updateDownloadRecord(DownloadDao dao, AdItem ad, DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_AD_STATUS, ad.status);
        values.put(DownloadsContract.COLUMN_EXP_TIME, getExpTime(ad));
        values.put(DownloadsContract.COLUMN_NUM, 1);
        values.put(DownloadsContract.COLUMN_AD_POINT, System.currentTimeMillis());
        dao.update(info.id, values);
    }

    public static Cursor queryDownload(Context context, long id) {
        return context.getContentResolver().query(ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, id),
                null, null, null, null);
    }

    public static Cursor queryDownloads(Context context) {
        return context.getContentResolver().query(DownloadsContract.CONTENT_URI, null, null, null,
                DownloadsContract.COLUMN_LAST_MODIFIED + " DESC");
    }

    /**
     * What went wrong with a download, for the user.
     */
    public static String downloadStatusText(Context context, DownloadInfo info) {
        switch (info.status) {
            case DownloadsContract.STATUS_SUCCESSFUL:
                return "“" + info.title + "”的安装包已被删除";
            case DownloadsContract.STATUS_FAILED:
                return "“" + info.title + "”下载失败" + (TextUtils.isEmpty(info.reason) ? "" : "(" + info.reason + ")");
            case DownloadsContract.STATUS_PAUSED:
                return "“" + info.title + "”下载已暂停";
            default:
                return "“" + info.title + "”正在下载";
        }
    }

    /**
     * Notes the latest progress announced by the download broadcasts.
     */
    public static void updateDownloadProgress(String percentText, int percent) {
        lastProgressText = percentText;
        lastProgress = percent;
    }

    /**
     * The bar follows the rounded percentage shown beside it ("99.6%" shows as "100%"), so the
     * progress is taken from that text when it holds a number.
     */
    public static int adjustProgress(String percentText, int progress) {
        if (percentText != null) {
            Matcher m = Pattern.compile("[0-9]+").matcher(percentText);
            if (m.find()) {
                return Math.max(0, Math.min(100, Integer.parseInt(m.group())));
            }
        }
        return progress;
    }

    /**
     * Before a check-in starts from the list: a connection is needed.
     */
    public static boolean isReadyToInstall(Activity activity) {
        return activity != null && !activity.isFinishing() && checkNetwork(activity);
    }

    // ---------------------------------------------------------------- trial time

    /**
     * Seconds the app has to be used for the ad's current step (the step in progress, else the
     * first one still locked); DEFAULT_EXP_TIME when the ad names none.
     */
    public static int getExpTime(AdItem ad) {
        int seconds = 0;
        if (ad.steps != null) {
            for (AdStep step : ad.steps) {
                if (step.status == 1) {
                    seconds = step.seconds;
                    break;
                }
            }
            if (seconds <= 0) {
                for (AdStep step : ad.steps) {
                    if (step.status == 0) {
                        seconds = step.seconds;
                        break;
                    }
                }
            }
        }
        return seconds > 0 ? seconds : DEFAULT_EXP_TIME;
    }

    /**
     * "HH:MM:SS", with the days in front when there are any ("2天03:04:05").
     */
    public static String formatCountdown(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", (seconds % 86400) / 3600, (seconds % 3600) / 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }

    /**
     * The deep steps follow the ad's own steps.
     */
    public static boolean hasFirstLink(AdItem ad) {
        return ad.deepSteps != null && !ad.deepSteps.isEmpty();
    }

    // ---------------------------------------------------------------- foreground detection modes

    /**
     * Usage statistics tell the foreground app on Lollipop and later once the user has granted
     * usage access to this app.
     */
    public static boolean isUsageStatsMode() {
        Context context = appContext;
        if (context == null || Build.VERSION.SDK_INT < 21) {
            return false;
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * The running-process list shows other apps only before Android 5.1.
     */
    public static boolean isRunningProcessMode(Context context) {
        return Build.VERSION.SDK_INT < 22;
    }

    /**
     * Other apps' /proc entries can be read only before Android 7.
     */
    public static boolean isProcFsMode(Context context) {
        return Build.VERSION.SDK_INT < 24;
    }

    /**
     * Both the app's target and the device are at least the given API level.
     */
    public static boolean isTargetAtLeast(Context context, int level) {
        return Build.VERSION.SDK_INT >= level && context.getApplicationInfo().targetSdkVersion >= level;
    }

    // ---------------------------------------------------------------- reports

    /**
     * Sends an event to the server through LocalService (TRACK.EVENT).
     */
    public static void reportEvent(Context context, String category, String action, JSONObject data) {
        try {
            Intent intent = new Intent(context, LocalService.class);
            intent.setAction("velvilia.plat.intent.action.TRACK.EVENT");
            intent.putExtra("category", category);
            intent.putExtra("action", action);
            intent.putExtra("tdata", data == null ? "{}" : data.toString());
            context.startService(intent);
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
    }

    /**
     * A page event: the map's "key" names it.
     */
    public static void reportEvent(Context context, HashMap<String, String> event) {
        reportEvent(context, "event", event.get("key"), new JSONObject(event));
    }

    public static void reportDownloadEvent(Context context, String category, String action, DownloadInfo info) {
        JSONObject data = new JSONObject();
        try {
            info.appendExtras(data);
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        reportEvent(context, category, action, data);
    }

    /**
     * The user goes on with the trial of an ad.
     */
    public static void reportContinue(Context context, long id, int kind, long timestamp) {
        try {
            reportEvent(context, "ad", "continue", new JSONObject().put("id", id).put("kind", kind).put("timestamp", timestamp));
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
    }

    /**
     * The user goes on with a deep step (upload or web task).
     */
    public static void recordStep(Context context, CheckItem step) {
        try {
            reportEvent(context, "step", "progress", new JSONObject().put("id", step.id).put("aid", step.adId)
                    .put("kind", step.kind).put("type", step.type));
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
    }

    // ---------------------------------------------------------------- messages and dialogs

    /**
     * Shows the text (nothing for an empty one); safe from any thread.
     */
    public static void showToast(final Context context, final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * A message (HTML) with an OK button.
     */
    public static void showMessageDialog(Context context, String title, String msg) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Html.fromHtml(msg == null ? "" : msg))
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * The installed app is not the offer wall's package: offers to uninstall it.
     */
    public static void showInstallWarning(final Context context, String title, String msg, final AdItem ad) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("去卸载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + ad.packageName));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            LogUtil.logWarning(TAG, e.getMessage(), e);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * A "loading" dialog that the caller dismisses.
     */
    public static AlertDialog showProgressDialog(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dpToPx(context, 20);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        text.setText(ResourceUtil.getString(context, "velvilia_loading"));
        layout.addView(text);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    // ---------------------------------------------------------------- formatting and layout

    /**
     * Points without trailing zeros: 1.0 gives "1", 0.50 gives "0.5".
     */
    public static String formatAward(double award) {
        return new DecimalFormat("0.##").format(award);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * The largest power of two that keeps the decoded picture at least reqWidth x reqHeight.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sampleSize;
        }
        while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * A picture file of a kind the server accepts (JPEG, PNG, WebP, BMP, GIF) and at most 10 MB.
     */
    public static boolean isSupportedImage(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        boolean type = lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".bmp") || lower.endsWith(".gif");
        File file = new File(path);
        return type && file.isFile() && file.length() <= 10L * 1024 * 1024;
    }

    /**
     * True for a second tap within 800 ms of the last accepted one.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 800) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // ---------------------------------------------------------------- network and URLs

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * isOnline, telling the user when not.
     */
    public static boolean checkNetwork(Context context) {
        if (isOnline(context)) {
            return true;
        }
        showToast(context, "网络连接不可用，请检查网络");
        return false;
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * The URL without the cache-busting "tt" parameter and without a trailing "/", "?" or "&", so
     * two loads of the same page compare equal.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String result = url.replaceAll("([?&])tt=[0-9]*&?", "$1");
        while (result.endsWith("?") || result.endsWith("&") || result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static String stackTraceOf(Throwable throwable) {
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        throwable.printStackTrace(writer);
        writer.flush();
        return out.toString();
    }
}
