/*
 * Dispatches broadcast intents passed to onReceive by their action, after dropping any intent
 * addressed to another package. Download-progress intents become a fraction and a whole percent,
 * which are pushed to VelviliaUtil.updateDownloadProgress. Verify-success and check-success
 * intents pass the awarded points and ad to every PointsEarnNotifier registered through
 * addNotifier. Point-notify intents post a system notification whose icon is filled in afterwards
 * by Picasso. The listeners live in a static list that stays null until the first addNotifier, so
 * every reader checks for null first.
 */
package velvilia.plat.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import velvilia.plat.AdItem;
import velvilia.plat.NotificationImageTarget;
import velvilia.plat.PointsEarnNotifier;

public class AdsIntentHandler {
    /**
     * The simple name has 16 characters, under makeTag's 21-character cap, so the tag is
     * velvilia_AdsIntentHandler in full.
     */
    private static final String TAG = LogUtil.makeTag(AdsIntentHandler.class);
    
    /**
     * Null until the first addNotifier. ArrayList keeps duplicates and nulls, so the same notifier
     * registered twice is called twice per award.
     */
    private static List<PointsEarnNotifier> notifiers;
    
    private static List<Object> pendingObjects;

    /** Picasso holds targets weakly: this keeps the point notification's icon target until it is called. */
    private static NotificationImageTarget pointIconTarget;

    /**
     * Empties the list but keeps it allocated, so later addNotifier calls reuse it.
     */
    public static void clearNotifiers() {
        if (notifiers != null)
            notifiers.clear();
    }

    /**
     * Calls each registered notifier in registration order with the same arguments, skipping null
     * entries. The size is read once before the loop, so notifiers must not add or remove
     * listeners from inside onPointEarn. An exception from one notifier propagates to onReceive's
     * catch, so the notifiers after it are not called for that award.
     */
    private static void notifyPointsEarned(final double points, final AdItem ad,
            final String intentAction) {
        if (notifiers != null) {
            final int size = notifiers.size();
            for (int i = 0; i < size; i++) {
                final PointsEarnNotifier notifier = notifiers.get(i);
                if (notifier != null)
                    notifier.onPointEarn(points, ad, intentAction);
            }
        }
    }

