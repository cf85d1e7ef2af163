/*
 * Pages a list of image URLs for a banner ViewPager. Each page inflates R.layout.item, loads the
 * URL at that position into its iv_big image with GlideUtil and adds the view to the container.
 * The inflated view itself serves as the page key. That is why isViewFromObject compares by
 * identity and destroyItem removes the object as a View.
 */
package com.solnelix.bibo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solnelix.bibo.R;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    private List<String> mData;
    private Context mContext;

    public HomeBannerAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = View.inflate(container.getContext(), R.layout.item, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_big);
        GlideUtil.showImg(mData.get(position), imageView);
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
