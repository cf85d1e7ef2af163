/*
 * Base screen that wraps every subclass's content in a shared layout with a custom toolbar and a
 * content container. Its overridden setContentView methods put subclass views into that container
 * instead of replacing the whole window, so subclasses must call super.onCreate before they set
 * content. It also prepares a reusable error view that can be swapped over the content, gives
 * subclasses the application's CommAPI, Gson and a loading dialog, registers the activity with
 * AppManager while it exists, and reports resume and pause to analytics.
 */
package com.solnelix.bibo.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mrxmgd.baselib.dialog.LoadingDialog;
import com.mrxmgd.baselib.manager.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.solnelix.bibo.R;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.http.CommAPI;

public abstract class BaseActivity extends AppCompatActivity {
     /**
      * The container that receives every view passed to setContentView or addContentView.
      */
     private FrameLayout mContentContainer;
     private Toolbar mToolbar;
     private ViewGroup leftContainer;
     private ViewGroup rightContainer;
     private View btnBack;
     private TextView tvTitle;
     /**
      * Created in onCreate for this activity and available to subclasses.
      */
     public LoadingDialog mLoadingDialog;
     public WMApplication mWxApplication;
     public CommAPI mCommAPI;
     public Gson mGson;
     public Context mContext;

     private View errorView;
     private RelativeLayout errorParent;
     private ImageView errorImage;
     private TextView errorContent;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /*初始化内容*/
          super.setContentView((ViewGroup) getLayoutInflater().inflate(R.layout.layout_base_activity, null));
          mContentContainer = (FrameLayout) findViewById(R.id.base_content_container);
          mToolbar = (Toolbar) findViewById(R.id.base_default_toolbar);
          // The title bar helpers below check mToolbar before they touch the custom bar views, so
          // a layout without the toolbar simply turns them into no-ops.
          if (mToolbar != null) {
               setSupportActionBar(mToolbar);
               if (getSupportActionBar() != null) {
                    View mViewActionBar = getLayoutInflater().inflate(R.layout.layout_custom_actionbar, null);
                    getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    // Removing the toolbar's content insets lets the custom bar, set with
                    // MATCH_PARENT width, fill the whole toolbar width.
                    mToolbar.setContentInsetsAbsolute(0, 0);
                    getSupportActionBar().setCustomView(mViewActionBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
                    leftContainer = (ViewGroup) mViewActionBar.findViewById(R.id.tv_titlebar_left_container);
                    rightContainer = (ViewGroup) mViewActionBar.findViewById(R.id.tv_titlebar_right_container);
                    btnBack = mViewActionBar.findViewById(R.id.btn_titlebar_back);
                    tvTitle = (TextView) mViewActionBar.findViewById(R.id.tv_titlebar_title);
                    // By default the back button behaves like the system back key.
                    // setBackButtonClickListener can replace this.
                    btnBack.setOnClickListener(v -> onBackPressed());
                    mToolbar.setTitle(getTitle());
               }
          }
          // Takes the shared CommAPI and Gson from the application object, so
          // WMApplication.onCreate must already have run.
          mWxApplication = (WMApplication) getApplication();
          mCommAPI = mWxApplication.mCommAPI;
          mGson = mWxApplication.mGson;
          mContext = this;
          mLoadingDialog = new LoadingDialog(this);

          // 错误控件
          errorView = LayoutInflater.from(this).inflate(R.layout.layout_error, null);
          errorParent = (RelativeLayout) errorView.findViewById(R.id.rl_no_data);
          errorImage = (ImageView) errorView.findViewById(R.id.iv_no_data);
          errorContent = (TextView) errorView.findViewById(R.id.tv_no_data);
          errorParent.setOnClickListener(v -> onErrorClick());

          // 添加到管理器中
          AppManager.getAppManager().addActivity(this);
     }

     /**
      * Does nothing here. Subclasses override it to react to taps on the error view.
      */
     protected void onErrorClick() {
     }

     public void showTitleBar() {
          if (mToolbar != null) {
               mToolbar.setVisibility(View.VISIBLE);
          }
     }

     public void setBackButtonClickListener(View.OnClickListener listener) {
          if (mToolbar != null) {
               btnBack.setOnClickListener(listener);
          }
     }


     public void addLeftButton(View view) {
          if (mToolbar != null) {
               leftContainer.addView(view);
          }
     }


     public void addRightButton(View view) {
          if (mToolbar != null) {
               rightContainer.addView(view);
          }
     }

     public View getTitleBar() {
          return mToolbar;
     }


     public void hideTitleBar() {
          if (mToolbar != null) {
               mToolbar.setVisibility(View.GONE);
          }
     }


     /**
      * When the toolbar exists, the title goes into the custom title text view instead of the
      * action bar title, which was turned off in onCreate.
      */
     @Override
     public void setTitle(int titleId) {
          if (mToolbar != null) {
               tvTitle.setText(titleId);
          } else {
               super.setTitle(titleId);
          }
     }


     @Override
     public void setTitle(CharSequence title) {
          if (mToolbar != null) {
               tvTitle.setText(title);
          } else {
               super.setTitle(title);
          }
     }


     @Override
     public void setContentView(View view) {
          this.setContentView(view, null);
     }

     @Override
     public void setContentView(int layoutResID) {
          this.setContentView(getLayoutInflater().inflate(layoutResID, null));
     }

     /**
      * Replaces any earlier content. Calling setContentView(int) inflates the layout, goes through
      * setContentView(View) with null params, and ends here.
      */
     @Override
     public void setContentView(View view, ViewGroup.LayoutParams params) {
          mContentContainer.removeAllViews();
          this.addContentView(view, params);
     }

     /**
      * A null view is ignored. Null params mean the container's default layout params are used.
      */
     @Override
     public void addContentView(View view, ViewGroup.LayoutParams params) {
          if (view != null) {
               if (params == null) {
                    mContentContainer.addView(view);
               } else {
                    mContentContainer.addView(view, params);
               }
          }
     }

     /**
      * Hides the given content view, if any, and removes any copy of the error view that is
      * already attached before adding it again. This way the error view appears only once and is
      * added as the container's last child.
      */
     public void showError(View view) {
          if (view != null) {
               view.setVisibility(View.GONE);
          }
          for (int i = 0; i < mContentContainer.getChildCount(); i++) {
               if (mContentContainer.getChildAt(i) == errorView) {
                    mContentContainer.removeView(errorView);
               }
          }
          mContentContainer.addView(errorView);
     }

     /**
      * Undoes showError: the given view becomes visible again and the error view leaves the
      * container. If the error view is not attached, the removal has no effect.
      */
     public void hideError(View view) {
          if (view != null) {
               view.setVisibility(View.VISIBLE);
          }
          mContentContainer.removeView(errorView);
     }

     public void setErrorContent(String string) {
          errorContent.setText(string);
     }

     public void setErrorImage(int img) {
          errorImage.setImageResource(img);
     }

     public View getErrorView() {
          return errorView;
     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
          AppManager.getAppManager().removeActivity(this);
     }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to MobclickAgent for every subclass, so subclasses that
        // override these methods must still call super.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
