/*
 * Displays the activity_game_expera3 layout; onCreate binds it through ButterKnife and calls Init,
 * whose body is empty.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class GameExpera3Activity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_expera3);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {

    }

}
