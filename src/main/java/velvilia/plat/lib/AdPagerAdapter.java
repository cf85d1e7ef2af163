package velvilia.plat.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import velvilia.plat.AdItem;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.PicassoHolder;

/**
 * Pages of the banner pager above the ad list, one BannerFragment per banner task
 * ({"pic": image URL, and "url" for a page or "aid"/"cpl" for an ad to open on a tap}). The pages
 * live in the list fragment's child fragment manager.
 */
public class AdPagerAdapter extends FragmentStatePagerAdapter {

    public List<JSONObject> items = new ArrayList<>();

    public AdPagerAdapter(Activity activity, Fragment fragment) {
        super(fragment.getChildFragmentManager());
    }

    @Override
    public Fragment getItem(int position) {
        return BannerFragment.newInstance(items.get(position).toString());
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Pages are rebuilt whenever the banners change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public static class BannerFragment extends Fragment {
        private static final String TAG = LogUtil.makeTag(BannerFragment.class);

        static BannerFragment newInstance(String task) {
            BannerFragment fragment = new BannerFragment();
            Bundle args = new Bundle();
            args.putString("task", task);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final JSONObject task = task();
            String pic = task.optString("pic");
            if (!TextUtils.isEmpty(pic)) {
                PicassoHolder.getPicasso(getActivity()).load(pic)
                        .placeholder(R.drawable.velvilia_ic_vm_thumbnail_big_apps)
                        .error(R.drawable.velvilia_ic_vm_thumbnail_big_apps)
                        .into(image);
            } else {
                image.setImageResource(R.drawable.velvilia_ic_vm_thumbnail_big_apps);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(task);
                }
            });
            return image;
        }

        private JSONObject task() {
            try {
                return new JSONObject(getArguments().getString("task"));
            } catch (Exception e) {
                LogUtil.logWarning(TAG, e.getMessage(), e);
                return new JSONObject();
            }
        }

        private void open(JSONObject task) {
            Intent intent;
            if (!TextUtils.isEmpty(task.optString("url"))) {
                intent = new Intent(getActivity(), VelviliaFmtActivityHtml.class);
                intent.putExtra("url", task.optString("url"));
            } else if (task.has("aid")) {
                AdItem ad = new AdItem();
                ad.id = task.optLong("aid");
                ad.cpl = task.optInt("cpl");
                intent = new Intent(getActivity(), ad.isCpl() ? VelviliaFmtActivityCPL.class : VelviliaFmtActivityInstall.class);
                intent.putExtra("ads", ad);
            } else {
                return;
            }
            startActivity(intent);
        }
    }
}
