package com.solnelix.bibo;

import java.util.concurrent.Callable;
import org.robolectric.shadows.ShadowLooper;

/** Waits for the replies of the replacement server: they arrive on OkHttp threads and are posted to the main looper. */
public final class TestUtil {
    private TestUtil() {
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
