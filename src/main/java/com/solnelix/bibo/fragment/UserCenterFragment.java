/*
 * Shows the user's profile (name, id, avatar, level, balance and a membership icon) and opens
 * points, mall, task and settings screens on click. onViewCreated binds the views and then runs
 * init. If the application holds cached user info, init shows it, starts a fetch and registers for
 * EventBus; otherwise it shows a no-user hint. getUserInfo fetches fresh data with the stored
 * token, writes it back into the application and redraws through setValues. It runs on
 * pull-to-refresh, on the "getUserInfo" event and whenever the fragment becomes visible or
 * unhidden, and onDestroyView unregisters from EventBus and unbinds the views.
 */
package com.solnelix.bibo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.view.MImageView;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.MallUpdateActivity;
import com.solnelix.bibo.activity.MyPointsActivity;
import com.solnelix.bibo.activity.MyTaskActivity;
import com.solnelix.bibo.activity.SetActivity;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.UserInfoBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCenterFragment extends BaseFragment {
    @BindView(R.id.titleBar_iv_right1)
    ImageView image_right;
    @BindView(R.id.iv_avatar)
    MImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_data)
    RelativeLayout layoutData;
    @BindView(R.id.tv_data1)
    TextView tvData1;
    @BindView(R.id.tv_data2)
    TextView tvData2;
    @BindView(R.id.tv_data3)
    TextView tvData3;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.my_points)
    LinearLayout myPoints;
    @BindView(R.id.line_buy)
    LinearLayout lineBuy;
    @BindView(R.id.line_sell)
    LinearLayout lineSell;
    @BindView(R.id.task_1)
    LinearLayout Task1;
    @BindView(R.id.task_3)
    LinearLayout Task3;
    @BindView(R.id.pool)
    LinearLayout lvPool;
    @BindView(R.id.record)
    LinearLayout lvRecord;
    @BindView(R.id.promote)
    LinearLayout Promote;
    @BindView(R.id.share_record)
    LinearLayout ShareRecord;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.all_order)
    LinearLayout AllOrder;
    @BindView(R.id.order_2)
    LinearLayout AllOrder2;
    @BindView(R.id.order_3)
    LinearLayout AllOrder3;
    @BindView(R.id.order_4)
    LinearLayout AllOrder4;
    @BindView(R.id.order_5)
    LinearLayout AllOrder5;

    @BindView(R.id.ll_point_order)
    ViewGroup ll_point_order;
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_iv_right)
    ImageView ivRight;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Set in onViewCreated and released in onDestroyView; the bound fields are usable only in
     * between.
     */
    Unbinder unbinder;

    /**
     * Shows the loading dialog only until the first successful fetch; later refreshes run without
     * it.
     */
    boolean isFirst = true;
    onWalletClickListenter onWalletClickListenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_user_center);
    }

    int svip = 1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before init because init and setValues write straight into the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        // The cached info is drawn at once by setValues, and the fetch started just before
        // replaces it when its response arrives.
        if (mWxApplication.getUserInfo() != null) {
            getUserInfo();
            setValues(mWxApplication.getUserInfo());
            // EventBus rejects registering the same subscriber twice, so the check covers init
            // running again when the view is recreated.
            if (!EventBus.getDefault().isRegistered(UserCenterFragment.this)) {
                EventBus.getDefault().register(UserCenterFragment.this);
            }
        } else {
            tvData1.setText(getString(R.string.USERCENTERFRAGMENT_NOUSER_HINT));
            tvData2.setText("");
        }
        // The child counts as able to scroll up whenever the ScrollView is below its top. At
        // scrollY 120 this returns true and the gesture scrolls the content; only at scrollY 0 can
        // a pull start a refresh.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                if (scrollView.getScrollY() > 0) {
                    return true;
                }
                return false;

            }
        });
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.black, R.color.black, R.color.colorDivider);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
                // The spinner stops right after the request is queued, not when the response
                // arrives; the loading dialog is shown only while isFirst holds.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    //通过EventBus刷新个人信息
    @Subscribe
    public void onEventMainThread(String action) {
        // Only the exact string "getUserInfo" triggers a fetch; other posted strings are ignored.
        if (action.equals("getUserInfo")) {
            getUserInfo();
        }

    }

    private void getUserInfo() {
        if (isFirst)
            mLoadingDialog.show();
        // The request is sent with the token held by the application, and its result comes back
        // through CommCallback built with mContext.
        mCommAPI.getUserData(mWxApplication.getToken())
                .enqueue(new CommCallback<BaseDictResponse<UserInfoBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse<UserInfoBean> response) {
                        // isFirst is cleared only on success, so after failed fetches the next
                        // call shows the dialog again.
                        isFirst = false;
                        mWxApplication.setUserInfo(response.getResult());
                        // The fresh info is saved to the application first; the views are redrawn
                        // only while they are bound, which covers a response that arrives after
                        // the view is gone.
                        if (tvName != null) {
                            setValues(response.getResult());
                        }
                        mLoadingDialog.dismiss();

                    }

                    @Override
                    public void onFailed(int code, String msg, int errorType) {
                        // Only failures whose errorType equals the ERROR ordinal show the message;
                        // other error types only close the dialog.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is dismissed on both success and failure, so a shown dialog
                        // always closes once the call completes.
                        mLoadingDialog.dismiss();
                    }
                });

    }

    /**
     * Each value is joined to "" to turn numbers into text; a null nickname would show as "null".
     */
    private void setValues(UserInfoBean result) {
        tvName.setText("" + result.getNickname());
        tvData1.setText("" + result.getId());
        GlideUtil.showImg(result.getAvatar(), ivAvatar);
        tvData2.setText("" + result.getSvip_level());
        tvData3.setText("" + result.getBalance());
        //设置会员等级图标
        int[] img = new int[]{R.mipmap.svip1, R.mipmap.svip2,
                R.mipmap.svip3, R.mipmap.svip4, R.mipmap.svip5};
        // Level 0 shows the normal-member icon and level 1 the vip icon. Level 2 picks from img by
        // svip_level - 1, so svip_level 3 gives img[2], svip3. Any other level leaves the icon as
        // it was.
        switch (result.getLevel()) {
            case 0:
                iv_vip.setImageDrawable(getResources().getDrawable(R.mipmap.normal_member));
                break;
            case 1:
                iv_vip.setImageDrawable(getResources().getDrawable(R.mipmap.vip));
                break;
            case 2:
                iv_vip.setImageDrawable(getResources().getDrawable(img[result.getSvip_level() - 1]));
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes each time the fragment becomes the visible page, on top of the fetch done in
        // init.
        if (isVisibleToUser) {
            getUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(UserCenterFragment.this)) {
            EventBus.getDefault().unregister(UserCenterFragment.this);
        }
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes when the fragment is shown again after being hidden.
        if (!hidden) {
            getUserInfo();
        }
    }

    /**
     * Stores the wallet click listener; a later call replaces the earlier one.
     */
    public void setOnWalletClickListenter(UserCenterFragment.onWalletClickListenter l) {
        this.onWalletClickListenter = l;
    }

    public interface onWalletClickListenter {
        void onWalletClick();
    }


    /**
     * The annotation lists numeric view ids, while the switch below compares against R.id
     * constants; ids with no matching case do nothing.
     */
    @OnClick({2131297195, 2131297196, 2131296599, 2131296673, 2131297197, 2131297167, 2131297168, 2131297169,
            2131296963, 2131297007, 2131297023, 2131296695, 2131296696, 2131297117, 2131297012, 2131296333, 2131296985,
            2131296986, 2131296987, 2131296988, 2131296731, 2131297170})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_points:
                startActivity(new Intent(mContext, MyPointsActivity.class));
                break;
            // The buy, sell, order, pool, point-order and record entries all open
            // MallUpdateActivity.
            case R.id.line_buy:
                startActivity(new Intent(mContext, MallUpdateActivity.class));
                break;
            case R.id.line_sell:
                startActivity(new Intent(mContext, MallUpdateActivity.class));
                break;
            case R.id.all_order:
                startActivity(new Intent(mContext, MallUpdateActivity.class));
                break;
            case R.id.order_3:
                startActivity(new Intent(mContext, MallUpdateActivity.class));
                break;

            case R.id.order_4:
                startActivity(new Intent(mContext, MallUpdateActivity.class));
                break;
            case R.id.ll_point_order:
                startActivity(new Intent(mContext, MallUpdateActivity.class));
                break;
            case R.id.pool:
                startActivity(new Intent(mContext, MallUpdateActivity.class));
                break;
            case R.id.task_1:
                // The three task entries open MyTaskActivity with the "type" extra set to 1, 2 or
                // 3.
                startActivity(new Intent(mContext, MyTaskActivity.class).putExtra("type", 1));
                break;
            case R.id.task_2:
                startActivity(new Intent(mContext, MyTaskActivity.class).putExtra("type", 2));
                break;
            case R.id.task_3:
                startActivity(new Intent(mContext, MyTaskActivity.class).putExtra("type", 3));
                break;
            case R.id.titleBar_iv_left:
                // The left title button, the second right title button and share_record only show
                // a toast saying the feature is not offered yet.
                Toast.makeText(mContext, "暂不提供此功能", Toast.LENGTH_SHORT).show();
                break;
            case R.id.titleBar_iv_right:
                startActivity(new Intent(mContext, SetActivity.class));
                break;
            case R.id.titleBar_iv_right1:
                Toast.makeText(mContext, "暂不提供此功能", Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_record:
                Toast.makeText(UserCenterFragment.this.mContext, "暂不提供此功能", Toast.LENGTH_SHORT).show();
                break;
            case R.id.record:
                startActivity(new Intent(mContext, MallUpdateActivity.class));
                break;
        }
    }
}
