/*
 * Binds a list of AdItem records to rows of a ListView. setItems swaps in the backing list and
 * asks for a redraw. getView then builds or reuses each row through a ViewHolder kept in the
 * view's tag, loads the icon with Picasso, and styles a status tag. The tag's text, text color and
 * outlined background all come from the item's tag code.
 */
package velvilia.plat.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaUtil;
import velvilia.plat.util.PicassoHolder;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdsListAdapter extends BaseAdapter {

	private final static String logTag = LogUtil.makeTag(AdsListAdapter.class);
	private LayoutInflater inflater;

	private Activity activity;

	/**
	 * Package-visible so the owning fragment can read the current rows directly and change fields
	 * on them. It starts empty, so getCount returns 0 until setItems is called.
	 */
	List<AdItem> items;

	public AdsListAdapter(Activity client) {
		activity = client;
		this.inflater = LayoutInflater.from(activity);

		items = new ArrayList<>();
	}

	/**
	 * Keeps the caller's list reference instead of copying it, so later changes made through that
	 * reference appear on the next notifyDataSetChanged.
	 */
	public final void setItems(final List<AdItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come straight from AdItem.id, so the ListView sees ids drawn from the data
		// rather than from positions.
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View rowView = convertView;

		// reuse views
		if (rowView == null) {
			holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.velvilia_cpl_me_item_new, null);
			holder.icon = (ImageView) rowView
					.findViewById(R.id.velvilia_imageViewIcon);
			holder.name = (TextView) rowView
					.findViewById(R.id.velvilia_textViewName);
			holder.doneCount = (HtmlTextView) rowView
					.findViewById(R.id.velvilia_done_count);
			holder.appSize = (HtmlTextView) rowView
					.findViewById(R.id.velvilia_app_size);
			holder.reward = (TextView) rowView
					.findViewById(R.id.velvilia_taward);
			holder.status = (TextView) rowView
					.findViewById(R.id.velvilia_status);
			holder.tag = (TextView) rowView.findViewById(R.id.velvilia_tag);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		AdItem item = items.get(position);
		if (!TextUtils.isEmpty(item.icon)) {
			PicassoHolder.getPicasso(activity).load(item.icon)
					.fit().placeholder(R.drawable.velvilia_ic_vm_thumbnail_big_apps)
					.error(R.drawable.velvilia_ic_vm_thumbnail_big_apps)
					.into(holder.icon);
		} else {
			// Cancels any pending load on this recycled ImageView, so an image requested for an
			// earlier position cannot land here after the fallback drawable is set.
			PicassoHolder.getPicasso(activity).cancelRequest(holder.icon);
			holder.icon.setImageResource(R.drawable.velvilia_ic_vm_thumbnail_big_apps);
		}

		holder.name.setText(item.name);
		// Visibility is reset on every bind because a recycled row may have been hidden by the
		// default branch for an earlier item.
		holder.tag.setVisibility(View.VISIBLE);
		String colorString = "";
		switch (item.tag) {
			case 1:
				// 参与中
				holder.tag.setText("参与中");
				colorString = "#FF4E8542";
				break;
			case 2:
				// 已结束
				holder.tag.setText("已结束");
				colorString = "#FF626262";
				break;
			case 3:
				// 新一期
				holder.tag.setText("新一期");
				colorString = "#FFff2c4c";
				break;
			default:
				holder.tag.setVisibility(View.GONE);
				break;
		}

		// Only tag codes 1, 2 and 3 set a color, so hidden tags skip styling. For code 2, the tag
		// gets grey text and a white rectangle with a 1dp grey stroke and 5dp corners.
		if (!TextUtils.isEmpty(colorString)) {
			int color = Color.parseColor(colorString);

			GradientDrawable myGrad = new GradientDrawable();
			myGrad.setShape(GradientDrawable.RECTANGLE);
			myGrad.setColor(Color.parseColor("#FFFFFF"));
			myGrad.setStroke(VelviliaUtil.dpToPx(activity, 1.0F),
					color);
			myGrad.setCornerRadius(VelviliaUtil
					.dpToPx(activity, 5.0F));
			holder.tag.setTextColor(color);
			VelviliaUtil.setBackground(holder.tag, myGrad);
		}

		// The done count is rendered as HTML, and any images it references are fetched into that
		// same text view.
		holder.doneCount.setHtml(item.doneCount,
				new HtmlHttpImageGetter(holder.doneCount));
		String rewardTxt = "总奖励";
		rewardTxt += VelviliaUtil.formatAward(item.totalAward);
		holder.reward.setText(rewardTxt);

		holder.status.setText(VelviliaUtil.formatAward(item.extraAward));

		return rowView;
	}

	/**
	 * Caches a row's child views so that rebinding a recycled row avoids repeated findViewById
	 * calls.
	 */
	static final class ViewHolder {

		public ImageView icon;
		public TextView name;
		public HtmlTextView doneCount;
		public HtmlTextView appSize;
		public TextView reward;
		public TextView status;
		public TextView tag;
	}

}
