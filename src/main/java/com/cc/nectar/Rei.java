/*
 * Holds one item in one of four shapes, chosen by taskType, and carries it between Android
 * components. The Map constructor reads a parsed key-value map and picks the shape from the keys
 * it finds. The Parcel constructor and writeToParcel move the fields across parcels, and
 * Serializable also allows Java serialization. isApkDownloaded lazily finds the downloaded package
 * file and caches it in apkFile. Equality and hashing use appId alone.
 */
package com.cc.nectar;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.cc.nectar.util.JsonParser;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Rei implements Parcelable, Serializable {

    /**
     * Pinned so that recompiling does not change the serialization identifier and cause previously
     * serialized instances to be rejected.
     */
    private static final long serialVersionUID = -5399039734581700678L;

    public String appId;
    private String appName;
    private String appSize;
    private String packageName;
    private String points;
    private String downloadUrl;
    private String iconUrl;
    public String activationNotice;
    private String description;
    public String timerFlag;
    /**
     * Set lazily by isApkDownloaded when the default download path holds a file; it is parcelled
     * with writeSerializable because File is Serializable.
     */
    public File apkFile;
    public String orderNumber;
    /**
     * Boxed, but setSequence always assigns a value when the Map constructor calls it: unparsable
     * input becomes 0, and setSequenceDone sets 4.
     */
    public Integer sequence;
    /**
     * Only the TIMING branch and the fallback branch of the Map constructor fill this; every other
     * shape leaves it at 0.
     */
    public int duration;
    private String views;
    private String steps;
    private String market;
    private String keyword;
    /**
     * Only the sign shape fills this; getSignList hands it out as a list of maps without checking
     * the element types.
     */
    private List signList;
    /**
     * Only STEPWISE items fill this, straight from the map's steps list.
     */
    public List stepList;
    public int taskType; //0-激活,1-ASO,2-签到,3-分步
    private String typeName;
    private String introduction;
    private String editorChoice;
    private String score;
    private String totalPoints;

    /**
     * Leaves every field at its Java default of null or 0.
     */
    public Rei() {}

    /**
     * Must read in the same order that writeToParcel writes, because a Parcel is a plain sequence
     * with no field names; a new field has to go at the same position in both methods.
     */
    private Rei(Parcel in) {
        appId = in.readString();
        appName = in.readString();
        appSize = in.readString();
        packageName = in.readString();
        points = in.readString();
        downloadUrl = in.readString();
        iconUrl = in.readString();
        activationNotice = in.readString();
        description = in.readString();
        timerFlag = in.readString();
        apkFile = (File) in.readSerializable();
        orderNumber = in.readString();
        // readValue pairs with writeValue, which tags each value with its type, so a null sequence
        // comes back as null.
        sequence = (Integer) in.readValue(Integer.class.getClassLoader());
        // Unboxed straight into an int; writeToParcel always writes a boxed int at this position,
        // so the value read here is never null.
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        views = in.readString();
        steps = in.readString();
        market = in.readString();
        keyword = in.readString();
        signList = in.readArrayList(null);
        stepList = in.readArrayList(null);
        taskType = (Integer) in.readValue(Integer.class.getClassLoader());
        typeName = in.readString();
        introduction = in.readString();
        editorChoice = in.readString();
        score = in.readString();
    }

    /**
     * Picks the shape from the keys present: signList wins outright, then itemType (TIMING, ASO or
     * STEPWISE), then a taskInfo key, and otherwise a default activation item. Each cast assumes
     * the value already has the expected type; a mismatch throws ClassCastException.
     */
    public Rei(Map map) {
        // Sign items return early, so a map holding both signList and itemType becomes a sign item
        // with taskType 2.
        if (map.containsKey("signList")) {
            appId = JsonParser.INSTANCE.toStringValue(map.get("appId"));
            appName = (String) map.get("appName");
            packageName = (String) map.get("packageName");
            downloadUrl = (String) map.get("downloadUrl");
            iconUrl = (String) map.get("iconUrl");
            signList = (List) map.get("signList");
            introduction = (String) map.get("introduction");
            editorChoice = (String) map.get("editorChoice");
            score = (String) map.get("score");
            taskType = 2;
            typeName = "sign";
            return;
        }

        if (map.containsKey("itemType")) {
            // An itemType mapped to null throws NullPointerException here. An itemType other than
            // the three below sets no fields, which leaves taskType 0 and typeName null.
            String itemType = map.get("itemType").toString();
            if (itemType.equals("TIMING")) {
                // Only the first step is read: its tips become the notice, and its data map
                // supplies the timer flag and the duration. An empty steps list throws
                // IndexOutOfBoundsException.
                List steps = (List) map.get("steps");
                Map step = (Map) steps.get(0);
                Map stepData = (Map) step.get("data");
                appId = JsonParser.INSTANCE.toStringValue(map.get("appId"));
                appName = (String) map.get("appName");
                appSize = (String) map.get("packageSize");
                packageName = (String) map.get("packageName");
                // Formats to two decimals in the default locale, so 1.5 becomes "1.50". The value
                // must be a Double, and a missing one is formatted as "null".
                points = String.format("%.2f", (Double) map.get("points"));
                totalPoints = String.format("%.2f", (Double) map.get("totalPoints"));
                downloadUrl = (String) map.get("downloadUrl");
                iconUrl = (String) map.get("iconUrl");
                activationNotice = (String) step.get("tips");
                description = (String) map.get("description");
                Object timerObj = stepData.get("needTimer");
                // Only a String needsTimer is kept; a missing value or a non-String one, such as a
                // number, falls back to "0".
                timerFlag = (timerObj != null && timerObj instanceof String) ? timerObj.toString() : "0";
                orderNumber = (String) map.get("orderNumber");
                setSequence((String) map.get("sequence"));
                // The duration must print as a plain integer: "30" parses, while a Double 30.0
                // prints as "30.0" and throws NumberFormatException.
                duration = Integer.valueOf(stepData.get("duration").toString());
                setViews((String) map.get("userCount"));
                introduction = (String) map.get("introduction");
                editorChoice = (String) map.get("editorChoice");
                score = (String) map.get("score");
                taskType = 0;
                typeName = "activate";
            } else if (itemType.equals("ASO")) {
                Map taskInfo = (Map) map.get("taskInfo");
                // Without a taskInfo map this branch sets nothing, which leaves a blank item.
                if (taskInfo != null) {
                    // Unlike the other shapes, the id, name and points come from taskId, taskName
                    // and points as raw Strings, with no number formatting.
                    appId = (String) map.get("taskId");
                    appName = (String) map.get("taskName");
                    packageName = (String) map.get("packageName");
                    points = (String) map.get("points");
                    iconUrl = (String) map.get("iconUrl");
                    setViews((String) taskInfo.get("views"));
                    appSize = (String) map.get("packageSize");
                    steps = (String) map.get("instruction");
                    market = (String) taskInfo.get("appStore");
                    // Each plus sign in the keyword becomes a space, so "photo+editor" gives
                    // "photo editor"; a missing keyWord throws NullPointerException.
                    keyword = ((String) taskInfo.get("keyWord")).replace("+", " ");
                    activationNotice = (String) map.get("taskNotice");
                    description = (String) map.get("description");
                    introduction = (String) map.get("introduction");
                    editorChoice = (String) map.get("editorChoice");
                    score = (String) map.get("score");
                    taskType = 1;
                    typeName = "aso";
                }
            } else if (itemType.equals("STEPWISE")) {
                appId = JsonParser.INSTANCE.toStringValue(map.get("appId"));
                appName = (String) map.get("appName");
                appSize = (String) map.get("packageSize");
                packageName = (String) map.get("packageName");
                points = String.format("%.2f", (Double) map.get("points"));
                totalPoints = String.format("%.2f", (Double) map.get("totalPoints"));
                downloadUrl = (String) map.get("downloadUrl");
                iconUrl = (String) map.get("iconUrl");
                setSequence((String) map.get("sequence"));
                orderNumber = (String) map.get("orderNumber");
                activationNotice = (String) map.get("activateNotice");
                description = (String) map.get("description");
                setViews((String) map.get("userCount"));
                // Stepwise items keep the whole steps list instead of reading one step, and they
                // leave duration at 0.
                stepList = (List) map.get("steps");
                introduction = (String) map.get("introduction");
                editorChoice = (String) map.get("editorChoice");
                score = (String) map.get("score");
                taskType = 3;
                typeName = "activate";
            }
        } else if (map.containsKey("taskInfo")) {
            Map taskInfo = (Map) map.get("taskInfo");
            if (taskInfo != null) {
                appId = (String) map.get("taskId");
                appName = (String) map.get("taskName");
                packageName = (String) map.get("packageName");
                points = (String) map.get("points");
                iconUrl = (String) map.get("iconUrl");
                setViews((String) taskInfo.get("views"));
                appSize = (String) map.get("packageSize");
                steps = (String) map.get("instruction");
                market = (String) taskInfo.get("appStore");
                keyword = ((String) taskInfo.get("keyWord")).replace("+", " ");
                activationNotice = (String) map.get("taskNotice");
                description = (String) map.get("description");
                introduction = (String) map.get("introduction");
                editorChoice = (String) map.get("editorChoice");
                score = (String) map.get("score");
                taskType = 1;
                typeName = "aso";
            }
        } else {
            // Fallback activation item. Unlike TIMING, the duration here is a top-level Double
            // truncated toward zero, so 45.9 gives 45, and a missing duration throws
            // NullPointerException.
            appId = JsonParser.INSTANCE.toStringValue(map.get("appId"));
            appName = (String) map.get("appName");
            appSize = (String) map.get("packageSize");
            packageName = (String) map.get("packageName");
            points = String.format("%.2f", (Double) map.get("points"));
            totalPoints = String.format("%.2f", (Double) map.get("totalPoints"));
            downloadUrl = (String) map.get("downloadUrl");
            iconUrl = (String) map.get("iconUrl");
            activationNotice = (String) map.get("activateNotice");
            description = (String) map.get("description");
            orderNumber = (String) map.get("orderNumber");
            setSequence((String) map.get("sequence"));
            duration = ((Double) map.get("duration")).intValue();
            setViews((String) map.get("userCount"));
            introduction = (String) map.get("introduction");
            editorChoice = (String) map.get("editorChoice");
            score = (String) map.get("score");
            taskType = 0;
            typeName = "activate";
        }

    }

    /**
     * Parses the sequence text: "3" gives 3, while any failure, including null or "abc", leaves 0.
     */
    private void setSequence(String val) {
        try {
            sequence = Integer.valueOf(val);
        } catch (Exception e) {
            sequence = 0;
        }
    }

    /**
     * A null or empty view count falls back to a fixed display string, so items built through this
     * method never have a null views.
     */
    private void setViews(String views) {
        if (views == null || views.length() == 0) {
            this.views = "178万";
        } else {
            this.views = views;
        }
    }

    public final void setSequenceDone() {
        sequence = 4;
    }

    /**
     * Checks the cached apkFile if one is set. Otherwise it probes the Download folder on external
     * storage for <packageName>.apk, for example .../Download/com.example.app.apk, and caches that
     * file only when the path is a regular file. Once a file is cached, only that file is checked,
     * and if it is later deleted the method returns false without clearing the cache.
     */
    public final boolean isApkDownloaded() {
        if (apkFile == null) {
            File file = new File(Environment.getExternalStorageDirectory() + "/Download/", getPackageName() + ".apk");
            if (file.isFile()) {
                apkFile = file;
                return true;
            }
            return false;
        } else {
            if (apkFile.isFile()) {
                return true;
            }
            return false;
        }
    }

    public String getActivationNotice() {
        return activationNotice;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getDescription() {
        // Falls back to the activation notice when no description was set, which is always the
        // case for sign items.
        return description == null ? activationNotice : description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPoints() {
        return points;
    }

    public String getSteps() {
        return steps;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<Map> getSignList() {
        return signList;
    }

    public String getMarket() {
        return market;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getViews() {
        return views;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appId);
        out.writeString(appName);
        out.writeString(appSize);
        out.writeString(packageName);
        out.writeString(points);
        out.writeString(downloadUrl);
        out.writeString(iconUrl);
        out.writeString(activationNotice);
        out.writeString(description);
        out.writeString(timerFlag);
        // writeSerializable also accepts a null apkFile, which reads back as null.
        out.writeSerializable(apkFile);
        out.writeString(orderNumber);
        out.writeValue(sequence);
        out.writeValue(duration);
        out.writeString(views);
        out.writeString(steps);
        out.writeString(market);
        out.writeString(keyword);
        out.writeList(signList);
        out.writeList(stepList);
        // The boxed taskType is written with writeValue so the reader can use the matching
        // readValue.
        out.writeValue(taskType);
        out.writeString(typeName);
        out.writeString(introduction);
        out.writeString(editorChoice);
        out.writeString(score);
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single items and arrays from a parcel.
     */
    public static final Creator<Rei> CREATOR = new Creator<Rei>() {
        @Override
        public Rei createFromParcel(Parcel source) {
            return new Rei(source);
        }

        @Override
        public Rei[] newArray(int size) {
            return new Rei[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Rei)) return false;

        Rei taskItem = (Rei) o;

        return appId != null ? appId.equals(taskItem.appId) : taskItem.appId == null;
    }

    /**
     * Hashes appId alone, as equals compares it alone.
     */
    @Override
    public int hashCode() {
        return appId != null ? appId.hashCode() : 0;
    }
}
