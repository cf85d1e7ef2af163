package velvilia.plat.util;

import android.content.Context;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The server's reply envelope {"isok": bool, "data": "<JSON text>"}. success is isok and body the
 * inner JSON text; a reply that is missing or does not parse counts as a failure with an empty
 * body.
 */
public class VelviliaResponse {
    private static final String TAG = LogUtil.makeTag(VelviliaResponse.class);

    public boolean success;
    public String body = "";

    public VelviliaResponse(String json) {
        try {
            JSONObject envelope = (JSONObject) new JSONTokener(json.trim()).nextValue();
            success = envelope.optBoolean("isok", false);
            body = envelope.optString("data", "");
        } catch (Exception e) {
            LogUtil.logWarning(TAG, "bad reply: " + json, e);
        }
    }

    /**
     * Returns success. On a failure the server's "msg" (or a generic text) is shown as a toast
     * when a context is given; tag names the request in the log.
     */
    public boolean checkResult(Context context, String tag) {
        if (success) {
            return true;
        }
        String msg = "";
        try {
            msg = ((JSONObject) new JSONTokener(body).nextValue()).optString("msg");
        } catch (Exception e) {
            LogUtil.logWarning(TAG, tag + " failed: " + body, e);
        }
        if (context != null) {
            VelviliaUtil.showToast(context, msg.length() > 0 ? msg : "请求失败，请稍后重试");
        }
        return false;
    }
}
