/*
 * Displays a static feature-upgrade page: it inflates its layout, sets the title and asks the base
 * activity to show its title bar, with nothing bound or clickable.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

//功能升级
public class MallUpdateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallupdate);
        setTitle("功能升级");
        showTitleBar();
    }
}
