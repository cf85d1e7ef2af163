package velvilia.plat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import velvilia.plat.util.ImageItem;
import velvilia.plat.util.LogUtil;

/**
 * HTTP client of the offer-wall server. Every request is a blocking POST under
 * VelviliaConstants.BASE_URL that carries the device context (DeviceInfoCollector), the last known
 * location and the from-package marker, and returns the reply envelope {"isok", "data"} as text.
 * When the server cannot be reached the text is a failure envelope whose data holds a "msg", so
 * callers treat it like any refused request. Call from background threads only.
 */
public final class VelviliaConnect {
    private static final String TAG = LogUtil.makeTag(VelviliaConnect.class);

    private static VelviliaConnect instance;
    private static OkHttpClient client;
    private static volatile String location;
    private static volatile int fromPackage = -1;
    private static volatile Labeled customCallback;

    private VelviliaConnect() {
    }

    /**
     * Sets up the connector once per process; later calls return the same instance.
     */
    public static synchronized VelviliaConnect init(Context context) {
        if (instance == null) {
            DeviceInfoCollector.init(context.getApplicationContext());
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            instance = new VelviliaConnect();
        }
        return instance;
    }

    /**
     * "latitude,longitude" of the last fix, or null while none is known.
     */
    public static String getLocation() {
        return location;
    }

    public static void setLocation(String latLng) {
        location = latLng;
    }

    /**
     * Where the next install comes from (3 = installer launched by the offer wall, -1 = none); it
     * is sent as "from" with the following requests.
     */
    public static void setFromPackage(Context context, int from) {
        fromPackage = from;
    }

    /**
     * A host-supplied page: its label replaces task links that are not web URLs.
     */
    public static Labeled getCustomCallback() {
        return customCallback;
    }

    public static void setCustomCallback(Labeled callback) {
        customCallback = callback;
    }

    public static String requestConfig() {
        return post("/mj/config", params());
    }

    public static String requestAdList() {
        return post("/mj/ads", params());
    }

    public static String fetchAdsJson() {
        return post("/mj/cpl", params());
    }

    public static String getCheckList() {
        return post("/mj/checks", params());
    }

    public static String requestViewAds() {
        return post("/mj/viewads", params());
    }

    public static String requestDeepList() {
        return post("/mj/deeps", params());
    }

    /**
     * type 1 asks to start viewing the ad, type 2 reports that the viewing time has passed on url.
     */
    public static String requestViewStatus(String url, long adId, int type, JSONArray appList) {
        Map<String, String> p = params("aid", adId, "type", type, "url", url);
        p.put("apps", appList == null ? "[]" : appList.toString());
        return post("/mj/view_status", p);
    }

    public static String requestAdDetail(long adId, int kind, long timestamp) {
        return post("/mj/detail", params("aid", adId, "kind", kind, "ts", timestamp));
    }

    public static String requestStatus(long adId, int kind, long timestamp) {
        return post("/mj/status", params("aid", adId, "kind", kind, "ts", timestamp));
    }

    public static String requestInstall(long adId, int type, int kind, long timestamp) {
        return post("/mj/install", params("aid", adId, "type", type, "kind", kind, "ts", timestamp));
    }

    /**
     * The install check after the trial: expTime is the required seconds, elapsed the seconds the
     * app has been in use.
     */
    public static String requestTimedInstall(long adId, int type, int kind, long timestamp, int expTime, int elapsed) {
        return post("/mj/install", params("aid", adId, "type", type, "kind", kind, "ts", timestamp,
                "exptime", expTime, "elapsed", elapsed));
    }

    public static String requestCheckIn(long adId, int type) {
        return post("/mj/checkin", params("aid", adId, "type", type));
    }

    public static String requestTimedCheckIn(long adId, int type, int expTime, int elapsed) {
        return post("/mj/checkin", params("aid", adId, "type", type, "exptime", expTime, "elapsed", elapsed));
    }

    public static String requestDetail(long deepId) {
        return post("/mj/deep_detail", params("id", deepId));
    }

    /**
     * Applies for the deep task deepId of the ad adId.
     */
    public static String requestDeep(long adId, long deepId) {
        return post("/mj/deep_apply", params("aid", adId, "id", deepId));
    }

    /**
     * Sends the chosen screenshots (scaled down by each item's sampleSize, as JPEG) and the typed
     * answers for review of the deep step id.
     */
    public static String upload(long id, SparseArray<ImageItem> images, JSONArray inputs, int from) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> p = params("id", id, "from", from);
        p.put("inputs", inputs == null ? "[]" : inputs.toString());
        for (Map.Entry<String, String> e : p.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue());
        }
        for (int i = 0; i < images.size(); i++) {
            ImageItem item = images.valueAt(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, item.sampleSize);
            Bitmap bitmap = BitmapFactory.decodeFile(item.url, options);
            if (bitmap == null) {
                LogUtil.logWarning(TAG, "upload: cannot decode " + item.url);
                continue;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            builder.addFormDataPart("pic" + i, "pic" + i + ".jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray()));
        }
        return send("/mj/upload", builder.build());
    }

    /**
     * Asks for the award of the install trial that LocalService counted: num is the number of the
     * trial session, adPoint when it started, millisInFuture the seconds counted.
     */
    public static String verifyInstall(long adId, int num, long adPoint, int expTime, int millisInFuture) {
        return post("/mj/verify", params("aid", adId, "num", num, "point", adPoint,
                "exptime", expTime, "elapsed", millisInFuture));
    }

    public static String checkIn(long adId, int expTime, int millisInFuture) {
        return post("/mj/checkin_verify", params("aid", adId, "exptime", expTime, "elapsed", millisInFuture));
    }

    public static String trackEvent(String category, String action, String tdata) {
        return post("/mj/track", params("category", category, "action", action, "tdata", tdata));
    }

    /**
     * The device context followed by the given name/value pairs.
     */
    private static Map<String, String> params(Object... pairs) {
        Map<String, String> p = new LinkedHashMap<>(DeviceInfoCollector.collect());
        String loc = location;
        if (loc != null) {
            p.put("loc", loc);
        }
        p.put("from", String.valueOf(fromPackage));
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            p.put(String.valueOf(pairs[i]), pairs[i + 1] == null ? "" : String.valueOf(pairs[i + 1]));
        }
        return p;
    }

    private static String post(String path, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return send(path, form.build());
    }

    private static String send(String path, RequestBody body) {
        if (client == null) {
            return failure("SDK未初始化");
        }
        Request request = new Request.Builder().url(VelviliaConstants.BASE_URL + path).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                LogUtil.logWarning(TAG, path + " HTTP " + response.code());
                return failure("服务器繁忙，请稍后重试(" + response.code() + ")");
            }
            return text;
        } catch (Exception e) {
            LogUtil.logWarning(TAG, path + ": " + e.getMessage(), e);
            return failure("网络连接失败，请检查网络");
        }
    }

    private static String failure(String msg) {
        try {
            JSONObject data = new JSONObject().put("msg", msg);
            return new JSONObject().put("isok", false).put("data", data.toString()).toString();
        } catch (Exception e) {
            return "{\"isok\":false}";
        }
    }
}
