/*
 * Holds one ad record, filled from a server JSON object through fromJson or restored from a
 * Parcel, and written back with writeToParcel so it can pass between Android components. Nested
 * lists of AdColumn, AdStep and CheckItem come from the arrays "table", "cks" and "dps" and travel
 * in the same parcel after the scalar fields. Parcel values carry no names, so the parcel
 * constructor and writeToParcel must list fields in the same order and with the same types.
 */
package velvilia.plat;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdItem implements Parcelable
{
	/**
	 * fromJson never sets kind or timestamp, so they keep these defaults unless they are parceled
	 * or assigned directly.
	 */
	public int kind = 1;
	public long timestamp = 0;
	
	public long id;				//广告id
	public String name;				//广告名称
	public String description;
	public int adType;//        atype
	private int category;//       cat
	private int requirement;//    req
	public String icon;				//icon
	public String packageName;		//包名
	int detail;
	public int cpl;			//是否是CPL类型广告
	int doing;		//用于标识正在执行中的广告
	public String apkMd5;
	public int tag;			//广告标签

	public int listOrder;			//排序
	String guide;
	public String url;				//广告url
	public String size;
	String precondition;
	public String eCount;    //剩余量
	public double award;			//奖励

	public double totalAward;
	public int status;				//广告状态

	public String expTimeText;
	
	public List<AdColumn> columns;
	public List<AdStep> steps;	
	public List<CheckItem> deepSteps;	
	

	/**
	 * 广告介绍使用说明相关的字段
	 */
	String viewUrl;		//广告预览地址
	int viewOut;		//预览地址是否是外链
	String firstPic;		//广告截图1
	String secondPic;		//广告截图2
	String giftPacksTitle;	//礼包标题
	String giftPacks;		//礼包内容
	String installDesc;		//安装教程内容
	String installPic;		//安装教程图地址
	String guideInfo;		//使用说明
	int guideCount;			//使用说明的步骤
	
	
	public String downloadCount;	//玩这款游戏的
	public String doneCount;		//完成这款游戏
	
	public double extraAward;

    private int todayLimit;
    private int todayDone;
    public int remainingAd;			//剩余广告数
    int needUninstall;		//是否需要先卸载广告的包

    long leftTime;			//激活广告剩余时间
    /**
     * Holds an elapsed-realtime reading taken when left_time was parsed, or 0 when there was none;
     * leftTime is counted from this point.
     */
    long leftTimeStart;  	//倒计时开始刷新时间

	int cplTab;
				
	double guideAward;
	double dailyAward;		
	public String appAward;
		
	public static final Parcelable.Creator<AdItem> CREATOR
    = new Parcelable.Creator<AdItem>() {
        public AdItem createFromParcel(Parcel p) {
            return new AdItem(p);
        }

        public AdItem[] newArray(int size) {
            return new AdItem[size];
        }
    };
	public AdItem () 
	{
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. Adding or moving a read here
	 * without the matching write shifts every later value.
	 */
	private AdItem(Parcel p) 
	{
    	id = p.readLong();
    	name = p.readString(); 
    	description = p.readString(); 
    	adType = p.readInt();
    	category = p.readInt();
    	requirement = p.readInt();
    	icon = p.readString();
		packageName = p.readString();
		listOrder = p.readInt();
		guide = p.readString();
		
		url = p.readString();
		size = p.readString();
		precondition = p.readString();
		firstPic = p.readString();
		secondPic = p.readString();
		
		guideInfo = p.readString();
		guideCount = p.readInt();
		award = p.readDouble();
		totalAward = p.readDouble();
		guideAward = p.readDouble();
		
		extraAward = p.readDouble();
		dailyAward = p.readDouble();
		appAward = p.readString();				
        eCount = p.readString();
        todayLimit = p.readInt();
        todayDone = p.readInt();
        status = p.readInt();
                        		
        giftPacksTitle = p.readString(); 
        giftPacks = p.readString();
        downloadCount = p.readString();
        doneCount = p.readString();
        expTimeText = p.readString();
        kind = p.readInt();
        timestamp = p.readLong();
        	        
        doing = p.readInt();
        detail = p.readInt();
        cpl = p.readInt();
        remainingAd = p.readInt();
        leftTime = p.readLong();
    
        leftTimeStart = p.readLong();
        needUninstall = p.readInt();
        apkMd5 = p.readString();
        tag = p.readInt();
        viewUrl = p.readString();

        viewOut = p.readInt();
        installDesc = p.readString();
        installPic = p.readString();
        cplTab = p.readInt();
        
		// Fields start null in this constructor, so each list is created before readTypedList
		// fills it in the order it was written.
		if (null == columns)
	        columns = new ArrayList<AdColumn>();
	    p.readTypedList(columns,AdColumn.CREATOR);
	    
	    if (null == steps)
	    	steps = new ArrayList<AdStep>();
	    p.readTypedList(steps,AdStep.CREATOR);
	    
	    if (null == deepSteps)
	    	deepSteps = new ArrayList<CheckItem>();
	    p.readTypedList(deepSteps, CheckItem.CREATOR);
	}
	
	/**
	 * Delegates to fromJson. Any key absent from the JSON leaves its field at the Java default (0
	 * or null), except kind, which starts at 1, and the text fields that fromJson defaults itself.
	 */
	public AdItem(JSONObject o) throws JSONException
	{
		super();
		fromJson(o);
	}
	
	//-----------------------------方法---------------------------//
	public final AdItem fromJson(JSONObject o) throws JSONException
	{
		// Most keys are copied only when present, so calling fromJson again on an existing item
		// keeps old values for missing keys. description, guide, guideInfo, the gift pack texts,
		// the two counts, expTimeText and the left-time pair are instead reset when absent. A
		// present value of the wrong type makes getInt, getLong or getDouble throw JSONException,
		// and fields parsed before it stay changed.
		if (o.has("id"))
			id = o.getLong("id");
		
		if (o.has("ad_name"))
			name = o.getString("ad_name");		

		description = o.has("description") ? o.optString("description", "") : "";
		if (o.has("atype"))
			adType = o.getInt("atype");
		
		if (o.has("cat"))
			category = o.getInt("cat");	
		
		if (o.has("req"))
			requirement = o.getInt("req");			
	
		if (o.has("icon"))
			icon = o.getString("icon");		
		
				
		if (o.has("package_name"))
			packageName = o.getString("package_name");		
						
		if (o.has("listorder"))
			listOrder = o.getInt("listorder");
			
		// guide falls back to the literal text "guide" rather than an empty string.
		guide = o.has("guide") ? o.optString("guide", "guide") : "guide";
		
		if (o.has("url"))
			url = o.getString("url");
		
		if (o.has("size"))
			size = o.getString("size");
		
		if (o.has("pre_condition"))
			precondition = o.getString("pre_condition");		

		if (o.has("pic1"))
			firstPic = o.getString("pic1");
		
		if (o.has("pic2"))
			secondPic = o.getString("pic2");
		
		guideInfo= o.has("guide_i") ? o.optString("guide_i", "") : "";
		
		
		if (o.has("guide_is"))
			guideCount = o.getInt("guide_is");
				
		if (o.has("award"))
			award = o.getDouble("award");
			
		if (o.has("taward"))
			totalAward= o.getDouble("taward");
		
		if (o.has("guide_award"))
			guideAward = o.getDouble("guide_award");
				
		if (o.has("eaward"))
			extraAward = o.getDouble("eaward");		
		
		if (o.has("daward"))
			dailyAward = o.getDouble("daward");
		
		if (o.has("app_award"))
			appAward = o.getString("app_award");				
		
        if (o.has("ecount"))
        	eCount = o.getString("ecount");
        
        if (o.has("today_limit"))
        	todayLimit = o.getInt("today_limit");
        
        if (o.has("today_done"))
        	todayDone = o.getInt("today_done");
        
        if (o.has("a_status"))
        	status = o.getInt("a_status");
                        		
        giftPacksTitle = o.has("gift_packs_title") ? o.optString("gift_packs_title", "") : "";
        giftPacks = o.has("gift_packs") ? o.optString("gift_packs", "") : "";
        
        downloadCount = o.has("download_count") ? o.optString("download_count", "") : ""; 
        doneCount = o.has("done_count") ? o.optString("done_count", "") : "";   
        expTimeText = o.has("exptime_text") ? o.optString("exptime_text", "") : "";
                               
        if (o.has("doing")) 
        	doing = o.getInt("doing"); 
		
        if (o.has("detail"))		              
        	detail = o.getInt("detail");
        
        if (o.has("cpl"))		                
        	cpl = o.getInt("cpl");
        
        if (o.has("rmad"))
        	remainingAd = o.getInt("rmad");
		
        // SystemClock.elapsedRealtime counts from boot and does not move with wall-clock changes,
        // so the time already spent can be measured against this start. Without left_time, both
        // values are zeroed so no countdown from an earlier parse survives.
        if (o.has("left_time")) {
        	leftTime = o.getLong("left_time");
        	leftTimeStart = SystemClock.elapsedRealtime();
        } else {
        	leftTime = 0;
        	leftTimeStart = 0;
        }
        
        if (o.has("need_uninstall"))
        	needUninstall = o.getInt("need_uninstall");
        
        // The hash text is left-padded with zeros to 32 characters. For example, a 30-character
        // value gains two leading zeros, and a value of 32 or more characters is kept as is.
        if (o.has("apk_md5")) {
        	apkMd5 = o.getString("apk_md5");
        	//不足32位时前补零
			while (apkMd5.length() < 32) {
				apkMd5 = "0" + apkMd5;
			}
        	
        }
        
        if (o.has("tag"))
        	tag = o.getInt("tag");
        
        if (o.has("view_url"))
        	viewUrl = o.getString("view_url");

        if (o.has("view_out"))
        	viewOut = o.getInt("view_out");
        
        if (o.has("install_jc_desc"))
        	installDesc = o.getString("install_jc_desc");

        if (o.has("install_jc_pic"))
        	installPic = o.getString("install_jc_pic");

        if (o.has("cpl_tab"))
        	cplTab = o.getInt("cpl_tab");
		
		// Each "table" element must be an object that wraps a "column" object; a missing or
		// non-object entry throws and ends the parse. Columns keep array order, and the earlier
		// list is replaced only when the key is present.
		if (o.has("table")) {
			JSONArray items = o.getJSONArray("table");
			columns = new ArrayList<AdColumn>();
			for (int i = 0; i < items.length(); ++i) {
				JSONObject item = items.getJSONObject(i);
				JSONObject column = item.getJSONObject("column");
				AdColumn colData = new AdColumn(column);
				columns.add(colData);
			} 
		}
		
		// Follows the same wrapping pattern as "table": each "cks" entry holds its step under
		// "ad_step".
		if (o.has("cks")) { 
			JSONArray items = o.getJSONArray("cks");			
			steps = new ArrayList<AdStep>();
			for (int i = 0; i < items.length(); ++i) {
				JSONObject item = items.getJSONObject(i);
				JSONObject step = item.getJSONObject("ad_step");
				AdStep stepData = new AdStep(step);
				steps.add(stepData);
			} 
		}		
		
		// Each "dps" entry holds its data under "deep", and the list keeps the order of the server
		// array.
		if (o.has("dps")) {
			JSONArray items = o.getJSONArray("dps");
			deepSteps = new ArrayList<CheckItem>();
			for (int i = 0; i < items.length(); ++i) {
				JSONObject item = items.getJSONObject(i);
				JSONObject deepStep = item.getJSONObject("deep");
				CheckItem deepData = new CheckItem(deepStep);
				deepSteps.add(deepData);
			} 
		}
		
		// Returns this so the call can be chained, as the JSON constructor does.
		return this;
	}
	
	/**
	 * Only the exact value 1 counts as true; 0, 2 or any other value gives false.
	 */
	public final boolean isDetail() {
		return detail == 1;
	}
	
	/**
	 * Follows the same rule as isDetail, applied to the cpl value.
	 */
	public final boolean isCpl() {
		return cpl == 1;
	}

	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Writes in the order the parcel constructor reads, with the three typed lists last. Those
	 * lists may still be null here, because fromJson creates them only when their keys exist.
	 */
	public void writeToParcel(Parcel p, int flags) 
	{
		p.writeLong(id);
		p.writeString(name);
		p.writeString(description);   
		p.writeInt(adType);
        p.writeInt(category);
        p.writeInt(requirement);
		p.writeString(icon);		
		p.writeString(packageName);		
		p.writeInt(listOrder);
		p.writeString(guide);
		p.writeString(url);
		p.writeString(size);
		p.writeString(precondition);
		p.writeString(firstPic);
		p.writeString(secondPic);
		
		p.writeString(guideInfo);
		p.writeInt(guideCount);
		p.writeDouble(award);
		p.writeDouble(totalAward);
		p.writeDouble(guideAward);
		
		p.writeDouble(extraAward);
		p.writeDouble(dailyAward);
		p.writeString(appAward);
		p.writeString(eCount);
		p.writeInt(todayLimit);
		p.writeInt(todayDone);
		p.writeInt(status);       
		p.writeString(giftPacksTitle);
		p.writeString(giftPacks);
		p.writeString(downloadCount);
		p.writeString(doneCount);
		p.writeString(expTimeText);		
		// kind and timestamp travel through the parcel even though fromJson does not set them.
		p.writeInt(kind);
		p.writeLong(timestamp);		
        p.writeInt(doing);
        p.writeInt(detail);
        p.writeInt(cpl);
        p.writeInt(remainingAd);    
        p.writeLong(leftTime);
        p.writeLong(leftTimeStart);
        p.writeInt(needUninstall);
        p.writeString(apkMd5);
        p.writeInt(tag);
        p.writeString(viewUrl);
        p.writeInt(viewOut);
        p.writeString(installDesc);
        p.writeString(installPic);
        p.writeInt(cplTab);
        p.writeTypedList(columns);
        p.writeTypedList(steps);
        p.writeTypedList(deepSteps);
	}
}
