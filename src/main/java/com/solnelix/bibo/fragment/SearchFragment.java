/*
 * Fragment that only inflates the search layout and adds no behavior of its own.
 */
package com.solnelix.bibo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseFragment;

public class SearchFragment extends BaseFragment {

    /**
     * Takes a View and a Bundle, so it is an overload rather than the lifecycle onCreate(Bundle),
     * and only forwards the bundle.
     */
    public void onCreate(View view, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_search);
    }


}
