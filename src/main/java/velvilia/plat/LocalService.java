package velvilia.plat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import velvilia.plat.downloads.DownloadDao;
import velvilia.plat.downloads.DownloadInfo;
import velvilia.plat.downloads.DownloadsContract;
import velvilia.plat.lib.ofd.process.ProcStatParser;
import velvilia.plat.lib.ofd.process.ProcessInfo;
import velvilia.plat.lib.ofd.process.ProcessStat;
import velvilia.plat.receiver.AppStatusReceiver;
import velvilia.plat.receiver.NetworkStatusReceiver;
import velvilia.plat.util.LocationHelper;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaResponse;
import velvilia.plat.util.VelviliaUtil;
import velvilia.plat.util.PrefsUtil;
import velvilia.plat.util.ResourceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 获奖倒计时
 */
public class LocalService extends Service {
    private static final String COUNTTIMER_ACTION = "velvilia.plat.intent.action.COUNTTIMER";
    private static final String PENDING_START_COUNTTIMER_ACTION = "velvilia.plat.intent.action.PENDING.COUNTTIMER";
    private static final String START_COUNTTIMER_ACTION = "velvilia.plat.intent.action.START.COUNTTIMER";
    private static final String CANNEL_COUNTTIMER_ACTION = "velvilia.plat.intent.action.CANNEL.COUNTTIMER";
    private static final String TRACK_EVENT = "velvilia.plat.intent.action.TRACK.EVENT";
    private static final String DOWNLOAD_COMPLETE_ACTION = "velvilia.plat.intent.action.DOWNLOAD_COMPLETE";
    private static final String OPEN_COMPLETE_ACTION = "velvilia.plat.intent.action.OPEN.COMPLETE";
    private static final String CONNECTIVITY_CHANGE_EVENT = "velvilia.plat.intent.action.CONNECTIVITY_CHANGE.EVENT";
    private static final String ADS_UPDATE_POINT = "velvilia.plat.intent.action.ADS.UPDATE.POINT";
    private static final String ADS_VERIFY_SUCCESS = "velvilia.plat.intent.action.ADS.VERIFY.SUCCESS";
    private static final String ADS_CHECK_SUCCESS = "velvilia.plat.intent.action.ADS.CHECK.SUCCESS";
    private static final String UPDATE_UI = "velvilia.plat.intent.action.UPDATE.UI";
    private static final String POINT_NOTIFY_EVENT = "velvilia.plat.intent.action.POINT_NOTIFY.EVENT";

    private static final int VELVILIA_AUDIT_STATUS_SUCCESS = 0;
    private static final int VELVILIA_AUDIT_STATUS_CMPLETE = 20;

    private static final int START_COUNTTIMER_MESSAGE = 10;
    private static final int START_DOWN_COUNTTIMER_MESSAGE = 20;
    private static final int REDELIVERY_COUNTTIMER_MESSAGE = 30;
    private static final int CANNEL_COUNTTIMER_MESSAGE = 40;
    private static final int CHECK = 50;
    private static final int OPEN_COMPLETE_VISIBLE = 60;
    private static final int TRACK_MESSAGE = 70;
    private static final int CHECK_CONNECTIVITY_EVENT = 80;

    static final String TAG = LogUtil.makeTag(LocalService.class);
    private long tickInterval = 5000;
    long aid;
    private String packageName;
    private int expTime;
    private int millisInFuture;
    private int status;
    private String identityToken;
    int millisLeft;
    private volatile Looper looper;
    private volatile ServiceHandler handler;
    private CountTimer countTimer;
    private boolean pendingStart;
    List<Integer> foregroundSamples = new ArrayList<>();
    static LocalService instance;
    public LocationHelper locationListener = null;
    private boolean runningProcessModeChecked = false;
    private boolean runningProcessMode = false;
    private boolean procFsModeChecked = false;
    private boolean procFsMode = false;
    private boolean isCountedForeground;
    AtomicBoolean checkLock = new AtomicBoolean(false);
    private static String initError = "-1";

    static String getInitError() {
        return initError;
    }

    Object networkCallback = null;

    AppStatusReceiver appStatusReceiver = new AppStatusReceiver();

