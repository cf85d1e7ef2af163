package com.solnelix.bibo.activity;

import static com.solnelix.bibo.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** Logging in with phone and password, its input checks, and the way back to it when the session is gone. */
@RunWith(AppTestRunner.class)
public class LoginJobTest {
    private final WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();

    private LoginActivity typeIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        click(activity.findViewById(R.id.tv_login));
        return activity;
    }

    @Test
    public void logInStoresTheSessionAndOpensMain() throws Exception {
        LoginActivity activity = typeIn("13800000000", "123456");
        TestUtil.waitFor(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals("10001", app.getLoginInfo().getUser_id());
        // the stored token is the server's session of this user
        assertEquals("演示用户", app.mCommAPI.getUserData(app.getToken()).execute().body().getResult().getNickname());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeTabLogsInWithTheSmsCode() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.titleBar_tv_right));
        ((EditText) activity.findViewById(R.id.et_user_name)).setText("13900000000");
        click(activity.findViewById(R.id.tv_getCode));
        TestUtil.waitFor(() -> ShadowToast.showedToast("获取成功"));
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(AppTestRunner.smsCode("13900000000", 3));
        click(activity.findViewById(R.id.tv_login));
        TestUtil.waitFor(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void emptyNameOrPasswordToastsItsHint() {
        LoginActivity activity = typeIn("", "");
        assertEquals(activity.getString(R.string.LOGINACTIVIT_USER_NAME_HINT), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_user_name)).setText("13800000000");
        click(activity.findViewById(R.id.tv_login));
        assertEquals(activity.getString(R.string.LOGINACTIVIT_USER_PWD_HINT), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = typeIn("13800000000", "000000");
        TestUtil.waitFor(() -> ShadowToast.showedToast("密码错误"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void expiredSessionBringsTheLoginScreen() throws Exception {
        TestUtil.logIn();
        app.setUserInfo(app.mCommAPI.getUserData(app.getToken()).execute().body().getResult());
        app.setUserToken("expired");
        // the user centre's request fails with errno -1003; its callback holds a fragment's (non-activity) context
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_userCenter));
        // other screens' background work (an installer, say) may start activities too: look past them
        TestUtil.waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
