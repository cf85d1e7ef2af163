package com.cc.nectar.net;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Posts a form to the task server and hands the parsed reply to a JsonResponseHandler. Replies
 * arrive on the looper of the calling thread.
 */
public final class ApiRequester {

    private static ApiRequester instance;

    private final Gson gson = new Gson();

    public static synchronized ApiRequester getInstance() {
        if (instance == null) {
            instance = new ApiRequester();
        }
        return instance;
    }

    /**
     * @param requestCode passed back to handler.onException
     */
    public void requestWithCallback(String url, Map params, final JsonResponseHandler handler, final int requestCode) {
        HttpApiClient.getInstance().client.post(url, new RequestParams((Map<String, String>) params),
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Map reply;
                        String code;
                        try {
                            reply = gson.fromJson(responseString, Map.class);
                            code = String.valueOf(reply.get("code"));
                        } catch (Exception e) {
                            handler.onException(requestCode, e);
                            return;
                        }
                        if ("0".equals(code)) {
                            handler.onSuccess(reply.get("data"));
                        } else {
                            handler.onException(requestCode, new Exception(reply.get("message") + " " + code));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        handler.onException(requestCode, throwable);
                    }
                });
    }
}
