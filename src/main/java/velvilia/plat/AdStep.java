/*
 * Holds one step of an ad, parsed from a JSON object or restored from a Parcel. The parcel order
 * is id, num, guide, seconds, award, days, status, waitText, which differs from the field
 * declaration order. The Parcel constructor and writeToParcel must keep that same sequence. A
 * missing JSON key leaves a number at 0, while guide and waitText become empty strings.
 */
package velvilia.plat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdStep implements Parcelable
{
	private long id;
	private int days;
	private int num;
	public int status;
	public int seconds;
	double award;
	String guide;
	String waitText;
	
	public static final Parcelable.Creator<AdStep> CREATOR = new Parcelable.Creator<AdStep>() {
		public AdStep createFromParcel(Parcel source) {
			return new AdStep(source);
		}
	
		public AdStep[] newArray(int size) {
			return new AdStep[size];
		}
	};
	
	public AdStep () {}
	
	private AdStep(Parcel p) {
		id = p.readLong();
		num = p.readInt();
		guide = p.readString();
		seconds = p.readInt();
		award = p.readDouble();		
		days = p.readInt();
        status = p.readInt();
        waitText = p.readString();
	}
	
	public AdStep(JSONObject o) throws JSONException {
		if (o.has("id")) 
			id = o.getLong("id");
		if (o.has("num"))
			num = o.getInt("num");
		guide = o.has("guide") ? o.optString("guide", "") : "";
		// seconds is read from the key "sec".
		if (o.has("sec"))
			seconds = o.getInt("sec");
		if (o.has("award"))
			award = o.getDouble("award");
		if (o.has("days"))
			days = o.getInt("days");		
		// status is read from "c_status", not "status".
		if (o.has("c_status"))
			status = o.getInt("c_status");
		waitText = o.has("wait_text") ? o.optString("wait_text", "") : "";
	}
	
	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel p, int flags) {
		p.writeLong(id);
		p.writeInt(num);
		p.writeString(guide);
		p.writeInt(seconds);
		p.writeDouble(award);
		p.writeInt(days);
        p.writeInt(status);
        p.writeString(waitText);

	}
}
