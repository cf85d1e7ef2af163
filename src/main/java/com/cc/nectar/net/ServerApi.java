package com.cc.nectar.net;

import android.content.Context;

import com.cc.nectar.LinkConnectLiquid;
import com.cc.nectar.Rei;
import com.cc.nectar.core.NERV;
import com.cc.nectar.signing.RequestSigner;
import com.cc.nectar.util.DeviceInfo;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The task server's address and the requests that are not built by their callers. Every request
 * is a form POST to the one base URL, with the verb in "action".
 */
public final class ServerApi {

    /**
     * Setting that points the package at a task server; without it the placeholder below is used.
     */
    public static final String URL_PROPERTY = "nectar.server.url";

    private static final String DEFAULT_URL = "https://nectar.service.example/api";

    private static String baseUrl;

    /**
     * Reads the server address once. The callback is accepted for the caller's sake; setting up
     * gives it no reply.
     */
    public static void initialize(Context context, LinkConnectLiquid listener) {
        baseUrl = System.getProperty(URL_PROPERTY, DEFAULT_URL);
    }

    public static String getBaseUrl(Context context) {
        if (baseUrl == null) {
            baseUrl = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        }
        return baseUrl;
    }

    /**
     * Tells the server which app user this device belongs to.
     */
    public static void uploadUdid(Context context, String userId) {
        Map<String, String> params = new HashMap<>(4);
        params.put("action", "uploadUdid");
        params.put("imei", DeviceInfo.getImei(context));
        params.put("abstract", RequestSigner.sign(context, "uploadUdid"));
        params.put("userId", userId);
        ApiRequester.getInstance().requestWithCallback(getBaseUrl(context), params, new SilentErrorCallback(context), 0);
    }

    /**
     * Opens an order for the task before its apk is fetched; the reply map carries orderNumber.
     */
    public static void reportDownloadStart(Context context, Rei rei, JsonResponseHandler handler) {
        Map<String, String> params = new HashMap<>(4);
        params.put("action", "startTask");
        params.put("imei", DeviceInfo.getImei(context));
        params.put("abstract", RequestSigner.sign(context, "startTask"));
        params.put("taskId", rei.appId);
        ApiRequester.getInstance().requestWithCallback(getBaseUrl(context), params, handler, -502);
    }

    /**
     * Reports that the order's apk has been fetched. Signed as startTask, like the finishTask sent
     * by TaskStatusReceiver.
     */
    public static void reportDownloadFinish(Context context, String orderNumber, JsonResponseHandler handler) {
        Map<String, String> params = new HashMap<>(4);
        params.put("action", "finishTask");
        params.put("imei", DeviceInfo.getImei(context));
        params.put("abstract", RequestSigner.sign(context, "startTask"));
        params.put("orderNumber", orderNumber);
        ApiRequester.getInstance().requestWithCallback(getBaseUrl(context), params, handler, -503);
    }

    /**
     * Downloads a file. The request is tied to the NERV service, so NERV can stop it with
     * cancelRequests(this, true).
     */
    public static void fetchFile(String url, FileAsyncHttpResponseHandler handler) {
        HttpApiClient.getInstance().client.get(NERV.instance, url, handler);
    }
}
