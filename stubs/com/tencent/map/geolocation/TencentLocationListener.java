// Stand-in for the Tencent location SDK's TencentLocationListener (the served 7.2.x SDK cannot be
// used), for the app's LocationHelper, which listens through TencentLocationManager.
package com.tencent.map.geolocation;

/** Receives location readings and provider status changes from TencentLocationManager on the main thread. */
public interface TencentLocationListener {

    /** A new reading; error is TencentLocation.ERROR_OK for a good one, and reason describes it. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    /** A location source (e.g. "gps", "network") was switched on or off: status is STATUS_ENABLED or STATUS_DISABLED. */
    void onStatusUpdate(String name, int status, String desc);

    int STATUS_DISABLED = 0;
    int STATUS_ENABLED = 1;
}
