// Stand-in for the Tencent location SDK's TencentLocationManager (the served 7.2.x SDK cannot be
// used), for the app's LocationHelper: getInstance(Context), requestLocationUpdates(request,
// listener), removeUpdates(listener). The readings come from the platform's LocationManager.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers location readings from every enabled platform location provider the app may use
 * (the passive one excepted), on the main thread, no more often than the request's interval.
 */
public class TencentLocationManager {

    /** requestLocationUpdates result: updates were requested. */
    public static final int REQUEST_OK = 0;
    /** requestLocationUpdates result: no usable provider (none enabled, or the location permission is missing). */
    public static final int REQUEST_NO_PROVIDER = 1;

    private static TencentLocationManager instance;

    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Starts updates for the listener (replacing any it already had). Returns REQUEST_OK, or
     * REQUEST_NO_PROVIDER when no provider could be asked.
     */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        LocationListener platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new Reading(location), TencentLocation.ERROR_OK, "OK");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onStatusUpdate(provider, TencentLocationListener.STATUS_ENABLED, provider + " enabled");
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onStatusUpdate(provider, TencentLocationListener.STATUS_DISABLED, provider + " disabled");
            }
        };
        Location lastKnown = null;
        boolean requested = false;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0, platformListener, Looper.getMainLooper());
                requested = true;
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (lastKnown == null || last.getTime() > lastKnown.getTime())) {
                    lastKnown = last;
                }
            } catch (SecurityException e) {
                // this provider needs a permission the app lacks
            }
        }
        if (!requested) {
            return REQUEST_NO_PROVIDER;
        }
        listeners.put(listener, platformListener);
        if (request.isAllowCache() && lastKnown != null) {
            listener.onLocationChanged(new Reading(lastKnown), TencentLocation.ERROR_OK, "OK");
        }
        return REQUEST_OK;
    }

    /** Stops the updates of the listener. */
    public void removeUpdates(TencentLocationListener listener) {
        LocationListener platformListener = listeners.remove(listener);
        if (platformListener != null) {
            locationManager.removeUpdates(platformListener);
        }
    }

    /** A platform Location seen as a TencentLocation. */
    private static class Reading implements TencentLocation {
        private final Location location;

        Reading(Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public float getAccuracy() {
            return location.getAccuracy();
        }

        @Override
        public String getProvider() {
            return location.getProvider();
        }

        @Override
        public long getTime() {
            return location.getTime();
        }
    }
}
