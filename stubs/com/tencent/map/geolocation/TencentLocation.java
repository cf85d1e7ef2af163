// Stand-in for the Tencent location SDK's TencentLocation (the served 7.2.x SDK cannot be used):
// one location reading, here taken from the platform's LocationManager.
package com.tencent.map.geolocation;

/** One location reading. */
public interface TencentLocation {

    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    /** Estimated accuracy radius in metres. */
    float getAccuracy();

    /** The source of the reading, e.g. "gps" or "network". */
    String getProvider();

    /** When the reading was taken, in milliseconds since the epoch. */
    long getTime();
}
