package com.solnelix.bibo;

import backend.Backend;
import backend.NectarServer;
import backend.OfferWallServer;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric, with the replacement servers started once per JVM (outside the sandbox) and the app's
 * settings pointed at them before any Application is created.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static Backend backend;
    public static NectarServer nectar;
    public static OfferWallServer offerWall;

    static synchronized void startServers() throws java.io.IOException {
        if (backend != null) return;
        backend = Backend.start(0);
        System.setProperty("bibo.api.url", backend.apiUrl());
        System.setProperty("bibo.oss.endpoint", backend.ossEndpoint());
        System.setProperty("bibo.oss.sts", backend.stsUrl());
        nectar = NectarServer.start(0);
        System.setProperty("nectar.server.url", nectar.url());
        offerWall = OfferWallServer.start(0);
        System.setProperty("velvilia.server.url", offerWall.url());
    }

    /** The SMS code the replacement server last sent to the phone ("send" as in CommAPI.postSmsSend). */
    public static String smsCode(String phone, int send) {
        return backend.smsCode(phone, send);
    }

    /** Lets the replacement server's clock run on by the given seconds (reviews, shipping). */
    public static void passTime(long seconds) {
        backend.passTime(seconds);
    }

    /** The fields the user of the phone last submitted for the task, as the replacement server holds them. */
    public static java.util.Map<String, String> taskSubmission(String phone, String taskId) {
        return backend.taskSubmission(phone, taskId);
    }

    /** The wallets the replacement server keeps for the user with this phone (commission, ad, bounty, frozen). */
    public static java.util.Map<String, Integer> wallet(String phone) {
        return backend.wallet(phone);
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            startServers();
        } catch (java.io.IOException e) {
            throw new InitializationError(e);
        }
    }

    /** Tests reach the servers' state (e.g. nectar.points) through this class, loaded outside the sandbox. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppTestRunner.class).doNotAcquirePackage("backend.").build();
    }

    /** ButterKnife ignores clicks until the looper runs after the last one; a test may end before that. */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Field enabled = sandbox.bootstrappedClass(DebouncingOnClickListener.class).getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
