/*
 * Binds each AdItem in a list to a check-list row with icon, name, HTML promo text, a status
 * button and a remaining-count label, recycling rows through ViewHolder. The button's look and
 * label come from item.status and from whether the item's id equals LocalService.getAid(). Tapping
 * the button either opens the installed app and restarts the service countdown, or starts an
 * InstallTask, or forwards the tap to CheckListFragment.onItemClick. The items list is shared with
 * CheckListFragment, whose receiver edits it in place and then calls notifyDataSetChanged.
 */
package velvilia.plat.lib;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import velvilia.plat.AdItem;
import velvilia.plat.InstallTask;
import velvilia.plat.LocalService;
import velvilia.plat.lib.ofd.sysinfo.SystemPropertyHelper;
import velvilia.plat.util.DialogUtil;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaUtil;
import velvilia.plat.util.PicassoHolder;
import velvilia.plat.util.PrefsUtil;
import velvilia.plat.util.ResourceUtil;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdsListAdapter2 extends BaseAdapter {

    private static final String TAG = LogUtil.makeTag(AdsListAdapter2.class);

    private LayoutInflater inflater;
    private Context context;
    private CheckListFragment fragment;

    /**
     * Package-private because CheckListFragment reads, filters, replaces and sorts this list
     * directly; it starts empty so getCount returns 0 before setItems is called.
     */
    List<AdItem> items;

    public AdsListAdapter2(Context context, CheckListFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(this.context);
        this.items = new ArrayList<AdItem>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes made by the caller show
     * up on the next notifyDataSetChanged.
     */
    public final void setItems(List<AdItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The row id is the ad's own id, which CheckListFragment later receives as the id argument of
     * onItemClick.
     */
    public long getItemId(int position) {
        AdItem item = items.get(position);
        return item.id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final View view;

        // A new row is inflated only when there is no view to recycle; the holder is stored as the
        // view's tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.velvilia_app_item_check, null);
            holder.icon = (ImageView) view.findViewById(R.id.velvilia_imageViewIcon);
            holder.name = (TextView) view.findViewById(R.id.velvilia_textViewName);
            holder.promo = (HtmlTextView) view.findViewById(R.id.velvilia_textViewPromo);
            holder.status = (Button) view.findViewById(R.id.velvilia_status);
            holder.remain = (TextView) view.findViewById(R.id.velvilia_remain_number);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Every field below is set again on each bind, because a recycled row still shows whatever
        // the previous item left in it.
        final AdItem item = items.get(position);

        holder.name.setText(item.name);
        holder.promo.setHtml(item.description, new HtmlHttpImageGetter(holder.promo));

        // The same drawable serves as placeholder and error image, so a failed or slow download
        // still shows the default thumbnail.
        if (!TextUtils.isEmpty(item.icon)) {
            PicassoHolder.getPicasso(context).load(item.icon).fit().placeholder(R.drawable.velvilia_ic_vm_thumbnail_big_apps)
                    .error(R.drawable.velvilia_ic_vm_thumbnail_big_apps).into(holder.icon);
        } else {
            // Any load still pending for this ImageView is cancelled first, so an image requested
            // for the row's previous item cannot arrive later and replace the default icon.
            PicassoHolder.getPicasso(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.drawable.velvilia_ic_vm_thumbnail_big_apps);
        }

        // The award label is the default button text; the status cases below either keep it or
        // replace it with their own label.
        String award = "+" + VelviliaUtil.formatAward(item.award);
        holder.status.setText(award);

        // unknown status values keep the award text set above
        switch (item.status) {
        case 0:
            holder.remain.setVisibility(View.GONE);
            // The item whose id equals LocalService.getAid() gets the main-action background with
            // white text, and every other item at status 0 is grey.
            if (LocalService.getAid() == item.id) {
                holder.status.setBackgroundResource(R.drawable.velvilia_main_action);
                holder.status.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            } else {
                holder.status.setTextColor(
                        ContextCompat.getColor(context, R.color.velvilia_dotted_line));
                holder.status.setBackgroundResource(R.drawable.velvilia_checkitem_grey_selector);
            }
            holder.status.setText("可安装");
            break;
        // Status 20 is the only case that shows the remaining-count label; every other case hides
        // it, since a recycled row may still have it visible.
        case 20:
            holder.remain.setVisibility(View.VISIBLE);
            holder.remain.setText(item.eCount);
            if (LocalService.getAid() == item.id) {
                holder.status.setBackgroundResource(R.drawable.velvilia_main_action);
                holder.status.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            } else {
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.velvilia_main_color));
                holder.status.setBackgroundResource(R.drawable.velvilia_checkitem_main_selector);
            }
            holder.status.setText("+" + VelviliaUtil.formatAward(item.award));
            break;
        case 35: // 审核中
            holder.remain.setVisibility(View.GONE);
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.velvilia_dotted_line));
            holder.status.setBackgroundResource(R.drawable.velvilia_checkitem_grey_selector);
            holder.status.setText("审核中");
            break;
        case 10: // 未到时间
            holder.remain.setVisibility(View.GONE);
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.velvilia_dotted_line));
            holder.status.setBackgroundResource(R.drawable.velvilia_checkitem_grey_selector);
            holder.status.setText("未到时间");
            break;
        case 99:
            holder.remain.setVisibility(View.GONE);
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.velvilia_dotted_line));
            holder.status.setBackgroundResource(R.drawable.velvilia_checkitem_grey_selector);
            holder.status.setText("已完成");
            break;
        case 25: // 已抢完
            holder.remain.setVisibility(View.GONE);
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.velvilia_dotted_line));
            holder.status.setBackgroundResource(R.drawable.velvilia_checkitem_grey_selector);
            holder.status.setText("已抢完");
            break;
        case 30:
            holder.remain.setVisibility(View.GONE);
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.velvilia_main_color));
            holder.status.setBackgroundResource(R.drawable.velvilia_checkitem_main_selector);
            holder.status.setText("+" + VelviliaUtil.formatAward(item.award));
            break;
        }

        // A new listener is set on every bind, so it always holds the item and position of the
        // current binding rather than those of an earlier one.
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean installed = SystemPropertyHelper.isPackageInstalled(context, item.packageName);
                // The flag key joins package name and id, e.g. package "a.b" with id 42 reads
                // "install_a.b_42_check".
                boolean installStatus = PrefsUtil.getBoolean(context, String.format("install_%s_%s_check", item.packageName, item.id));

                // Only a status-20 item that is installed and has the stored check flag is handled
                // here; every other tap is passed on to the fragment below.
                if (20 == item.status && installed && installStatus) { // 已经安装并检测安装成功
                    if (LocalService.getAid() == item.id) {
                        if (VelviliaUtil.openApp(context, item.packageName)) {
                            // getMillisLeftOrDefault is passed expTime as its fallback, so a
                            // result equal to expTime gives no remaining time to show, and the
                            // item's expTimeText is shown instead.
                            int expTime = VelviliaUtil.getExpTime(item);
                            int millisInFuture = LocalService.getMillisLeftOrDefault(item.id, expTime);

                            if (millisInFuture == expTime) {
                                LogUtil.logInfo(TAG, "WARN WARN WARN !!!");
                                if (!TextUtils.isEmpty(item.expTimeText)) {
                                    VelviliaUtil.showToast(context, item.expTimeText);
                                }
                            } else {
                                final String txt = DialogUtil.formatRemainingTime(context, millisInFuture);
                                VelviliaUtil.showToast(context, txt);
                            }

                            // restart the countdown in the service from the time already spent
                            int elapsedTime = expTime - millisInFuture;
                            // With expTime 180 and millisInFuture 120, elapsedTime is 60, and the
                            // stored install time is the current elapsedRealtime minus 60 * 1000.
                            long installTime = SystemClock.elapsedRealtime() - elapsedTime * 1000;
                            PrefsUtil.putLong(context, item.packageName + "package_installed_time", installTime);

                            // The COUNTTIMER intent carries the full countdown state plus the
                            // elapsedRealtime at send time, so LocalService can work out the time
                            // that passes before delivery.
                            Intent intent = new Intent(context, LocalService.class);
                            intent.setAction("velvilia.plat.intent.action.COUNTTIMER");
                            intent.putExtra("aid", item.id);
                            intent.putExtra("packageName", item.packageName);
                            intent.putExtra("expTime", expTime);
                            intent.putExtra("millisInFuture", millisInFuture);
                            intent.putExtra("status", item.status);
                            intent.putExtra("elapsedRealtime", SystemClock.elapsedRealtime());
                            // A fresh random token goes with every start request, so no two
                            // requests carry the same identityToken.
                            intent.putExtra("identityToken", UUID.randomUUID().toString());
                            context.startService(intent);
                        } else {
                            VelviliaUtil.showToast(context,
                                    ResourceUtil.getString(context, "velvilia_appinstalled_not"));
                        }
                        return;
                    }
                    // An item that is not the one in LocalService only starts an InstallTask, and
                    // only after isReadyToInstall passes for the fragment's activity.
                    if (!VelviliaUtil.isReadyToInstall(fragment.getActivity())) {
                        return;
                    }
                    new InstallTask(fragment.getActivity(), item).execute();
                    return;
                }

                // The adapter position counts no header rows, but ListView child indexes count
                // headers and start at the first visible row; e.g. position 5, one header and
                // first visible 3 give realPosition 6 and child index 3.
                ListView listView = fragment.listView;
                int headerCount = listView.getHeaderViewsCount();
                int realPosition = position + headerCount;
                int visibleIndex = realPosition - listView.getFirstVisiblePosition();

                View realView = listView.getChildAt(visibleIndex);
                // A row scrolled out of view has no child view, so the tap is dropped instead of
                // being sent with a null view.
                if (null != realView) {
                    fragment.onItemClick(listView, realView, realPosition, item.id);
                }
            }
        });

        return view;
    }

    /**
     * Holds the row's child views so a recycled view can be bound again without looking them up.
     */
    static final class ViewHolder {
        public ImageView icon;
        public TextView name;
        public HtmlTextView promo;
        public Button status;
        public TextView remain;
    }

}
