// Stand-in for the Tencent location SDK's TencentLocationRequest (the served 7.2.x SDK has no
// setAllowCache), written from LocalService's calls: create(), setInterval, setAllowCache,
// setRequestLevel, handed to TencentLocationManager.requestLocationUpdates.
package com.tencent.map.geolocation;

/** How often location readings are wanted, and whether an earlier (cached) reading may be given first. */
public class TencentLocationRequest {

    private long interval;
    private boolean allowCache;
    private int requestLevel;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Minimum time between two readings, in milliseconds. */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** With true, the device's last known reading is reported at once, before fresh ones arrive. */
    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    /** Kept with the request; the platform readings this stand-in reports carry coordinates only. */
    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    long getInterval() {
        return interval;
    }

    boolean isAllowCache() {
        return allowCache;
    }
}
