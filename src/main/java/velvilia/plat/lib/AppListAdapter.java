/*
 * Turns a list of AdItem objects into ListView rows: a row is inflated once, its child views are
 * cached in an ItemViewHolder set as the view's tag, and every bind fills those views from the
 * item at that position. The list starts empty; code in this package edits the items field
 * directly and must then call notifyDataSetChanged.
 */
package velvilia.plat.lib;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velvilia.plat.AdItem;
import velvilia.plat.util.VelviliaUtil;
import velvilia.plat.util.PicassoHolder;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binds AdItem rows the same way DeepListAdapter binds CheckItem rows, using the velvilia_view_item
 * layout and its own status labels.
 */
public final class AppListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * getCount, getItem and getItemId all read this list directly, so a change is seen by the list
	 * only after notifyDataSetChanged.
	 */
	List<AdItem> items;

	public AppListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = new ArrayList<AdItem>();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return this.items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// Without a view to recycle, a row is inflated and its views are found once; otherwise the
		// holder kept in the tag is reused, so the lookups run once per inflated row, not once per
		// bind.
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.velvilia_view_item, null);

			holder.icon = (ImageView) convertView.findViewById(R.id.velvilia_imageViewIcon);
			holder.name = (TextView) convertView.findViewById(R.id.velvilia_textViewName);
			holder.down = (TextView) convertView.findViewById(R.id.velvilia_app_down);
			holder.size = (TextView) convertView.findViewById(R.id.velvilia_app_size);
			holder.promo = (HtmlTextView) convertView.findViewById(R.id.velvilia_textViewPromo);
			holder.status = (TextView) convertView.findViewById(R.id.velvilia_status);
			holder.viewStatus = (TextView) convertView.findViewById(R.id.velvilia_view_status);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		AdItem item = this.items.get(position);
		holder.name.setText(item.name);
		holder.promo.setHtml(item.description, new HtmlHttpImageGetter(holder.promo));

		// A non-empty URL is loaded scaled to fit the view, with the default thumbnail shown while
		// loading and again if the load fails.
		if (!TextUtils.isEmpty(item.icon)) {
			PicassoHolder.getPicasso(this.context)
					.load(item.icon)
					.fit()
					.placeholder(R.drawable.velvilia_ic_vm_thumbnail_big_apps)
					.error(R.drawable.velvilia_ic_vm_thumbnail_big_apps)
					.into(holder.icon);
		} else {
			// Cancelling any pending load on this recycled ImageView stops it from later replacing
			// the placeholder with an earlier row's icon.
			PicassoHolder.getPicasso(this.context).cancelRequest(holder.icon);
			holder.icon.setImageResource(R.drawable.velvilia_ic_vm_thumbnail_big_apps);
		}

		// For example, if formatAward returns "5", the label reads "+5".
		String rewardPoint = "+" + VelviliaUtil.formatAward(item.award);
		holder.status.setText(rewardPoint);
		// Only status 25 and 99 show a label; every other value hides it with GONE, which also
		// clears a label left visible by the item this recycled row showed before.
		if (item.status == 25) {
			holder.viewStatus.setText("已抢完");
			holder.viewStatus.setVisibility(View.VISIBLE);
		} else if (item.status == 99) {
			holder.viewStatus.setText("已领取");
			holder.viewStatus.setVisibility(View.VISIBLE);
		} else {
			holder.viewStatus.setVisibility(View.GONE);
		}
		return convertView;
	}

	static final class ItemViewHolder {
		public TextView viewStatus;
		public TextView status;
		public TextView size;
		public TextView down;
		public TextView name;
		public ImageView icon;
		public HtmlTextView promo;
	}

}
