/*
 * Base fragment that puts the view returned by provideLayoutView inside a shared container layout
 * and binds ButterKnife to the result. During onCreate it takes the application's CommAPI and Gson
 * and creates a loading dialog, so a host activity must already be attached. It also keeps a
 * reusable error view that can be shown over the content or removed again.
 */
package com.solnelix.bibo.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mrxmgd.baselib.dialog.LoadingDialog;
import com.solnelix.bibo.R;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.http.CommAPI;

public abstract class BaseFragment extends Fragment {

    private FrameLayout contentContainer;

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
    public void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Setting scaledDensity equal to density makes sp sizes scale like dp, so text ignores the
        // system font scale. This changes the display metrics of the shared resources.
        displayMetrics.scaledDensity = displayMetrics.density;
        mWxApplication = (WMApplication) getActivity().getApplication();
        mCommAPI = mWxApplication.mCommAPI;
        mGson = mWxApplication.mGson;
        // Uses the activity's base context, while the loading dialog below is created with the
        // activity itself.
        mContext = getActivity().getBaseContext();
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The whole content view, error view and subclass layout, is rebuilt each time
        // onCreateView runs, so the containers and error widgets always refer to the current view
        // hierarchy.
        ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_base_fragment, null);
        contentContainer = (FrameLayout) layout.findViewById(R.id.fl_base_container);

        errorView = getLayoutInflater().inflate(R.layout.layout_error,null);
        errorParent = (RelativeLayout) errorView.findViewById(R.id.rl_no_data);
        errorParent.setOnClickListener(v -> onErrorClick());
        errorImage = (ImageView) errorView.findViewById(R.id.iv_no_data);
        errorContent = (TextView) errorView.findViewById(R.id.tv_no_data);

        // provideLayoutView is called here, after the container exists. A null result leaves the
        // container empty.
        View contentView = provideLayoutView();
        if (contentView != null) {
            contentContainer.addView(contentView);
        }
        // Binding to the outer layout lets ButterKnife-annotated fields in subclasses find views
        // inside the content added just above.
        ButterKnife.bind(this, layout);

        return layout;
    }

    public void showError(View view){
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // Adds the error view as the container's last child so it is drawn above the content.
        contentContainer.addView(errorView);
    }

    public void hideError(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        contentContainer.removeView(errorView);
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

    /**
     * Subclasses return their content view here. The inflate helper below inflates a layout
     * resource with no parent for this purpose.
     */
    protected abstract View provideLayoutView();

    protected void onErrorClick() {
    }

    public View inflate(@LayoutRes int id){
        return getLayoutInflater().inflate(id,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
