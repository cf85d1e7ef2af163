package com.solnelix.bibo;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.bean.LoginInfo;
import java.util.concurrent.Callable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Waits for the replies of the replacement server: they arrive on OkHttp threads and are posted to the main looper. */
public final class TestUtil {
    private TestUtil() {
    }

    /** Logs in through the app's own API call and keeps the reply as LoginActivity does. */
    public static LoginInfo logIn(String phone, String password) throws Exception {
        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        BaseDictResponse<LoginInfo> reply = app.mCommAPI.postUserLogin(phone, password, "password").execute().body();
        if (reply.getErrno() != 1) throw new AssertionError(reply.getErrmsg());
        app.setLoginInfo(reply.getResult());
        app.setUserToken(reply.getResult().getToken());
        return reply.getResult();
    }

    /** The demo user of the replacement server's seed data. */
    public static LoginInfo logIn() throws Exception {
        return logIn("13800000000", "123456");
    }

    /** Registers a new user through the app's own API calls (SMS code, then register). */
    public static void register(String phone, String password) throws Exception {
        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        app.mCommAPI.postSmsSend(phone, 0).execute();
        BaseDictResponse<?> reply = app.mCommAPI.postUserRegister(phone, AppTestRunner.smsCode(phone, 0), password, password).execute().body();
        if (reply.getErrno() != 1) throw new AssertionError(reply.getErrmsg());
    }

    /** Clicks and lets the main looper run, as ButterKnife's click debouncing re-arms on it. */
    public static void click(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in 5 s");
    }
}
