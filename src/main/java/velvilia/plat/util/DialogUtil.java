package velvilia.plat.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import velvilia.plat.AdItem;
import velvilia.plat.downloads.DownloadDao;
import velvilia.plat.downloads.DownloadInfo;

/**
 * Dialogs and texts shared by the detail pages.
 */
public final class DialogUtil {

    /**
     * A detail page that shows a download's state.
     */
    public interface DialogCallback {
        Activity getHostActivity();

        /**
         * Redraws the page's download state after a dialog has changed it.
         */
        void updateDownloadState();
    }

    private DialogUtil() {
    }

    /**
     * "还需体验X分Y秒" for the seconds of the trial still left.
     */
    public static String formatRemainingTime(Context context, int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int minutes = seconds / 60;
        int rest = seconds % 60;
        return "还需体验" + (minutes > 0 ? minutes + "分" : "") + rest + "秒才能获得奖励，请继续体验";
    }

    /**
     * Asks the user to confirm. The confirm button reaches the listener as a view tagged 9, the
     * action code of a confirmed request.
     */
    public static void showConfirm(final Context context, String title, String msg, final View.OnClickListener listener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        View confirm = new View(context);
                        confirm.setTag(9);
                        listener.onClick(confirm);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * A download failed or its file is gone: offers to download the ad's app again, which drops
     * the old row first.
     */
    public static void showDownloadDialog(final DownloadDao dao, final DialogCallback callback, final DownloadInfo info,
                                          String text, final AdItem ad) {
        final Activity activity = callback.getHostActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("下载提示")
                .setMessage(text + "，是否重新下载？")
                .setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dao.markRowDeleted(new long[]{info.id});
                        if (VelviliaUtil.checkNetwork(activity) && VelviliaUtil.hasEnoughSpace(activity, ad.size)) {
                            VelviliaUtil.startDownload(activity, ad);
                        }
                        callback.updateDownloadState();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
