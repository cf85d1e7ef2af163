package velvilia.plat.util;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import velvilia.plat.VelviliaConnect;

/**
 * Gets one location fix for the request context: the first good reading is handed to
 * VelviliaConnect and the updates stop. When the device comes online again while no location is
 * known, onConnectivityChanged asks once more.
 */
public class LocationHelper implements TencentLocationListener {
    private static final String TAG = LogUtil.makeTag(LocationHelper.class);

    private static LocationHelper current;

    public final TencentLocationManager locationManager;

    public LocationHelper(Context context) {
        locationManager = TencentLocationManager.getInstance(context);
        current = this;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error != TencentLocation.ERROR_OK || location == null) {
            LogUtil.logWarning(TAG, "location error " + error + ": " + reason);
            return;
        }
        VelviliaConnect.setLocation(location.getLatitude() + "," + location.getLongitude());
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        LogUtil.logInfo(TAG, name + ":" + status + " " + desc);
    }

    public static void onConnectivityChanged() {
        LocationHelper helper = current;
        if (helper != null && VelviliaConnect.getLocation() == null) {
            TencentLocationRequest request = TencentLocationRequest.create();
            request.setInterval(3000L);
            request.setAllowCache(false);
            request.setRequestLevel(3);
            helper.locationManager.requestLocationUpdates(request, helper);
        }
    }
}
