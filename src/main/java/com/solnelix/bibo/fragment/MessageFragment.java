package com.solnelix.bibo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseFragment;

/**
 * @description:消息tab
 */
public class MessageFragment extends BaseFragment {
    /**
     * This two-argument overload only forwards the bundle to the superclass onCreate.
     */
    public void onCreate(View view, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View provideLayoutView() {
        // Supplies only the message tab layout; this fragment loads no data and binds no views.
        return inflate(R.layout.fragment_message);
    }

}
