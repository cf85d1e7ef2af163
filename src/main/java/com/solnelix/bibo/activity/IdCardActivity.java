/*
 * Screen where the user enters a name and an ID-card number before moving on to CardPhotoActivity.
 * onCreate inflates the layout, binds views through ButterKnife and then sets up the title bar.
 * The three click targets share onViewClicked. It closes the screen, checks both inputs before
 * navigating, or navigates with no checks. postIDCard sends the two inputs through mCommAPI while
 * a loading dialog shows, and it closes the screen on success.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.http.CommCallback;

public class IdCardActivity extends BaseActivity {

   @BindView(R.id.tv_next)
   TextView   tvNext;
   @BindView(R.id.skip)
   TextView   tvSkip;
   @BindView(R.id.et_user_name)
   TextView   etName;
   @BindView(R.id.et_pwd)
   TextView   etPwd;
   @BindView(R.id.titleBar_iv_left)
   ImageView  ivLeft;
   @BindView(R.id.titleBar_tv_title)
   TextView   tvTitle;


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_id_card);
      ButterKnife.bind(this);

      // Must follow ButterKnife.bind, because it touches bound fields that are null until then.
      Init();

   }

   private void Init() {
      ivLeft.setVisibility(View.VISIBLE);
      ivLeft.setImageResource(R.mipmap.ic_back);

      tvTitle.setText("身份认证");


   }


   private void postIDCard() {
      mLoadingDialog.show();
      mCommAPI.postIDCard(etName.getText().toString(), etPwd.getText().toString()).enqueue(new CommCallback<BaseResponse>(mContext) {
         @Override
         public void onSuccess(BaseResponse response) {
            mLoadingDialog.dismiss();
            finish();
         }

         @Override
         public void onFailed(int code, String msg, int errorType) {
            // Only failures of the ERRORTYPE.ERROR kind show the message, while the dialog is
            // dismissed for every failure.
            if (errorType == ERRORTYPE.ERROR.ordinal()) {
               Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
            mLoadingDialog.dismiss();
         }
      });
   }


   @OnClick({R.id.titleBar_iv_left, R.id.tv_next, R.id.skip})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.titleBar_iv_left:
            finish();
            break;
         case R.id.tv_next:
            // Validation stops at the first empty field, shows a prompt and moves focus there. An
            // entry of only spaces has nonzero length and passes.
            if (etName.getText().toString().length() == 0) {
               Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show();
               etName.requestFocus();
               return;
            }
            if (etPwd.getText().toString().length() == 0) {
               Toast.makeText(mContext, "请输入身份证号", Toast.LENGTH_SHORT).show();
               etPwd.requestFocus();
               return;
            }
            Intent intent = new Intent(this, CardPhotoActivity.class);
            startActivity(intent);
            break;
         case R.id.skip:
            intent =new Intent(this,CardPhotoActivity.class);
            startActivity(intent);
            break;
      }
   }
}
