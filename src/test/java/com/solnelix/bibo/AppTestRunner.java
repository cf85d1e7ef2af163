package com.solnelix.bibo;

import backend.Backend;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric, with the replacement servers started once per JVM (outside the sandbox) and the app's
 * settings pointed at them before any Application is created.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static Backend backend;

    static synchronized void startServers() throws java.io.IOException {
        if (backend != null) return;
        backend = Backend.start(0);
        System.setProperty("bibo.api.url", backend.apiUrl());
        System.setProperty("bibo.oss.endpoint", backend.ossEndpoint());
        System.setProperty("bibo.oss.sts", backend.stsUrl());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            startServers();
        } catch (java.io.IOException e) {
            throw new InitializationError(e);
        }
    }
}
