package velvilia.plat.lib.ofd.localapps;

/**
 * One row of the installed-apps inventory (local_app_table).
 */
public class AppInfo {
    public int id;
    public String name;
    public String packageName;
    public String versionName;
    public int versionCode;
    public String publicSourceDir;
    /**
     * APK size in bytes.
     */
    public long size;
    /**
     * 1 for a system app.
     */
    public int flagSystem;
    public long firstInstallTime;
    public long lastUpdateTime;
    /**
     * 1 once the row has been reported to the server.
     */
    public int flagUpload;
    public long flagDeleteTime;
    /**
     * 1 once the package has been removed.
     */
    public int flagRemove;
    /**
     * How the row got here: 0 from the first inventory, otherwise the value passed to
     * LocalAppStore.insertPackage.
     */
    public int flagFrom;
    /**
     * 1 when the row changed after it was reported.
     */
    public int flagUpdate;
}
