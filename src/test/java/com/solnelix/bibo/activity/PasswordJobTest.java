package com.solnelix.bibo.activity;

import static com.solnelix.bibo.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.application.WMApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recovering the password from the login screen, changing it from the settings. */
@RunWith(AppTestRunner.class)
public class PasswordJobTest {
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void recoverThePasswordWithSmsCode() throws Exception {
        String phone = "13700000002";
        TestUtil.register(phone, "111111");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget));
        GetPwdActivity activity = Robolectric.buildActivity(GetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        type(activity, R.id.et_user_name, phone);
        click(activity.findViewById(R.id.tv_getCode));
        TestUtil.waitFor(() -> ShadowToast.showedToast("获取成功"));
        type(activity, R.id.et_code, AppTestRunner.smsCode(phone, 2));
        type(activity, R.id.et_pwd, "222222");
        type(activity, R.id.et_pwd2, "222222");
        click(activity.findViewById(R.id.tv_getPwd));
        TestUtil.waitFor(activity::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        TestUtil.logIn(phone, "222222");
    }

    private ChangePwdActivity openChangePwd() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set.findViewById(R.id.layout_setPwd));
        return Robolectric.buildActivity(ChangePwdActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
    }

    @Test
    public void changeThePasswordThenLogInAgain() throws Exception {
        String phone = "13700000003";
        TestUtil.register(phone, "111111");
        TestUtil.logIn(phone, "111111");
        ChangePwdActivity activity = openChangePwd();
        type(activity, R.id.et_getpwdcode, "111111");
        type(activity, R.id.et_get_pwd1, "333333");
        type(activity, R.id.et_get_pwd2, "333333");
        click(activity.findViewById(R.id.tv_get_enter));
        TestUtil.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.CHANGE_PWD_SUCCESS_HINT), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ((WMApplication) RuntimeEnvironment.getApplication()).getToken());
        TestUtil.logIn(phone, "333333");
    }

    @Test
    public void differentNewPasswordsAreRefused() throws Exception {
        ChangePwdActivity activity = openChangePwd();
        type(activity, R.id.et_getpwdcode, "123456");
        type(activity, R.id.et_get_pwd1, "333333");
        type(activity, R.id.et_get_pwd2, "333334");
        click(activity.findViewById(R.id.tv_get_enter));
        assertEquals(activity.getString(R.string.CHANGE_PWD_HINT), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