    /**
     * At most one action branch runs, and an unknown action does nothing. Each branch catches any
     * Exception, prints it and logs a warning, so a malformed extra never reaches the caller.
     */
    public static void onReceive(final Context context, final Intent intent) {

        final String packageName  = context.getPackageName();
        // An intent with no explicit package has getPackage() == null, and equals(null) is false,
        // so it is dropped too.
        if (!packageName.equals(intent.getPackage())) {
            return;//broadcast not for me
        }

        if ("velvilia.plat.intent.action.ADS.DOWNLOAD.PROGRESS".equals(intent.getAction())) {

            try {
                intent.getLongExtra("id", 0);
                long totalBytes = intent.getLongExtra("totalBytes", 0);
                long currentBytes = intent.getLongExtra("currentBytes", 0);
                // A total of zero or less, which is also what a missing extra reads as, skips the
                // progress update. So does a finished download where current equals total.
                if (totalBytes > 0) {
                    if (totalBytes == currentBytes) {
                        flushPending();
                        return;
                    }
                    // Example: total 200 and current 50 give a fraction of 0.25 and a percent of
                    // 50*100/200 = 25. Integer division truncates, so 199 of 200 gives 99. The
                    // product is computed in long, so large byte counts don't overflow int.
                    double process = totalBytes > 0 ? ((double) currentBytes) / totalBytes : 0;
                    final int percent = (int) (currentBytes * 100 / totalBytes);
                    // getPercentInstance formats in the default locale, so the text form may
                    // differ from "25%" in some locales.
                    VelviliaUtil.updateDownloadProgress(NumberFormat.getPercentInstance().format(process), percent);
                } else {
                    flushPending();
                    return;
                }
                flushPending();
            } catch (final Exception e) {
                e.printStackTrace();
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }

        } else if ("velvilia.plat.intent.action.ADS.DOWNLOAD.STATUS".equals(intent.getAction())) {

            try {
                intent.getLongExtra("id", 0);
                final int downloadStatus = intent.getIntExtra("status", 0);
                if (downloadStatus == 1) {
                    if (pendingObjects != null) {
                        final int size = pendingObjects.size();
                        for (int i = 0; i < size; i++) {
                            final Object object = pendingObjects.get(i);
                        }
                    }
                    return;
                }
                if (pendingObjects != null) {
                    final int size = pendingObjects.size();
                    for (int i = 0; i < size; i++) {
                        final Object object = pendingObjects.get(i);
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }

        } else if ("velvilia.plat.intent.action.ADS.VERIFY.SUCCESS".equals(intent.getAction())) {

            try {
                // A missing ads extra gives null, which listeners then receive as the ad. A
                // missing awarded extra gives 0 points.
                final AdItem ads = intent.getParcelableExtra("ads");
                final double awarded = intent.getDoubleExtra("awarded", 0);
                notifyPointsEarned(awarded, ads, intent.getAction());
            } catch (final Exception e) {
                e.printStackTrace();
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }

        } else if ("velvilia.plat.intent.action.ADS.CHECK.SUCCESS".equals(intent.getAction())) {

            // Handled exactly like the verify branch; listeners tell the two apart by the action
            // string passed as the third argument.
            try {
                final AdItem ads = intent.getParcelableExtra("ads");
                final double awarded = intent.getDoubleExtra("awarded", 0);
                notifyPointsEarned(awarded, ads, intent.getAction());
            } catch (final Exception e) {
                e.printStackTrace();
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }

        } else if ("velvilia.plat.intent.action.POINT_NOTIFY.EVENT".equals(intent.getAction())) {

            try {
                // With no ads extra, notifyPoint throws on ads.name, and the catch below logs it,
                // so no notification is posted.
                final AdItem ads = intent.getParcelableExtra("ads");
                notifyPoint(context, ads, intent.getStringExtra("msg"));
            } catch (final Exception e) {
                e.printStackTrace();
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }

        }

    }

    /**
     * Posts the award's message under VELVILIA_TAG_POINT_NOTIFY_ID, which the detail pages cancel when
     * shown, and posts it again with the ad's icon once Picasso has loaded it.
     */
    private static void notifyPoint(final Context context, final AdItem ads, final String msg) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists does not add
        // a second channel, so this can run on every award.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("velvilia_point", "奖励",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Uses the app's launcher icon as the small icon. Auto-cancel removes the notification
        // when it is tapped.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "velvilia_point")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(ads.name)
                .setContentText(msg)
                .setAutoCancel(true);
        // The id is looked up by name at runtime and is the same on every call, so each award
        // replaces the previous point notification. If the name is absent, the id is 0.
        final int id = ResourceUtil.getViewId(context, "VELVILIA_TAG_POINT_NOTIFY_ID");
        manager.notify(id, builder.build());
        // The builder and id go to the target so it can post the same notification again once the
        // image arrives. Without an icon URL the text-only notification stays as posted.
        if (!TextUtils.isEmpty(ads.icon)) {
            // Each award overwrites this field, so only the most recent icon load keeps its target
            // strongly reachable.
            pointIconTarget = new NotificationImageTarget(manager, builder, id);
            PicassoHolder.getPicasso(context).load(ads.icon).into(pointIconTarget);
        }
    }

    /**
     * Creates the list lazily. There is no check for duplicates or null, and null entries are
     * later skipped by notifyPointsEarned.
     */
    public static void addNotifier(final PointsEarnNotifier notifier) {
        if (notifiers == null)
            notifiers = new ArrayList<PointsEarnNotifier>();
        notifiers.add(notifier);
    }

    private static void flushPending() {
        if (pendingObjects != null) {
            final int size = pendingObjects.size();
            for (int i = 0; i < size; i++) {
                final Object object = pendingObjects.get(i);
            }
        }
    }

    /**
     * List.remove(Object) removes only the first entry equal to the argument. This does nothing
     * before any notifier was added.
     */
    public static void removeNotifier(final PointsEarnNotifier notifier) {
        if (notifiers != null)
            notifiers.remove(notifier);
    }

}
