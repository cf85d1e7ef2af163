package com.cc.nectar.net;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Holds the one AsyncHttpClient that every request and download of the package goes through, so
 * NERV can cancel a download with client.cancelRequests.
 */
public final class HttpApiClient {

    private static HttpApiClient instance;

    public final AsyncHttpClient client;

    private HttpApiClient() {
        client = new AsyncHttpClient();
    }

    public static synchronized HttpApiClient getInstance() {
        if (instance == null) {
            instance = new HttpApiClient();
        }
        return instance;
    }
}
