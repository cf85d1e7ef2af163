/*
 * Lets the user type a code into a field that refuses a lone space or newline. Tapping tv_enter
 * checks that the field is not empty, and the back arrow finishes the activity. The filter field
 * is set when the instance is created, before onCreate, so Init can install it once ButterKnife
 * has bound the views.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class GoogleBindingActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_binding);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(getString(R.string.GOOGLEBINDING_TITLE));
        // setFilters replaces all existing filters on the EditText, including a maxLength set in
        // the layout, with this single one.
        etCode.setFilters(new InputFilter[]{filter});
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_enter:
                // Empty input shows the hint with duration 0 (Toast.LENGTH_SHORT), moves focus
                // back to the field and returns early.
                if (etCode.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.GOOGLEBINDING_HINT), 0).show();
                    etCode.requestFocus();
                    return;
                }
                break;
        }
    }

    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Compares the whole inserted text, so typing one space or pressing enter inserts
            // nothing. A paste such as "12 34" equals neither string and is kept with its space.
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) // 这里是对空格和回车进行过滤
                return "";
            // Returning null tells the EditText to accept the inserted text unchanged.
            return null;
        }
    };
}
