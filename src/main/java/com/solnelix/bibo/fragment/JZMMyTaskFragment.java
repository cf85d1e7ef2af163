/*
 * Loads the user's auth record once the view exists, then builds four order-list child fragments
 * (all, doing, checking, finish) that share the returned auth id. These fragments are placed in a
 * view pager, and the tab strip is linked to that pager. ButterKnife binds the pager and tab views
 * in onCreateView, and the network callback later writes to those views. The loading dialog is
 * shown before the request and dismissed on both the success and the failure path. If the auth
 * result is null or the call fails, the pager is left without an adapter and no tabs appear.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.JianZhiMaoViewPagerAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.JZMUserAuthBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;
import java.util.List;

public class JZMMyTaskFragment extends BaseFragment {

    /**
     * Holds the handle returned by ButterKnife.bind; calling unbind on it nulls the tab and pager
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.jzm_tablayout)
    SlidingTabLayout jzmTablayout;
    @BindView(R.id.jzm_viewpager)
    ViewPager jzmViewpager;
    /**
     * Captured in onAttach and used as the context for the request callback.
     */
    private Activity activity;
    private JianZhiMaoViewPagerAdapter pagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jzmmytask,container,false);
        // Binding happens before the view is returned, so the tab and pager fields are set by the
        // time onViewCreated starts the request.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_jzmmytask);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts here rather than in onCreateView, so the bound views exist when the
        // callback fills them.
        userAuth();
    }

    private void userAuth() {
        mLoadingDialog.show();
        mCommAPI.jzmAuth().enqueue(new CommCallback<BaseDictResponse<JZMUserAuthBean>>(activity) {
            @Override
            public void onSuccess(BaseDictResponse<JZMUserAuthBean> result) {
                mLoadingDialog.dismiss();
                // A null result leaves the pager empty; the dialog has already been dismissed
                // above.
                if (result.getResult() != null) {
                    // The list order sets the tab order, and every page gets the same auth id.
                    List<Fragment> fragmentList = new ArrayList<>();
                    fragmentList.add(JianZhiMaoOrderCommFragment.getInstance(TYPE.JZM_TASK_TYPE.ALL, result.getResult().getAuth_id()));
                    fragmentList.add(JianZhiMaoOrderCommFragment.getInstance(TYPE.JZM_TASK_TYPE.DOING, result.getResult().getAuth_id()));
                    fragmentList.add(JianZhiMaoOrderCommFragment.getInstance(TYPE.JZM_TASK_TYPE.CHECKING, result.getResult().getAuth_id()));
                    fragmentList.add(JianZhiMaoOrderCommFragment.getInstance(TYPE.JZM_TASK_TYPE.FINISH, result.getResult().getAuth_id()));
                    pagerAdapter = new JianZhiMaoViewPagerAdapter(getChildFragmentManager(), fragmentList);
                    jzmViewpager.setAdapter(pagerAdapter);
                    // A limit of 4 with four pages keeps all other pages alive, since only three
                    // pages can be off screen, so switching tabs does not recreate child
                    // fragments.
                    jzmViewpager.setOffscreenPageLimit(4);
                    // Called after setAdapter because the tab strip builds its tabs from the
                    // pager's adapter.
                    jzmTablayout.setViewPager(jzmViewpager);
                }
            }

            @Override
            public void onFailed(int statusCode, String message, int apiStatusCode) {
                // On failure only the dialog is closed; there is no retry, and the tabs stay
                // empty.
                mLoadingDialog.dismiss();
            }
        });
    }
}
