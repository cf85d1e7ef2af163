/*
 * Adapts Retrofit's Callback into two abstract hooks. onResponse casts each body to BaseResponse
 * and calls onSuccess only for errno 1, while other server codes, HTTP replies outside 200 to 299
 * and transport failures all go to onFailed. Some errno values also start activities through the
 * stored Context, using FLAG_ACTIVITY_NEW_TASK so that a non-activity context can launch them.
 */
package com.solnelix.bibo.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.solnelix.bibo.activity.LoginActivity;
import com.solnelix.bibo.activity.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通用封装请求
 */

public abstract class CommCallback<T> implements Callback<T> {

    private Context mContext;

    public CommCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // Requires every T to be castable to BaseResponse and the body to be non-null;
            // otherwise this line throws.
            BaseResponse baseResponse = (BaseResponse) response.body();
            int errno = baseResponse.getErrno();
            String errmsg = baseResponse.getErrmsg();

            if (errno == 1) {
                onSuccess(response.body());
            } else if (errno == 7777) {//提示更新，errmsg 为更新地址
                onFailed(errno, "版本需要更新", ERRORTYPE.ERROR.ordinal());
                Intent updateIntent = new Intent(mContext, MainActivity.class);
                updateIntent.putExtra(MainActivity.KEY_STARTACTION, MainActivity.VALUE_STARTACTION_UPDATE);
                // For errno 7777 the update address travels in errmsg and is forwarded to
                // MainActivity as KEY_URL, while onFailed gets a fixed message instead.
                updateIntent.putExtra(MainActivity.KEY_URL, baseResponse.getErrmsg());
                updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(updateIntent);

            } else if (errno == -1003 || errno == -1004 || errno == -1005) {//登录失效(-1003，-1004，-1005)
                onFailed(errno, "登陆失效，请重新登陆", ERRORTYPE.ERROR.ordinal());
                mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (errno == 8888) {//跳转登录
                onFailed(errno, errmsg, ERRORTYPE.ERROR.ordinal());
                mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {//常规错误处理
                Toast.makeText(mContext, errmsg, Toast.LENGTH_SHORT).show();
                onFailed(errno, errmsg, ERRORTYPE.ERROR.ordinal());
            }
        } else {
            Log.e("loge", "<-- " + response.code() + "   " + response.message() + " -->");
            Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
            onFailed(response.code(), response.message(), ERRORTYPE.FAILED.ordinal());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("loge", "onFailure:" + t.hashCode() + "---" + t.getMessage());
        onFailed(t.hashCode(), t.getMessage(), ERRORTYPE.FAILURE.ordinal());
    }

    public abstract void onSuccess(T response);

    public abstract void onFailed(int errno, String errmsg, int TYPE);

    /**
     * Passed to onFailed as an ordinal: ERROR 0 means a server errno, FAILED 1 an HTTP status
     * code, and FAILURE 2 a thrown error whose errno argument is only the throwable's hash code.
     */
    public enum ERRORTYPE {
        ERROR, FAILED, FAILURE
    }
}
