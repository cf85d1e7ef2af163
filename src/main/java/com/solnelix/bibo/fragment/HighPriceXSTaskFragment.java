/*
 * Entry screen with five tappable views, all sent to onViewClicked, which chooses an action by the
 * view id. One view opens MustLookActivity, two open LoadWebViewActivity with different URLs and
 * titles, and two only show the same toast. It loads no data; mActivity, captured at attach, is
 * the Context for every Intent and toast.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.LoadWebViewActivity;
import com.solnelix.bibo.activity.MustLookActivity;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.third.DYBUtil;
import com.solnelix.bibo.utils.TT;

/**
 * 高价任务入口
 */
public class HighPriceXSTaskFragment extends BaseFragment {

  @BindView(R.id.tv_nb_desp)
  TextView tvNbDesp;
  @BindView(R.id.rl_nb_answer)
  RelativeLayout mRlNbAnswer;
  @BindView(R.id.rl_dcb)
  RelativeLayout mRlDcb;
  @BindView(R.id.rl_mz)
  RelativeLayout mRlMz;
  @BindView(R.id.rl_lyq)
  RelativeLayout mRlLyq;

  private Activity mActivity;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mActivity = getActivity();
  }

  @Override
  protected View provideLayoutView() {
    return inflate(R.layout.fragment_highpricexstask);
  }

  /**
   * The ids listed here are the ones the binding class wires to this method, so a new entry needs
   * both its id here and a case below.
   */
  @OnClick({R.id.tv_nb_desp, R.id.rl_nb_answer, R.id.rl_dcb, R.id.rl_mz, R.id.rl_lyq})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_nb_desp:
        startActivity(new Intent(mActivity, MustLookActivity.class));
        break;
      case R.id.rl_nb_answer:
        startActivity(new Intent(mActivity, LoadWebViewActivity.class)
            .putExtra(LoadWebViewActivity.KEY_URL, TYPE.URL.URL_3.getUrl())
            .putExtra(LoadWebViewActivity.KEY_TITLE, "牛人调查"));
        break;
      case R.id.rl_dcb:
        startActivity(new Intent(mActivity, LoadWebViewActivity.class)
            .putExtra(LoadWebViewActivity.KEY_URL, DYBUtil.dybUrl(mActivity))
            .putExtra(LoadWebViewActivity.KEY_TITLE, "调研团"));
        break;
      case R.id.rl_mz:
        // rl_mz and rl_lyq both show the same message and start nothing.
        TT.show(mActivity, "版本内测中，敬请期待~");
        break;
      case R.id.rl_lyq:
        TT.show(mActivity, "版本内测中，敬请期待~");
        break;
    }
  }
}
