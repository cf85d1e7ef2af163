/*
 * Turns a list of CheckItem objects into ListView rows for DeepListFragment, using the
 * velvilia_deep_item_new layout. Each row is inflated once with its child views cached in a
 * DeepViewHolder kept as the view's tag, and each bind fills them from the item's title, HTML
 * subtitle, icon URL, award and checkStatus.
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

import velvilia.plat.CheckItem;
import velvilia.plat.util.VelviliaUtil;
import velvilia.plat.util.PicassoHolder;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class DeepListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Replaced as a whole by DeepListFragment's load task and edited in place by its broadcast
	 * receiver; getCount, getItem and getItemId read it directly, so changes need
	 * notifyDataSetChanged.
	 */
	List<CheckItem> items;

	public DeepListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = new ArrayList<CheckItem>();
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
		DeepViewHolder holder = null;
		// Without a view to recycle, a row is inflated and its views are found once; otherwise the
		// holder stored in the tag is reused.
		if (convertView == null) {
			holder = new DeepViewHolder();
			convertView = inflater.inflate(R.layout.velvilia_deep_item_new, null);

			holder.icon = (ImageView) convertView.findViewById(R.id.velvilia_imageViewIcon);
			holder.name = (TextView) convertView.findViewById(R.id.velvilia_textViewName);
			holder.down = (TextView) convertView.findViewById(R.id.velvilia_app_down);
			holder.size = (TextView) convertView.findViewById(R.id.velvilia_app_size);
			holder.promo = (HtmlTextView) convertView.findViewById(R.id.velvilia_textViewPromo);
			holder.status = (TextView) convertView.findViewById(R.id.velvilia_status);
			holder.waitStatus = (TextView) convertView.findViewById(R.id.velvilia_wait_status);

			convertView.setTag(holder);
		} else {
			holder = (DeepViewHolder) convertView.getTag();
		}

		CheckItem item = this.items.get(position);
		holder.name.setText(item.title);
		// The subtitle is rendered as HTML, with an image getter bound to this view fetching any
		// images the markup references over HTTP.
		holder.promo.setHtml(item.subtitle, new HtmlHttpImageGetter(holder.promo));

		if (!TextUtils.isEmpty(item.iconUrl)) {
			PicassoHolder.getPicasso(this.context)
					.load(item.iconUrl)
					.fit()
					.placeholder(R.drawable.velvilia_ic_vm_thumbnail_big_apps)
					.error(R.drawable.velvilia_ic_vm_thumbnail_big_apps)
					.into(holder.icon);
		} else {
			// Cancelling any pending load on this recycled ImageView stops it from later
			// overwriting the placeholder with an earlier row's icon.
			PicassoHolder.getPicasso(this.context).cancelRequest(holder.icon);
			holder.icon.setImageResource(R.drawable.velvilia_ic_vm_thumbnail_big_apps);
		}

		// For example, if formatAward returns "5", the label reads "+5".
		String rewardPoint = "+" + VelviliaUtil.formatAward(item.award);
		holder.status.setText(rewardPoint);
		// Only checkStatus 2, 3 and 9 show a label; any other value hides it with GONE, which also
		// clears a label left visible by this recycled row's previous item.
		if (item.checkStatus == 2) {
			holder.waitStatus.setText("审核中");
			holder.waitStatus.setVisibility(View.VISIBLE);
		} else if (item.checkStatus == 3) {
			holder.waitStatus.setText("审核不过");
			holder.waitStatus.setVisibility(View.VISIBLE);
		} else if (item.checkStatus == 9) {
			holder.waitStatus.setText("审核通过");
			holder.waitStatus.setVisibility(View.VISIBLE);
		} else {
			holder.waitStatus.setVisibility(View.GONE);
		}
		return convertView;
	}

	static final class DeepViewHolder {
		public TextView waitStatus;
		public TextView status;
		public TextView size;
		public TextView down;
		public TextView name;
		public ImageView icon;
		public HtmlTextView promo;
	}

}
