/*
 * Shows a list of contact entries fetched from the server, each row with a copy button that puts
 * that entry's text on the clipboard. onCreate binds the views through ButterKnife and then calls
 * getData, which shows the loading dialog and enqueues getCustomerServiceInfo. The success
 * callback hands the result to addQQInfo, which rebuilds the rows inside llQq. The loading dialog
 * is dismissed on both success and failure, so it has to be shown before the request is enqueued.
 */
package com.solnelix.bibo.activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.CustomerServiceBean;
import com.solnelix.bibo.http.CommCallback;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class KeHuActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_accountText)
    TextView tvAccountText;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kehu);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout, and before getData, whose callback writes into llQq.
        ButterKnife.bind(this);
        getData();
    }

    private void getData() {
        mLoadingDialog.show();
        mCommAPI.getCustomerServiceInfo().enqueue(
                new CommCallback<BaseDictResponse<CustomerServiceBean>>(this) {
                    @Override
                    public void onSuccess(BaseDictResponse<CustomerServiceBean> response) {
                        mLoadingDialog.dismiss();
                        // A null response or null result leaves whatever rows are already shown;
                        // the dialog was dismissed first, so it cannot stay open on this path.
                        if (response == null || response.getResult() == null) {
                            return;
                        }
                        CustomerServiceBean result = response.getResult();
                        addQQInfo(result);
                    }

                    @Override
                    public void onFailed(int code, String msg, int businessError) {
                        // Failure only dismisses the dialog; no message is shown and llQq keeps
                        // its current rows.
                        mLoadingDialog.dismiss();

                    }
                }
        );
    }

    /**
     * 添加qq信息
     * @param result
     */
    void addQQInfo(CustomerServiceBean result){
        // Clearing first lets addQQInfo run again without duplicating rows: with three entries on
        // a second call, the old three rows are removed and three new ones are added.
        if (llQq.getChildCount()>0){
            llQq.removeAllViews();
        }
        for (int i = 0; i <result.getQq().size() ; i++) {
            View inflate = LayoutInflater.from(KeHuActivity.this).inflate(R.layout.item_kehu_qq, null);
            // Each row is full width and 30 dp high, converted to pixels for the current screen
            // density.
            inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(this, 30)));
            llQq.addView(inflate);
            TextView textView=inflate.findViewById(R.id.tv_qq);
            TextView copy=inflate.findViewById(R.id.tv_copy);
            textView.setText(result.getQq().get(i));
            // The lambda captures this row's textView, so each copy button copies its own entry
            // rather than the last one in the list.
            copy.setOnClickListener(v->{
                ClipboardManager systemService = (ClipboardManager) getSystemService(KeHuActivity.this.CLIPBOARD_SERVICE);
                systemService.setText(textView.getText());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
            });
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

}