    /**
     * The broadcast is limited to this app's own package.
     */
    private void sendPointBroadcast(Context context, String msg, AdItem adItem) {
        Intent intent = new Intent(POINT_NOTIFY_EVENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra("ads", adItem);
        intent.putExtra("msg", msg);
        sendBroadcast(intent);
    }

    /**
     * Does nothing until onCreate has set instance. The package is judged with isForeground before
     * the timer is cancelled.
     */
    public static void updateForeground() {
        if (instance != null) {
            boolean isForeground = instance.isForeground(instance.packageName);
            instance.cancelCountTimer(isForeground);
        }
    }

    private boolean isTimerRunning() {
        return countTimer != null || pendingStart;
    }

    public static int getMillisLeftOrDefault(long aid, int defaultMillis) {
        int millisLeft = defaultMillis;
        if (instance != null) {
            millisLeft = instance.getMillisLeft(aid,defaultMillis);
        }
        return millisLeft;
    }

    /**
     * 根据指定的进程名称，来查找进程对象。
     * @param packageName 进程名称
     * @return 如果找到对应的进程对象则返回该对象，否则返回null。
     */
    public static ProcessInfo findProcessByName(String packageName) {
        // Scans /proc from the end of the listing. Non-numeric entries fail the parse and are
        // skipped.
        File[] files = new File("/proc").listFiles();
        for (int i = files.length-1; i >= 0; i--) {
            File file = files[i];
            if (file.isDirectory()) {
                try {
                    int pid = Integer.parseInt(file.getName());
                    ProcessStat ps = new ProcessStat(pid);
                    if (packageName.equals(ps.name)) {

                        String name = "";
                        try {
                            String[] args = ProcStatParser.parse(ps.pid).fields;
                            // fields[3] is taken as the parent pid. If that lookup fails, name
                            // stays empty and the process is accepted.
                            ProcessStat parentStat = new ProcessStat(Integer.parseInt(args[3]));
                            name = parentStat.name;
                        } catch (Throwable ev) {
                        }
                        // a process whose parent carries the same name is skipped
                        if (!packageName.equals(name)) {
                            ProcessInfo process = new ProcessInfo(pid);
                            LogUtil.logWarning(TAG, "Process find packageName:" + packageName);
                            return process;
                        } else {
                            LogUtil.logInfo(TAG, "PpidName name equals:" + name+" WARN WARN WARN !!!");
                        }
                    }
                } catch (NumberFormatException e) {
                    continue;
                } catch (Exception e) {
                    continue;
                }
            }
        }
        return null;
    }

    public static long getAid() {
        long aid = 0;
        if (instance != null) {
            aid = instance.aid;
        }
        return aid;
    }

    final class CountTimer extends CountDownTimer {
        private long stopTimeInFuture;
        private ProcessInfo appProcess = null;

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The deadline is kept here as well because CountDownTimer does not expose its own.
            // cancelCountTimer and CANNEL_COUNTTIMER_MESSAGE read the remaining time from it.
            stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
            LogUtil.logWarning(TAG, "MyCount：elapsedRealtime:" + SystemClock.elapsedRealtime() + " mStopTimeInFuture:" + stopTimeInFuture);
        }

        /**
         * Takes one foreground sample (1 or 0) and persists the whole countdown state to
         * "jsonString" on every tick. The REDELIVERY and START paths can then rebuild the sample
         * list after a restart. Modes are tried in order: usage stats, then running processes,
         * then /proc.
         */
        private void saveState() {
            if (VelviliaUtil.isUsageStatsMode()) {
                boolean isApp = LocalService.this.isForegroundByUsageStats(packageName);
                if (!isApp) {
                    foregroundSamples.add(0);
                    LogUtil.logWarning(TAG, "MyCount is FOREGROUND :false");
                } else {
                    foregroundSamples.add(1);
                    LogUtil.logWarning(TAG, "MyCount is FOREGROUND :true");
                }
            } else {
                if (isRunningProcessMode()) {
                    boolean isApp = isAppForeground(packageName);
                    if (!isApp) {
                        foregroundSamples.add(0);
                        LogUtil.logWarning(TAG, "MyCount is FOREGROUND :false");
                    } else {
                        foregroundSamples.add(1);
                        LogUtil.logWarning(TAG, "MyCount is FOREGROUND :true");
                    }
                } else if (isProcFsMode()) {
                    if (appProcess != null) {
                        try {
                            ProcessInfo process = new ProcessInfo(appProcess.pid);
                            LogUtil.logWarning(TAG, "pid process pid:" + process.pid + " name:" + process.name);
                            // The cached pid may since have been reused by another process. The
                            // name check guards against sampling the wrong one, and a mismatch
                            // triggers a fresh scan by name.
                            if (packageName.equals(process.name)) {
                                if (process.foreground) {
                                    foregroundSamples.add(1);
                                    LogUtil.logWarning(TAG, "MyCount is FOREGROUND(pid) :true");
                                } else {
                                    foregroundSamples.add(0);
                                    LogUtil.logWarning(TAG, "MyCount is FOREGROUND(pid) :false");
                                }
                            } else {
                                LogUtil.logInfo(TAG, "pid process not equals old pid:" + appProcess.pid + "old name:" + appProcess.name);
                                ProcessInfo process2 = findProcessByName(packageName);
                                if (process2 == null) {
                                    foregroundSamples.add(0);
                                    LogUtil.logWarning(TAG, "MyCount is FOREGROUND(null) :false");
                                } else {
                                    if (process2.foreground) {
                                        foregroundSamples.add(1);
                                        LogUtil.logWarning(TAG, "MyCount is FOREGROUND :true");
                                    } else {
                                        foregroundSamples.add(0);
                                        LogUtil.logWarning(TAG, "MyCount is FOREGROUND :false");
                                    }
                                }
                                // The scan result replaces the cached process even when it is
                                // null, so the next tick scans again.
                                appProcess = process2;
                            }
                        } catch (Exception e) {
                            LogUtil.logWarning(TAG, e.getMessage(), e);
                            LogUtil.logInfo(TAG, "appProcess try");
                            ProcessInfo process2 = findProcessByName(packageName);
                            if (process2 == null) {
                                foregroundSamples.add(0);
                                LogUtil.logWarning(TAG, "MyCount is FOREGROUND(null) :false");
                            } else {
                                if (process2.foreground) {
                                    foregroundSamples.add(1);
                                    LogUtil.logWarning(TAG, "MyCount is FOREGROUND :true");
                                } else {
                                    foregroundSamples.add(0);
                                    LogUtil.logWarning(TAG, "MyCount is FOREGROUND :false");
                                }
                            }
                            appProcess = process2;
                        }
                    } else {
                        LogUtil.logWarning(TAG, "androidAppProcess null");
                        ProcessInfo process = findProcessByName(packageName);
                        if (process == null) {
                            foregroundSamples.add(0);
                            LogUtil.logWarning(TAG, "MyCount is FOREGROUND(null) :false");
                        } else {
                            if (process.foreground) {
                                foregroundSamples.add(1);
                                LogUtil.logWarning(TAG, "MyCount is FOREGROUND :true");
                            } else {
                                foregroundSamples.add(0);
                                LogUtil.logWarning(TAG, "MyCount is FOREGROUND :false");
                            }
                        }

                        appProcess = process;
                    }
                } else {
                    foregroundSamples.add(0);
                    LogUtil.logWarning(TAG, "FOREGROUND ignored");
                }
            }
            JSONObject json = new JSONObject();
            try {
                json.put("aid", aid);
                json.put("apackageName", packageName);
                json.put("expTime", expTime);
                json.put("millisInFuture", millisInFuture);
                json.put("status", status);
                json.put("list", foregroundSamples);
                json.put("identityToken", identityToken);
                if (appProcess != null) {
                    json.put("pid", appProcess.pid);
                } else {
                    // -1 marks "no known process". The REDELIVERY path tests for it before opening
                    // the pid.
                    json.put("pid", -1);
                }
                String jsonstr = json.toString();
                PrefsUtil.putString(LocalService.this.getApplicationContext(), "jsonString", jsonstr);
                LogUtil.logWarning(TAG, "save  jsonString");
            } catch (Exception e) {
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }
        }


        /**
         * Returns whole seconds left, not milliseconds. For example, a stop at 125000 with the
         * clock at 100000 gives 25.
         */
        public final int getMillisLeft() {
            LogUtil.logWarning(TAG, "getMillisLeft mStopTimeInFuture:" + stopTimeInFuture + " elapsedRealtime:" + SystemClock.elapsedRealtime());
            int millisLeft = (int) ((stopTimeInFuture - SystemClock.elapsedRealtime()) / 1000);
            LogUtil.logWarning(TAG, "getMillisLeft:" + millisLeft);
            return millisLeft;
        }

        @Override
        public final void onFinish() {
            LogUtil.logWarning(TAG, "MyCount onFinish!");
            // One extra sample is taken at finish, but only when expTime is above 10.
            if (expTime > 10) {
                LogUtil.logWarning(TAG, "appExpTime tick");
                saveState();
            }

            // With no detection mode enabled, saveState only records 0s. The vote is therefore
            // skipped and the run is treated as foreground.
            if (!VelviliaUtil.isUsageStatsMode() && !isRunningProcessMode() && !isProcFsMode()) {
                LogUtil.logWarning(TAG, "checkForeground ignored");
                isCountedForeground = true;
            } else {
                // Majority vote over the samples, where a tie counts as foreground. For example,
                // three 1s and three 0s pass. The check in isForeground uses a strict majority
                // instead.
                isCountedForeground = Collections.frequency(foregroundSamples, 1) >=
                        Collections.frequency(foregroundSamples, 0);
            }
            if (isCountedForeground) {
                // A CHECK is sent straight away when millisInFuture is 20 or more. Otherwise it is
                // delayed by 1500 ms.
                if (millisInFuture>=20){
                    handler.sendEmptyMessage(CHECK);
                }else{
                    handler.sendEmptyMessageDelayed(CHECK, 1500);
                }
            } else {
                // On a failed vote, clearing millisLeft makes getMillisLeft fall back to the
                // caller's default.
                millisLeft = 0;
            }
            foregroundSamples.clear();
            // Clearing the reference marks the count as over for isTimerRunning. That lets
            // DOWNLOAD_COMPLETE and OPEN_COMPLETE_VISIBLE open downloads again.
            countTimer = null;
            LogUtil.logWarning(TAG, "MyCount onFinish count1 :" + isCountedForeground);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            LogUtil.logWarning(TAG, "MyCount onTick " + millisUntilFinished);
            saveState();
        }
    }


    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == START_COUNTTIMER_MESSAGE) {
                pendingStart = false;
                if (countTimer != null) {
                    countTimer.cancel();
                    countTimer = null;
                    // A restart at full length discards the old samples. A shorter restart, where
                    // expTime differs from millisInFuture, keeps them.
                    if (expTime == millisInFuture) {
                        foregroundSamples.clear();
                        LogUtil.logWarning(TAG, "count clear");
                    }
                    isCountedForeground = false;
                }
                // millisInFuture is in seconds and the timer takes milliseconds, hence the factor
                // of 1000. Samples are taken every tickInterval, which is 5000 ms.
                countTimer = new CountTimer(millisInFuture * 1000, tickInterval);
                // A shorter restart with no samples in memory reloads them from the saved state.
                // This happens only when the saved aid matches the current one.
                if (expTime != millisInFuture && foregroundSamples.size() == 0) {
                    String jsonString = PrefsUtil.getString(LocalService.this.getApplicationContext(), "jsonString");
                    LogUtil.logWarning(TAG, "resetCount jsonString:" + jsonString);
                    try {
                        if (!TextUtils.isEmpty(jsonString)) {
                            JSONObject json = new JSONObject(jsonString);
                            int jaid = json.getInt("aid");
                            if (aid == jaid) {
                                String jslist = json.getString("list");
                                JSONArray jsa = new JSONArray(jslist);
                                for (int i = 0; i < jsa.length(); i++) {
                                    int it = jsa.getInt(i);
                                    foregroundSamples.add(it);
                                }
                            } else {
                                LogUtil.logInfo(TAG, "aid:" + aid + " jaid:" + jaid);
                            }
                        } else {
                            LogUtil.logInfo(TAG, "jsonString is null");
                        }
                    } catch (Exception e) {
                        LogUtil.logWarning(TAG, e.getMessage(), e);
                    }

                }
                countTimer.start();
            } else if (msg.what == START_DOWN_COUNTTIMER_MESSAGE) {
                pendingStart = false;
                if (countTimer != null) {
                    countTimer.cancel();
                    countTimer = null;
                    foregroundSamples.clear();
                    isCountedForeground = false;
                }
                // START_DOWN always begins a fresh count, with no samples carried over.
                countTimer = new CountTimer(millisInFuture * 1000, tickInterval);
                countTimer.start();
            } else if (msg.what == CANNEL_COUNTTIMER_MESSAGE) {
                if (countTimer != null) {
                    // The remaining seconds are kept so getMillisLeft can offer them to callers
                    // after the cancel.
                    millisLeft = countTimer.getMillisLeft();
                    LogUtil.logWarning(TAG, "CANNEL_COUNTTIMER_MESSAGE millisLeft:" + millisLeft);
                    countTimer.cancel();
                    countTimer = null;
                }
                foregroundSamples.clear();
                isCountedForeground = false;
            } else if (msg.what == CHECK) {
                if (countTimer != null) {
                    countTimer.cancel();
                    countTimer = null;
                }
                // Status 0 goes to verifyInstall and status 20 to checkIn. Any other status only
                // logs.
                if (status == VELVILIA_AUDIT_STATUS_SUCCESS) {
                    // Only one verify or check-in request runs at a time. A CHECK arriving
                    // meanwhile is dropped, not queued. The lock is released whether or not the
                    // request threw.
                    if (checkLock.compareAndSet(false, true)) {
                        Context context = getApplicationContext();
                        long aid = LocalService.this.aid;
                        String packName = LocalService.this.packageName;
                        try {

                            DownloadDao dd = new DownloadDao(context,LocalService.this.getPackageName());
                            long offset = aid;
                            int num = 1;
                            long adPoint = 0;
                            DownloadInfo info = dd.getDownloadInfo(offset);
                            if (info != null) {
                                num = info.num;
                                adPoint = info.adPoint;
                            }
                            VelviliaUtil.getVelviliaConnect(LocalService.this);
                            String resp = VelviliaConnect.verifyInstall(offset, num,adPoint, expTime, millisInFuture);

                            VelviliaResponse response = new VelviliaResponse(resp);
                            if (response.checkResult(null, "install")) {
                                // 返回成功
                                JSONObject json = (JSONObject) new JSONTokener(response.body).nextValue();
                                double thisAwarded = json.optDouble("awarded");
                                String awardMsg = json.optString("msg");
                                int isDlg = json.optInt("dlg");
                                int nopen = json.optInt("nopen");
                                if (isDlg != 0) {
                                    VelviliaUtil.showToast(LocalService.this, awardMsg);
                                }
                                // Only the verify path removes the per-ad "package:aid" key. Both
                                // paths set the installed time to -1.
                                PrefsUtil.remove(context, packName + ":" + aid);
                                PrefsUtil.putLong(context, packName + "package_installed_time", -1);
                                millisLeft = 0;
                                JSONObject voAdsJson = json.getJSONObject("ad").getJSONObject("ad");
                                AdItem adItem = new AdItem(voAdsJson);
                                // The point update is broadcast only for a positive award. A
                                // positive award with nopen 1 also raises the point notification.
                                if (thisAwarded > 0) {
                                    Intent intent = new Intent(ADS_UPDATE_POINT);
                                    intent.setPackage(context.getPackageName());
                                    intent.putExtra("ads", adItem);
                                    sendBroadcast(intent);
                                    if (nopen == 1) {
                                        sendPointBroadcast(context, awardMsg, adItem);
                                    }
                                }
                                Intent intent = new Intent(ADS_VERIFY_SUCCESS);
                                intent.setPackage(context.getPackageName());
                                intent.putExtra("ads", adItem);
                                intent.putExtra("awarded", thisAwarded);
                                sendBroadcast(intent);
                                Intent updateIntent = new Intent(UPDATE_UI);
                                updateIntent.setPackage(context.getPackageName());
                                updateIntent.putExtra("id", aid);
                                updateIntent.putExtra("status", status);
                                updateIntent.putExtra("ads", adItem);
                                sendBroadcast(updateIntent);
                            }
                            // Saved state is cleared after any completed request, successful or
                            // not. An exception skips this line and leaves the state in place.
                            PrefsUtil.putString(context, "jsonString", "");
                        } catch (Exception e) {
                            LogUtil.logWarning(TAG, e.getMessage(), e);
                        }
                        checkLock.set(false);
                    } else {
                        LogUtil.logInfo(TAG, "checkLock ignored");
                    }
                } else if (VELVILIA_AUDIT_STATUS_CMPLETE == status) {
                    if (checkLock.compareAndSet(false, true)) {
                        Context context = getApplicationContext();
                        long aid = LocalService.this.aid;
                        String packName = LocalService.this.packageName;
                        try {
                            VelviliaUtil.getVelviliaConnect(LocalService.this);
                            String resp = VelviliaConnect.checkIn(aid, expTime, millisInFuture);
                            VelviliaResponse response = new VelviliaResponse(resp);
                            if (response.checkResult(null, "CheckIn")) {
                                // 返回成功
                                JSONObject json = (JSONObject) new JSONTokener(response.body).nextValue();
                                double thisAwarded = json.optDouble("awarded");
                                String awardMsg = json.optString("msg");
                                int isDlg = json.optInt("dlg");
                                int nopen = json.optInt("nopen");
                                if (isDlg != 0) {
                                    VelviliaUtil.showToast(LocalService.this, awardMsg);
                                }
                                PrefsUtil.putLong(context, packName + "package_installed_time", -1);
                                millisLeft = 0;
                                JSONObject voAdsJson = json.getJSONObject("ad").getJSONObject("ad");
                                AdItem adItem = new AdItem(voAdsJson);
                                if (thisAwarded > 0) {
                                    Intent intent = new Intent(ADS_UPDATE_POINT);
                                    intent.setPackage(context.getPackageName());
                                    intent.putExtra("ads", adItem);
                                    sendBroadcast(intent);
                                    if (nopen == 1) {
                                        sendPointBroadcast(context, awardMsg, adItem);
                                    }
                                }
                                Intent intent = new Intent(ADS_CHECK_SUCCESS);
                                intent.setPackage(context.getPackageName());
                                intent.putExtra("ads", adItem);
                                intent.putExtra("awarded", thisAwarded);
                                sendBroadcast(intent);
                                Intent updateIntent = new Intent(UPDATE_UI);
                                updateIntent.setPackage(context.getPackageName());
                                updateIntent.putExtra("id", aid);
                                updateIntent.putExtra("status", status);
                                updateIntent.putExtra("ads", adItem);
                                sendBroadcast(updateIntent);
                            }
                            PrefsUtil.putString(context, "jsonString", "");
                        } catch (Exception e) {
                            LogUtil.logWarning(TAG, e.getMessage(), e);
                        }
                        checkLock.set(false);
                    } else {
                        LogUtil.logInfo(TAG, "checkLock ignored");
                    }
                } else {
                    LogUtil.logError(TAG, "error status:" + status);
                }
            } else if (msg.what == OPEN_COMPLETE_VISIBLE) {
                Context context = getApplicationContext();
                Cursor cursor = null;
                try {
                    cursor = VelviliaUtil.queryDownloads(context);
                } catch (Throwable ex) {
                    LogUtil.logWarning(TAG, ex.getMessage(), ex);
                }
                if (cursor == null) {
                    LogUtil.logWarning(TAG, "openCompleteAndVisible cursor == null");
                    return;
                }
                try {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        DownloadInfo info = new DownloadInfo(cursor);
                        if (DownloadsContract.isCompleted(info.status)) {
                            Uri uri = ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, info.id);
                            // Only the first completed download is considered. While a count is
                            // running, nothing is opened and the loop still stops there.
                            if (!isTimerRunning()) {
                                Intent intent = new Intent(context, OpenService.class);
                                intent.setData(uri);
                                startService(intent);
                                LogUtil.logWarning(TAG, "openCompleteAndVisible startService " + info.title);
                            } else {
                                LogUtil.logWarning(TAG, "is running");
                            }
                            break;
                        }
                        cursor.moveToNext();
                    }
                } catch (Exception ex) {
                    LogUtil.logWarning(TAG, ex.getMessage(), ex);
                } finally {
                    cursor.close();
                }
            } else if (msg.what == TRACK_MESSAGE) {
                Bundle data = msg.getData();
                String category = data.getString("category");
                String action = data.getString("action");
                String tdata = data.getString("tdata");
                VelviliaUtil.getVelviliaConnect(LocalService.this);
                VelviliaConnect.trackEvent(category, action, tdata);
            } else if (msg.what == REDELIVERY_COUNTTIMER_MESSAGE) {
                // A live timer already holds the current state, so a redelivered intent must not
                // overwrite it from the saved JSON.
                if (countTimer != null) {
                    LogUtil.logInfo(TAG, "isRunning true");
                    return;
                }
                Bundle data = msg.getData();
                String packageName = data.getString("packageName");
                long intendTime = data.getLong("elapsedRealtime");
                long elapsedRealtime = intendTime / 1000;
                String identityToken = data.getString("identityToken");
                String jsonString = PrefsUtil.getString(LocalService.this.getApplicationContext(), "jsonString");
                LogUtil.logWarning(TAG, "jsonString:" + jsonString);
                try {
                    if (TextUtils.isEmpty(jsonString)) {
                        LogUtil.logInfo(TAG, "jsonString is null");
                        return;
                    }
                    JSONObject json = new JSONObject(jsonString);
                    aid = json.getInt("aid");
                    expTime = json.getInt("expTime");
                    millisInFuture = json.getInt("millisInFuture");
                    status = json.getInt("status");
                    LocalService.this.identityToken = json.getString("identityToken");
                    if (!identityToken.equals(LocalService.this.identityToken)) {
                        LogUtil.logInfo(TAG, "identityToken not equals");
                        return;
                    }
                    // Redelivery timing works in whole seconds. The "elapsedRealtime" extra is
                    // divided by 1000, and millisInFuture holds seconds. For example, an extra of
                    // 100000 ms gives 100 s, and with millisInFuture 60 the deadline is 160 s. If
                    // the clock now reads 130 s, the timer resumes below with 30 s, which is 30000
                    // ms.
                    long realtime = elapsedRealtime + millisInFuture;
                    long newRealtime = SystemClock.elapsedRealtime() / 1000;
                    LogUtil.logWarning(TAG, "elapsedRealtime:" + elapsedRealtime + " millisInFuture:" + millisInFuture + " newRealtime:" + newRealtime);
                    LogUtil.logWarning(TAG, "newRealtime:" + newRealtime + " realtime:" + realtime);
                    if (newRealtime < realtime) {
                        LocalService.this.packageName = json.getString("apackageName");
                        if (packageName.equals(LocalService.this.packageName)) {
                            foregroundSamples.clear();
                            String jslist = json.getString("list");
                            JSONArray jsa = new JSONArray(jslist);
                            for (int i = 0; i < jsa.length(); i++) {
                                int it = jsa.getInt(i);
                                LogUtil.logWarning(TAG, "listint:" + it);
                                foregroundSamples.add(it);
                            }
                            if (countTimer != null) {
                                countTimer.cancel();
                                countTimer = null;
                                isCountedForeground = false;
                            }
                            long stopTime = realtime - newRealtime;
                            LogUtil.logWarning(TAG, "millisInFuture:" + millisInFuture + " stopTime:" + stopTime);
                            countTimer = new CountTimer(stopTime * 1000, tickInterval);
                            countTimer.start();
                        } else {
                            LogUtil.logError(TAG, "pn:" + packageName + " apackageName:" + LocalService.this.packageName);
                            return;
                        }

                        return;
                    } else {
                        LogUtil.logWarning(TAG, "newRealtime>realtime");
                        // Past the deadline there is a second window of the same length. With the
                        // numbers above, realtime2 is 220 s. Inside it, one foreground probe
                        // decides whether CHECK is sent at once, and no timer is started. After
                        // it, the redelivery is dropped.
                        long realtime2 = realtime + millisInFuture;
                        LogUtil.logWarning(TAG, "newRealtime:" + newRealtime + " realtime2:" + realtime2);
                        if (newRealtime < realtime2) {
                            LogUtil.logWarning(TAG, "newRealtime<realtime2");
                            LocalService.this.packageName = json.getString("apackageName");
                            if (VelviliaUtil.isUsageStatsMode()) {
                                boolean isApp = LocalService.this.isForegroundByUsageStats(LocalService.this.packageName);
                                if (!isApp) {
                                    LogUtil.logWarning(TAG, "isAppOnForeground :false");
                                } else {
                                    LogUtil.logWarning(TAG, "isAppOnForeground :true");
                                    handler.sendEmptyMessage(CHECK);
                                    foregroundSamples.clear();
                                }
                            } else if (isRunningProcessMode()) {
                                boolean isApp = isAppForeground(LocalService.this.packageName);
                                if (!isApp) {
                                    LogUtil.logWarning(TAG, "isAppOnForeground :false");
                                } else {
                                    LogUtil.logWarning(TAG, "isAppOnForeground :true");
                                    handler.sendEmptyMessage(CHECK);
                                    foregroundSamples.clear();
                                }
                            } else if (isProcFsMode()) {
                                int pid = json.getInt("pid");
                                ProcessInfo androidAppProcess = null;
                                if (pid != -1) {
                                    try {
                                        androidAppProcess = new ProcessInfo(pid);
                                        LogUtil.logWarning(TAG, "REDELIVERY pid process pid:" + androidAppProcess.pid + " name:" + androidAppProcess.name);
                                    } catch (Exception ev) {
                                        LogUtil.logWarning(TAG, ev.getMessage(), ev);
                                    }
                                }
                                if (androidAppProcess == null) {
                                    LogUtil.logWarning(TAG, "REDELIVERY androidAppProcess null");
                                    androidAppProcess = findProcessByName(LocalService.this.packageName);
                                }

                                if (androidAppProcess != null
                                        && androidAppProcess.foreground) {
                                    LogUtil.logWarning(TAG, "isAppOnProcessForeground :true");
                                    handler.sendEmptyMessage(CHECK);
                                    foregroundSamples.clear();
                                } else {
                                    LogUtil.logWarning(TAG, "isAppOnProcessForeground :false");
                                }

                            } else {
                                LogUtil.logWarning(TAG, "REDELIVERY FOREGROUND ignored");
                            }
                            return;
                        } else {
                            LogUtil.logWarning(TAG, "newRealtime>realtime2");
                            return;
                        }
                    }


                } catch (Exception e) {
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }

            } else if (msg.what == CHECK_CONNECTIVITY_EVENT) {
                try {
                    // A connectivity change triggers a location refresh only while no location is
                    // known.
                    if (VelviliaConnect.getLocation() == null) {
                        LocationHelper.onConnectivityChanged();
                    }

                } catch (Exception e) {
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }

            }
        }
    }

    public final boolean isAppForeground(String packageName) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am
                .getRunningAppProcesses();
        if (procInfos != null) {
            for (final ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
                // A prefix match also accepts secondary processes such as "pkg:remote", as well as
                // any package whose name begins with the same text. The first foreground match
                // wins.
                if (procInfo.processName.startsWith(packageName)) {
                    LogUtil.logWarning(TAG, "packageName:" + packageName + " 此appimportace =" + procInfo.importance);
                    if (procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        LogUtil.logWarning(TAG, "packageName:" + packageName + " 处于前台" + procInfo.processName);
                        return true;
                    } else {
                        LogUtil.logWarning(TAG, "packageName:" + packageName + " 处于后台" + procInfo.processName);
                    }
                }
            }
        }
        return false;
    }

    /**
     * The mode is read once and cached for the life of this service instance. A change takes
     * effect only in a new instance.
     */
    public final boolean isRunningProcessMode() {
        if (!runningProcessModeChecked) {
            runningProcessMode = VelviliaUtil.isRunningProcessMode(getApplicationContext());
            runningProcessModeChecked = true;
            return runningProcessMode;
        }
        return runningProcessMode;
    }

    public final boolean isProcFsMode() {
        if (!procFsModeChecked) {
            procFsMode = VelviliaUtil.isProcFsMode(getApplicationContext());
            procFsModeChecked = true;
            return procFsMode;
        }
        return procFsMode;
    }

    /**
     * Orders entries newest first by last time used.
     */
    private static final class UsageStatsComparator implements Comparator {

        private UsageStatsComparator() {
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public final int compare(Object o1, Object o2) {
            return Long.compare(((UsageStats) o2).getLastTimeUsed(), ((UsageStats) o1).getLastTimeUsed());
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final boolean isForegroundByUsageStats(String packageName2) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -10);
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                calendar.getTimeInMillis(), System.currentTimeMillis());
        if (stats == null || stats.size() == 0) {
            LogUtil.logInfo(TAG, "权限不够 或者 用户在查询时间内没有新的操作记录");
            Calendar calendar2 = Calendar.getInstance();
            calendar2.add(Calendar.HOUR_OF_DAY, -1);
            stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                    calendar2.getTimeInMillis(), System.currentTimeMillis());
            if (stats == null || stats.size() == 0) {
                LogUtil.logInfo(TAG, "权限不够 或者 用户在查询时间内没有新的操作记录 2");
                return false;
            }
        }
        long ct = System.currentTimeMillis();
        Collections.sort(stats, new UsageStatsComparator());
        for (int i = 0; i < stats.size(); i++) {
            UsageStats usageStatsLast = stats.get(i);

            // Entries stamped after the current time are ignored.
            if (usageStatsLast.getLastTimeUsed() > ct) {
                LogUtil.logInfo(TAG, "getLastTimeUsed()>currentTime packageName:" + usageStatsLast.getPackageName());
                continue;
            } else {
                LogUtil.logWarning(TAG, "packageName:" + packageName2 + " lastapp:" + usageStatsLast.getPackageName());
                if (usageStatsLast.getPackageName().equals(packageName2)) {
                    return true;
                } else {
                    // skip entries of "android" and entries without foreground time
                    for (int idx = i; idx < stats.size(); idx++) {
                        usageStatsLast = stats.get(idx);
                        if (usageStatsLast.getPackageName().equals(packageName2) ||
                                (!"android".equals(usageStatsLast.getPackageName()) && usageStatsLast.getTotalTimeInForeground() != 0)) {
                            LogUtil.logWarning(TAG, "tryfix packageName:" + packageName2 + " lastapp:" + usageStatsLast.getPackageName());
                            return usageStatsLast.getPackageName().equals(packageName2);
                        } else {
                            LogUtil.logInfo(TAG, "fixstats packageName:" + usageStatsLast.getPackageName());
                        }
                    }


                }
            }
        }
        return false;
    }


    public final boolean isForeground(String pn) {
        // With no package in memory, which happens after a restart without an intent, the answer
        // comes from the saved state. It is true only when pn matches the saved package. A parse
        // error yields true.
        if (TextUtils.isEmpty(packageName)) {
            try {
                String jsonString = PrefsUtil.getString(getApplicationContext(), "jsonString");

                LogUtil.logWarning(TAG, "fjsonString:" + jsonString);
                if (TextUtils.isEmpty(jsonString)) {
                    LogUtil.logInfo(TAG, "fjsonString is null");
                    return false;
                }
                JSONObject json = new JSONObject(jsonString);
                String fpackageName = json.getString("apackageName");
                if (!TextUtils.isEmpty(pn) && pn.equals(fpackageName)) {
                    return true;
                } else {
                    LogUtil.logError(TAG, "pn:" + pn + " fpackageName:" + fpackageName);
                    return false;
                }
            } catch (Exception e) {
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }
            return true;
        } else if (packageName.equals(pn)) {
            if (isTimerRunning()) {
                LogUtil.logWarning(TAG, "isForeground isRunning true");
                if (!VelviliaUtil.isUsageStatsMode() && !isRunningProcessMode() && !isProcFsMode()) {
                    LogUtil.logWarning(TAG, "isForeground checkForeground ignored");
                    return true;
                }
                boolean res = false;
                // While counting, a strict majority is needed, so an empty list gives false.
                int count0 = Collections.frequency(foregroundSamples, 0);
                int count1 = Collections.frequency(foregroundSamples, 1);
                res = count1 > count0;
                LogUtil.logWarning(TAG, "isForeground isRunning true 2:" + res + " count1:" + count1 + " count0:" + count0);
                return res;
            } else {
                LogUtil.logWarning(TAG, "isForeground isRunning false");
                // When not counting, this reports the last finished vote. A cancel or restart
                // resets it to false.
                return isCountedForeground;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private final IBinder binder = new LocalBinder();
    public final class LocalBinder extends Binder {
    }

    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.O)
    public void onCreate() {
        super.onCreate();
        instance = this;

        checkLock.set(false);

        boolean showForeground = getResources().getBoolean(ResourceUtil.getBoolId(this, "velvilia_foreground_show"));

        // The notification needs a channel for target 26 and above. For older targets it is an
        // empty Notification, which on O and later devices is used only when the flag is set.
        if (VelviliaUtil.isTargetAtLeast(this, 26)) {
            if (showForeground) {
                try {
                    NotificationManager notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
                    NotificationChannel channel = new NotificationChannel("velvilia_foreground", ResourceUtil.getString(this, "velvilia_foreground"), NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(channel);
                    Notification.Builder builder = new Notification.Builder(this, "velvilia_foreground");

                    Notification notification = builder.build();
                    startForeground(ResourceUtil.getViewId(this, "VELVILIA_TAG_INNERSERVICE_NOTIFY_ID"), notification);
                } catch (Throwable tv) {
                    LogUtil.logWarning(TAG, tv.getMessage(), tv);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (showForeground) {
                    startForeground(ResourceUtil.getViewId(this, "VELVILIA_TAG_INNERSERVICE_NOTIFY_ID"), new Notification());
                }
            } else {
                startForeground(ResourceUtil.getViewId(this, "VELVILIA_TAG_INNERSERVICE_NOTIFY_ID"), new Notification());
            }
        }


        // InnerService is started on API 18 and above, either below API 26 or when the foreground
        // flag is set. It posts a notification under the same id and stops itself.
        if (Build.VERSION.SDK_INT >= 18 && (Build.VERSION.SDK_INT<26 || showForeground)) {
            startService(new Intent(this, InnerService.class));
        }

        HandlerThread thread = new HandlerThread("Service[LocalService]");
        thread.start();

        looper = thread.getLooper();
        handler = new ServiceHandler(looper);

        // Location updates are requested only while no location is known yet. They arrive every
        // 3000 ms, with cached fixes refused.
        if (VelviliaConnect.getLocation() == null) {
            locationListener = new LocationHelper(getApplicationContext());
            TencentLocationRequest request = TencentLocationRequest.create();
            request.setInterval(3000L);
            request.setAllowCache(false);
            request.setRequestLevel(3);
            locationListener.locationManager.requestLocationUpdates(request, locationListener);
        }

        try {
            // always throws, the stack trace of the exception is kept
            ((Boolean) (Object) "0").booleanValue();
        } catch (Exception ex) {
            initError = VelviliaUtil.stackTraceOf(ex);
        }
        // The registration conditions here must match those in onDestroy. unregisterReceiver
        // throws for a receiver that was never registered.
        if (VelviliaUtil.isTargetAtLeast(this, 24)) {
            if (networkCallback == null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public final void onAvailable(Network network) {
                        super.onAvailable(network);
                        // The connected callbacks run only when the device reports itself online,
                        // not on every onAvailable.
                        if (VelviliaUtil.isOnline(LocalService.this)) {
                            NetworkStatusReceiver.onConnected(LocalService.this);
                            NetworkStatusReceiver.afterConnected(LocalService.this);
                        }
                    }

                    @Override
                    public final void onLost(Network network) {
                        super.onLost(network);
                        LogUtil.logWarning(TAG, "requestNetwork losing active connection");
                    }
                };
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), (ConnectivityManager.NetworkCallback) networkCallback);
        }
        if (VelviliaUtil.isTargetAtLeast(this, 26)) {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            intentFilter.addDataScheme("package"); // 必须，否则接收不到广播
            registerReceiver( appStatusReceiver, intentFilter);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onDestroy() {
        super.onDestroy();
        if (VelviliaUtil.isTargetAtLeast(this, 24)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) networkCallback);
                networkCallback = null;
            }
        }
        if (VelviliaUtil.isTargetAtLeast(this, 26)) {
            unregisterReceiver(appStatusReceiver);
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            // After the process is killed, the system resends the last start intent with this flag
            // because START_REDELIVER_INTENT was returned. State then comes from the saved
            // "jsonString", not from the intent's extras. Any other action arriving this way falls
            // through to START_STICKY.
            if (flags == START_FLAG_REDELIVERY) {
                if (START_COUNTTIMER_ACTION.equals(action) || COUNTTIMER_ACTION.equals(action)) {
                    Message msg = Message.obtain();
                    msg.what = REDELIVERY_COUNTTIMER_MESSAGE;
                    Bundle bun = intent.getExtras();
                    msg.setData(bun);
                    handler.sendMessage(msg);
                    return START_REDELIVER_INTENT;
                }
            } else {
                if (COUNTTIMER_ACTION.equals(action)) {
                    aid = intent.getLongExtra("aid", -1);
                    packageName = intent.getStringExtra("packageName");
                    // 183 is the fallback for both durations when the extra is absent. aid and
                    // status fall back to -1.
                    expTime = intent.getIntExtra("expTime", 183);
                    millisInFuture = intent.getIntExtra("millisInFuture", 183);
                    status = intent.getIntExtra("status", -1);
                    identityToken = intent.getStringExtra("identityToken");

                    LocalService.this.handler.sendEmptyMessage(START_COUNTTIMER_MESSAGE);
                    // START_REDELIVER_INTENT is what makes the REDELIVERY path reachable after a
                    // restart. Changing it to START_STICKY would lose the countdown.
                    return START_REDELIVER_INTENT;
                } else if (PENDING_START_COUNTTIMER_ACTION.equals(action)) {
                    // Records the target without starting a timer. isTimerRunning still reports
                    // true, which holds back download opening until START or CANCEL.
                    pendingStart = true;
                    aid = intent.getLongExtra("aid", -1);
                    packageName = intent.getStringExtra("packageName");
                    expTime = intent.getIntExtra("expTime", 183);
                    millisInFuture = intent.getIntExtra("millisInFuture", 183);
                    status = intent.getIntExtra("status", -1);
                    return START_STICKY;
                } else if (START_COUNTTIMER_ACTION.equals(action)) {
                    String pn = intent.getStringExtra("packageName");
                    // A START only takes effect for the package recorded by a pending start. A
                    // different package is logged and ignored.
                    if (pn.equals(packageName)) {
                        identityToken = intent.getStringExtra("identityToken");
                        LocalService.this.handler.sendEmptyMessage(START_DOWN_COUNTTIMER_MESSAGE);
                        return START_REDELIVER_INTENT;
                    } else {
                        LogUtil.logWarning(TAG, "pn:" + pn + " apackageName:" + packageName);
                        return START_STICKY;
                    }

                } else if (CANNEL_COUNTTIMER_ACTION.equals(action)) {
                    pendingStart = false;
                    LocalService.this.handler.sendEmptyMessage(CANNEL_COUNTTIMER_MESSAGE);
                    return START_STICKY;
                } else if (TRACK_EVENT.equals(action)) {
                    Message msg = Message.obtain();
                    msg.what = TRACK_MESSAGE;
                    Bundle bun = intent.getExtras();
                    msg.setData(bun);
                    handler.sendMessage(msg);
                    return START_STICKY;
                } else if (DOWNLOAD_COMPLETE_ACTION.equals(action)) {
                    // The download is opened only when no count is running. Otherwise the intent
                    // is dropped.
                    if (!isTimerRunning()) {
                        Intent it = new Intent(getApplicationContext(), OpenService.class);
                        it.setData(intent.getData());
                        startService(it);

                    } else {
                        LogUtil.logWarning(TAG, "is running");
                        return START_STICKY;
                    }
                } else if (OPEN_COMPLETE_ACTION.equals(action)) {
                    // Delayed by 2000 ms before the downloads are queried.
                    handler.sendEmptyMessageDelayed(OPEN_COMPLETE_VISIBLE, 2000);
                    return START_STICKY;
                } else if (CONNECTIVITY_CHANGE_EVENT.equals(action)) {
                    handler.sendEmptyMessage(CHECK_CONNECTIVITY_EVENT);
                    return START_STICKY;
                }
            }
        }
        return START_STICKY;
    }

    public final int getMillisLeft(long aid, int defaultMillisLeft) {
        LogUtil.logWarning(TAG, "getMillisLeft aid:"+this.aid + " maid:" + aid + " defaultMillis:" + defaultMillisLeft + " millisLeft:" + this.millisLeft);
        if (this.aid == aid) {
            // The stored value is returned only for the same aid and only when it is strictly
            // between 0 and the default. For example, with a default of 180, a stored 45 returns
            // 45, and a stored 0 returns 180.
            if (this.millisLeft > 0 && this.millisLeft < defaultMillisLeft) {
                return this.millisLeft;
            }
            LogUtil.logInfo(TAG, "WARN WARN WARN !!!");
        }
        return defaultMillisLeft;
    }

    /**
     * A foreground cancel keeps the remaining seconds. A background cancel zeroes them. A pending
     * start is dropped in either case.
     */
    public final void cancelCountTimer(boolean isForeground) {
        LogUtil.logWarning(TAG, "cannelCounttimer");
        if (countTimer != null) {
            if (isForeground) {
                this.millisLeft = countTimer.getMillisLeft();
            } else {
                this.millisLeft =0;
            }
            LogUtil.logWarning(TAG, "cannelCounttimer millisLeft:" + millisLeft);
            countTimer.cancel();
            countTimer = null;
        }
        isCountedForeground = false;
        pendingStart = false;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Stops itself as soon as it is created. It never stays running and never restarts on its own,
     * as START_NOT_STICKY shows.
     */
    public static class InnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        @SuppressLint("WrongConstant")
        @TargetApi(Build.VERSION_CODES.O)
        public void onCreate() {
            super.onCreate();
            boolean showForeground = getResources().getBoolean(ResourceUtil.getBoolId(this, "velvilia_foreground_show"));
            if (VelviliaUtil.isTargetAtLeast(this, 26)) {
                if (showForeground) {
                    try {
                        NotificationManager notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
                        NotificationChannel channel = new NotificationChannel("velvilia_foreground", ResourceUtil.getString(this, "velvilia_foreground"), NotificationManager.IMPORTANCE_LOW);
                        notificationManager.createNotificationChannel(channel);
                        Notification.Builder builder = new Notification.Builder(this, "velvilia_foreground");

                        Notification notification = builder.build();
                        startForeground(ResourceUtil.getViewId(this, "VELVILIA_TAG_INNERSERVICE_NOTIFY_ID"), notification);
                    } catch (Throwable tv) {
                        LogUtil.logWarning(TAG, tv.getMessage(), tv);
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (showForeground) {
                        startForeground(ResourceUtil.getViewId(this, "VELVILIA_TAG_INNERSERVICE_NOTIFY_ID"), new Notification());
                    }
                } else {
                    startForeground(ResourceUtil.getViewId(this, "VELVILIA_TAG_INNERSERVICE_NOTIFY_ID"), new Notification());
                }
            }
            LogUtil.logWarning(TAG, "inner service onCreate...");
            stopSelf();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            LogUtil.logWarning(TAG, "inner service destroy!");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            LogUtil.logWarning(TAG, "inner service onStartCommand...");
            return START_NOT_STICKY;
        }
    }
}
