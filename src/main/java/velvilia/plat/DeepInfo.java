package velvilia.plat;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The full detail of a deep task, as the deep-task page works with it.
 */
public class DeepInfo extends CheckItem {

    /**
     * A short HTML line under the title.
     */
    public String htmlContent;
    /**
     * Page shown in the task's WebView; without it, html is shown inline.
     */
    public String webUrl;
    /**
     * 1: the task is done through url; 2: by installing and using the ad's app.
     */
    public int deepMode;
    /**
     * 1 once the user has applied for the task.
     */
    public int pendingFlag;
    /**
     * Seconds left on the server's countdown when the reply was parsed, measured from serverTime
     * (elapsedRealtime milliseconds).
     */
    public long serverCountdown;
    public long serverTime;
    /**
     * 1: url opens in an external app; 0: it is reported to the host.
     */
    public int linkType;
    public int uploadFlag;
    public int silent;
    public int subType;

    public static final Parcelable.Creator<DeepInfo> CREATOR = new Parcelable.Creator<DeepInfo>() {
        public DeepInfo createFromParcel(Parcel p) {
            return new DeepInfo(p);
        }

        public DeepInfo[] newArray(int size) {
            return new DeepInfo[size];
        }
    };

    public DeepInfo() {
    }

    private DeepInfo(Parcel p) {
        super(p);
        htmlContent = p.readString();
        webUrl = p.readString();
        deepMode = p.readInt();
        pendingFlag = p.readInt();
        serverCountdown = p.readLong();
        serverTime = p.readLong();
        linkType = p.readInt();
        uploadFlag = p.readInt();
        silent = p.readInt();
        subType = p.readInt();
    }

    /**
     * The item itself when it is a DeepInfo already, else a DeepInfo carrying its fields, which
     * lacks the detail and so is loaded again.
     */
    public static DeepInfo of(CheckItem item) {
        if (item instanceof DeepInfo) {
            return (DeepInfo) item;
        }
        Parcel p = Parcel.obtain();
        try {
            item.writeToParcel(p, 0);
            p.setDataPosition(0);
            DeepInfo info = new DeepInfo();
            info.readBase(p);
            info.refreshFlag = 0;
            return info;
        } finally {
            p.recycle();
        }
    }

    @Override
    public DeepInfo fromJson(JSONObject o) throws JSONException {
        super.fromJson(o);
        if (o.has("tip"))
            htmlContent = o.getString("tip");
        if (o.has("web_url"))
            webUrl = o.getString("web_url");
        if (o.has("mode"))
            deepMode = o.getInt("mode");
        if (o.has("pending"))
            pendingFlag = o.getInt("pending");
        if (o.has("countdown")) {
            serverCountdown = o.getLong("countdown");
            serverTime = SystemClock.elapsedRealtime();
        }
        if (o.has("link_type"))
            linkType = o.getInt("link_type");
        if (o.has("upload"))
            uploadFlag = o.getInt("upload");
        if (o.has("silent"))
            silent = o.getInt("silent");
        if (o.has("sub_type"))
            subType = o.getInt("sub_type");
        return this;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        super.writeToParcel(p, flags);
        p.writeString(htmlContent);
        p.writeString(webUrl);
        p.writeInt(deepMode);
        p.writeInt(pendingFlag);
        p.writeLong(serverCountdown);
        p.writeLong(serverTime);
        p.writeInt(linkType);
        p.writeInt(uploadFlag);
        p.writeInt(silent);
        p.writeInt(subType);
    }
}
