/*
 * Lets the user type text for a collection category and post it to the server as a text entry.
 * Init reads the category bean from the intent to set the title and to supply the id. The publish
 * button trims the text, rejects empty input with a toast, and otherwise calls submit. On success
 * the result is set to OK and the screen closes 500 ms later.
 */
package com.solnelix.bibo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.InputMethodManagerUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.CollectionClassifyBean;
import com.solnelix.bibo.http.CommCallback;

import java.util.HashMap;

/*
    发文本
 */
public class CollectTaskTextActivity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBar_tv_right;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_task_text);
        ButterKnife.bind(this);
        // Init writes to the bound views, so it must follow ButterKnife.bind.
        Init();
    }

    /**
     * Category passed in under key_task_bean; its name titles the screen and its id is sent as
     * cate_id.
     */
    private CollectionClassifyBean bean;
    private void Init() {
        bean = (CollectionClassifyBean) getIntent().getSerializableExtra("key_task_bean");
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(bean.getName());
        tvTitle.setTextColor(getResources().getColor(R.color.text_gray333));
        titleBar_tv_right.setVisibility(View.VISIBLE);
        titleBar_tv_right.setText("发表");
        titleBar_tv_right.setBackground(getResources().getDrawable(R.drawable.layer_bg_btn_5));
        titleBar_tv_right.setPadding(DensityUtils.dip2px(mContext,15), DensityUtils.dip2px(mContext,8),
                DensityUtils.dip2px(mContext,15), DensityUtils.dip2px(mContext,8));
    }

    @OnClick({R.id.titleBar_iv_left, R.id.titleBar_tv_right,R.id.sc_content})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // A tap anywhere on sc_content focuses the text field and opens the keyboard.
            case R.id.sc_content:
                et_content.requestFocus();
                InputMethodManagerUtils.showInputMethod(et_content, mContext);
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.titleBar_tv_right:
                // Trimming turns "  hi " into "hi", and whitespace-only input into an empty
                // string, which gets the prompt instead of a submit.
                String content = et_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    submit(content);
                } else {
                    Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void submit(String content) {
        // The dialog is shown before the request is queued and dismissed in both callbacks.
        mLoadingDialog.show();
        HashMap<String, Object> param = new HashMap<>();
        // The type is always text here; only the category id and the trimmed text vary.
        param.put("type","text");
        param.put("cate_id",bean.getId());
        param.put("text",content);
        mCommAPI.submitCollectionTask(param).enqueue(new CommCallback<BaseDictResponse>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                // The result is set before the delayed finish, so the caller receives OK when this
                // screen closes.
                setResult(Activity.RESULT_OK);
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                // finish runs 500 ms later through a Handler tied to the looper of the thread
                // running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },500);
            }

            @Override
            public void onFailed(int errcode, String message, int statusCode) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
