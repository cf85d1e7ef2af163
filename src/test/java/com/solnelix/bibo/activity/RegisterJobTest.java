package com.solnelix.bibo.activity;

import static com.solnelix.bibo.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Registering with the SMS code the server sends; the new account then logs in. */
@RunWith(AppTestRunner.class)
public class RegisterJobTest {
    @Test
    public void registerWithSmsCode() throws Exception {
        String phone = "13700000001";
        RegiterActivity activity = Robolectric.buildActivity(RegiterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(phone);
        click(activity.findViewById(R.id.tv_getCode));
        TestUtil.waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.REGITER_USER_SUCCESS)));

        ((EditText) activity.findViewById(R.id.et_code)).setText(AppTestRunner.smsCode(phone, 0));
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) activity.findViewById(R.id.et_pwd2)).setText("abc123");
        click(activity.findViewById(R.id.tv_register));
        TestUtil.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.REGITER_TITLE_SUCCESS), ShadowToast.getTextOfLatestToast());
        TestUtil.logIn(phone, "abc123");
    }

    @Test
    public void refusedCodeRequestCanBeRepeated() throws Exception {
        RegiterActivity activity = Robolectric.buildActivity(RegiterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText("13800000000"); // a demo account's phone
        click(activity.findViewById(R.id.tv_getCode));
        TestUtil.waitFor(() -> ShadowToast.showedToast("该手机号已注册"));
        assertTrue(activity.findViewById(R.id.tv_getCode).isEnabled());
    }
}
