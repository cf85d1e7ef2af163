/*
 * Screen for the photo step of identity verification: it reads a UserBean passed under the
 * "IdCard" extra, sets up the title bar and sends every click through onViewClicked. Tapping a
 * photo view only records in type which of the three slots was chosen. The submit button checks
 * that all three photo strings are non-empty before showing a wait dialog, and the other text
 * button opens IdCardActivity. postIDCard2 sends the user's name, ID number and the three photo
 * strings; on success it asks AppManager to finish IdCardActivity, posts the string "IdCard" on
 * the default EventBus and finishes.
 */
package com.solnelix.bibo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.manager.AppManager;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.UserBean;
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CardPhotoActivity extends BaseActivity {


    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_get_Enter)
    TextView getEnter;
    @BindView(R.id.tv_get_first)
    TextView getLast;

    @BindView(R.id.iv_data)
    ImageView ivData1;
    @BindView(R.id.iv_data2)
    ImageView ivData2;
    @BindView(R.id.iv_data3)
    ImageView ivData3;

    @BindView(R.id.logo_1)
    ImageView Logo1;
    @BindView(R.id.logo_2)
    ImageView Logo2;
    @BindView(R.id.logo_3)
    ImageView Logo3;


    private int type; //1 正面  2 反面  3 手持
    private static final int REQUEST_IMAGE = 1000;
    UserBean userBean;
    ArrayList<Object> imgIdList = new ArrayList<>(); // 图片陈列
    ArrayList<String> imgUrlList = new ArrayList<>(); // 图片陈列

    /**
     * The three photo values start empty, and the submit check treats length 0 as not yet
     * uploaded, so they must stay non-null for length() to work.
     */
    private String fullFacePhoto = "";
    private String revercePhoto = "";
    private String handHeldPhoto = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_photo);
        // setContentView must come before bind, and bind before Init, because Init writes to the
        // bound title views.
        ButterKnife.bind(this);
        // This is null when the extra is absent, and postIDCard2 reads the name and ID number from
        // it without a check.
        userBean = (UserBean) getIntent().getSerializableExtra("IdCard");
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText("身份认证");
    }


    private void postIDCard2(){
        // The dialog is dismissed in both the success and the failure callback, so both outcomes
        // of the request end with it closed.
        mLoadingDialog.show();
        mCommAPI.postIDCard2(userBean.getName(),
                userBean.getIdCard(),
                fullFacePhoto,
                revercePhoto,
                handHeldPhoto
        ).enqueue(new CommCallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext,"提交成功",Toast.LENGTH_SHORT).show();
                AppManager.getAppManager().finishActivity(IdCardActivity.class);
                mLoadingDialog.dismiss();
                EventBus.getDefault().post("IdCard");
                finish();
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                // Only failures whose errorType equals the ERROR constant's ordinal show their
                // message; other kinds of failure close the dialog without a toast.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }


    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    /**
     * Shows one informational line and a confirm button with no listener, so tapping either the
     * line or the button only closes the dialog.
     */
    protected void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items = {"身份认证中，请稍等"};
        builder.setNegativeButton("确定",null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @OnClick({R.id.titleBar_iv_left, R.id.iv_data, R.id.iv_data2, R.id.iv_data3, R.id.tv_get_Enter, R.id.tv_get_first})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.iv_data:
                type = 1;
                break;
            case R.id.iv_data2:
                type = 2;
                break;
            case R.id.iv_data3:
                type = 3;
                break;
            case R.id.tv_get_Enter:
                // Checks run front, back, then hand-held photo, and stop at the first empty one;
                // for example, with only the front photo set, the back check fires and shows the
                // same toast.
                if (fullFacePhoto.length()==0){
                    Toast.makeText(mContext, "请上传照片", Toast.LENGTH_SHORT).show();
                }else if (revercePhoto.length() == 0){
                    Toast.makeText(mContext, "请上传照片", Toast.LENGTH_SHORT).show();
                }else if (handHeldPhoto.length() == 0){
                    Toast.makeText(mContext, "请上传照片", Toast.LENGTH_SHORT).show();
                } else {
                    showChoosePicDialog(); //等待后台提交
                }
                break;
            case R.id.tv_get_first:
                startActivity(new Intent(mContext, IdCardActivity.class));
                break;
        }
    }
}
