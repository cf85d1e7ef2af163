package velvilia.plat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A deep task or a deep step of an ad (AdItem "dps"[]."deep"), as the list shows it; the detail
 * reply fills the rest and sets the loaded flag. fromJson only overwrites the keys present.
 */
public class CheckItem implements Parcelable {

    public long id;
    public long adId;
    public int order;
    public int kind;
    public long stamp;
    public int flag;
    public int type;
    public String title;
    public String subtitle;
    public String detail;
    public double award;
    public String iconUrl;
    public String packageName;
    /**
     * Review state: 2 under review, 3 rejected, 9 passed; a deep task also uses 0 and 1 (running,
     * 1 with upload), 4 timed out and 5 sold out today.
     */
    public int checkStatus;
    public int adType;
    public int installStatus;
    public int cpl;
    public AdItem adItem;
    public String url;
    public String html;
    /**
     * 1 once the full detail has been loaded; cleared to make the page load it again.
     */
    public int refreshFlag;
    public String[] inputHints;
    public String uploadTip;
    public String guideHtml;
    public String[] sampleImages;

    public static final Parcelable.Creator<CheckItem> CREATOR = new Parcelable.Creator<CheckItem>() {
        public CheckItem createFromParcel(Parcel p) {
            return new CheckItem(p);
        }

        public CheckItem[] newArray(int size) {
            return new CheckItem[size];
        }
    };

    public CheckItem() {
    }

    public CheckItem(JSONObject o) throws JSONException {
        fromJson(o);
    }

    protected CheckItem(Parcel p) {
        readBase(p);
    }

    public CheckItem fromJson(JSONObject o) throws JSONException {
        if (o.has("id"))
            id = o.getLong("id");
        if (o.has("aid"))
            adId = o.getLong("aid");
        if (o.has("listorder"))
            order = o.getInt("listorder");
        if (o.has("kind"))
            kind = o.getInt("kind");
        if (o.has("stamp"))
            stamp = o.getLong("stamp");
        if (o.has("flag"))
            flag = o.getInt("flag");
        if (o.has("type"))
            type = o.getInt("type");
        if (o.has("title"))
            title = o.getString("title");
        if (o.has("subtitle"))
            subtitle = o.getString("subtitle");
        if (o.has("detail"))
            detail = o.getString("detail");
        if (o.has("award"))
            award = o.getDouble("award");
        if (o.has("icon"))
            iconUrl = o.getString("icon");
        if (o.has("package_name"))
            packageName = o.getString("package_name");
        if (o.has("c_status"))
            checkStatus = o.getInt("c_status");
        if (o.has("atype"))
            adType = o.getInt("atype");
        if (o.has("install_status"))
            installStatus = o.getInt("install_status");
        if (o.has("cpl"))
            cpl = o.getInt("cpl");
        if (o.has("ad"))
            adItem = new AdItem(o.getJSONObject("ad"));
        if (o.has("url"))
            url = o.getString("url");
        if (o.has("html"))
            html = o.getString("html");
        if (o.has("loaded"))
            refreshFlag = o.getInt("loaded");
        if (o.has("inputs"))
            inputHints = strings(o.getJSONArray("inputs"));
        if (o.has("upload_tip"))
            uploadTip = o.getString("upload_tip");
        if (o.has("guide"))
            guideHtml = o.getString("guide");
        if (o.has("samples"))
            sampleImages = strings(o.getJSONArray("samples"));
        return this;
    }

    private static String[] strings(JSONArray array) throws JSONException {
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.getString(i);
        }
        return values;
    }

    public final boolean isLoaded() {
        return refreshFlag == 1;
    }

    /**
     * The item leads to a CPL ad rather than to a deep-task page.
     */
    public final boolean isCpl() {
        return cpl == 1;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Keep in the same order as readBase.
     */
    public void writeToParcel(Parcel p, int flags) {
        p.writeLong(id);
        p.writeLong(adId);
        p.writeInt(order);
        p.writeInt(kind);
        p.writeLong(stamp);
        p.writeInt(flag);
        p.writeInt(type);
        p.writeString(title);
        p.writeString(subtitle);
        p.writeString(detail);
        p.writeDouble(award);
        p.writeString(iconUrl);
        p.writeString(packageName);
        p.writeInt(checkStatus);
        p.writeInt(adType);
        p.writeInt(installStatus);
        p.writeInt(cpl);
        p.writeParcelable(adItem, flags);
        p.writeString(url);
        p.writeString(html);
        p.writeInt(refreshFlag);
        p.writeStringArray(inputHints);
        p.writeString(uploadTip);
        p.writeString(guideHtml);
        p.writeStringArray(sampleImages);
    }

    final void readBase(Parcel p) {
        id = p.readLong();
        adId = p.readLong();
        order = p.readInt();
        kind = p.readInt();
        stamp = p.readLong();
        flag = p.readInt();
        type = p.readInt();
        title = p.readString();
        subtitle = p.readString();
        detail = p.readString();
        award = p.readDouble();
        iconUrl = p.readString();
        packageName = p.readString();
        checkStatus = p.readInt();
        adType = p.readInt();
        installStatus = p.readInt();
        cpl = p.readInt();
        adItem = p.readParcelable(AdItem.class.getClassLoader());
        url = p.readString();
        html = p.readString();
        refreshFlag = p.readInt();
        inputHints = p.createStringArray();
        uploadTip = p.readString();
        guideHtml = p.readString();
        sampleImages = p.createStringArray();
    }
}
