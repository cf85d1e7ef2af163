/*
 * Holds one column entry of an ad, an id with title and context text, built from a JSON object or
 * rebuilt from a Parcel. A missing title or context key becomes an empty string, and a missing id
 * stays 0.
 */
package velvilia.plat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdColumn implements Parcelable
{
	private long id;
	String title;
	String context;
	
	
	public static final Parcelable.Creator<AdColumn> CREATOR = new Parcelable.Creator<AdColumn>() {
		public AdColumn createFromParcel(Parcel source) {
			return new AdColumn(source);
		}
	
		public AdColumn[] newArray(int size) {
			return new AdColumn[size];
		}
	};
	
	public AdColumn () {}
	
	private AdColumn(Parcel p) {
		id = p.readLong();
		title = p.readString();
		context = p.readString();
	}
	
	public AdColumn(JSONObject o) throws JSONException {
		if (o.has("id")) 
			id = o.getLong("id");
		title = o.has("title") ? o.optString("title", "") : "";
		context = o.has("context") ? o.optString("context", "") : "";
	}
	
	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel p, int flags) {
		// The write order must match the Parcel constructor exactly: id, then title, then context.
		p.writeLong(id);
		p.writeString(title);
		p.writeString(context);
	}
}
