/*
 * Hosts three tab fragments (home, type, cart) in one container and shows the one chosen by the
 * "position" extra. onCreate inflates the layout, binds the views, builds the fragments in a fixed
 * order, hands them with the matching radio ids to FragmentSwitchUtil and then switches to the
 * requested one. onNewIntent repeats that switch for an instance that is already running. position
 * is shared state that picks both the fragment from fragmentList and, through getCheckedId, the
 * radio id in the tag, so it must be updated before either is read.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatRadioButton;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.fragment.MallCartFragment;
import com.solnelix.bibo.fragment.MallHomeFragment;
import com.solnelix.bibo.fragment.MallTypeFragment;
import com.solnelix.bibo.utils.FragmentSwitchUtil;
import com.solnelix.bibo.widgets.NestRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class MallHomeActivity extends BaseActivity {
    @BindView(R.id.fl_fragment_container)
    FrameLayout flFragmentContainer;
    @BindView(R.id.nrg_nav)
    NestRadioGroup nrgNav;
    @BindView(R.id.rb_home)
    AppCompatRadioButton rbHome;
    @BindView(R.id.rb_type)
    AppCompatRadioButton rbType;
    @BindView(R.id.rb_cart)
    AppCompatRadioButton rbCart;
    /**
     * Created once in onCreate; onNewIntent reuses these same instances instead of building new
     * ones.
     */
    private Fragment mallHome, mallType, mallCart;
    private FragmentSwitchUtil fragmentSwitchUtil;
    private Unbinder unbinder;
    private int position = 0;
    /**
     * Index 0 is home, 1 is type and 2 is cart, matching both the position extra and getCheckedId.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallhome);
        // A missing extra defaults to 0, the home tab.
        position = getIntent().getIntExtra("position",0);
        // Binding must follow setContentView because the lookups need the inflated layout.
        unbinder = ButterKnife.bind(this);
        mallHome = new MallHomeFragment();
        mallType = new MallTypeFragment();
        mallCart = new MallCartFragment();
        fragmentList.add(mallHome);
        fragmentList.add(mallType);
        fragmentList.add(mallCart);
        fragmentSwitchUtil = new FragmentSwitchUtil(getSupportFragmentManager(), R.id.fl_fragment_container);
        fragmentSwitchUtil.init(nrgNav, new int[]{R.id.rb_home, R.id.rb_type, R.id.rb_cart}, new Fragment[]{mallHome, mallType, mallCart}, 0, 1);
        // Example: position 1 gives the tag "FragmentSwitchUtil_tag_" followed by the rb_type id.
        String showTag = FragmentSwitchUtil.class.getSimpleName() + "_tag_" + getCheckedId();
        // position is used directly as the list index, so callers must pass 0, 1 or 2.
        fragmentSwitchUtil.switchFragment(fragmentList.get(position), 1, showTag);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the new intent directly, because getIntent() keeps returning the original intent
        // unless setIntent is called.
        position = intent.getIntExtra("position", 0);
        String showTag = FragmentSwitchUtil.class.getSimpleName() + "_tag_" + getCheckedId();
        fragmentSwitchUtil.switchFragment(fragmentList.get(position), 1, showTag);
    }

    /**
     * Maps position to the radio button id used in the fragment tag; any value other than 1 or 2
     * falls back to rb_home.
     */
    private int getCheckedId() {
        if (position == 0) {
            return R.id.rb_home;
        } else if (position == 1) {
            return R.id.rb_type;
        } else if (position == 2) {
            return R.id.rb_cart;
        } else {
            return R.id.rb_home;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields; the unbinder throws if unbind runs a second time.
        unbinder.unbind();
    }
}
