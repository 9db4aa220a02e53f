/*
 * Registers itself for location updates from each enabled provider, network first and then GPS,
 * and keeps the newest fix it has. Because GPS is asked second, its last known location replaces
 * the network's when both exist. Later onLocationChanged calls overwrite the fix from either
 * provider. canGetLocation tells whether any provider was enabled, but getLocation can still be
 * null until a fix arrives. stopUsingGPS must be called to end the updates.
 */
package com.misator.chinesebook.utility;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * GPSTracker : the device's location from the network or GPS provider
 */
public class GPSTracker implements LocationListener {

    private static final String TAG = "GPSTracker";
    /**
     * Minimum time between updates: 60 * 1000 = 60000 ms, one minute.
     */
    private static final long MIN_TIME = 60 * 1000;
    /**
     * Minimum movement, in metres, before an update is delivered.
     */
    private static final float MIN_DISTANCE = 100;

    private final LocationManager locationManager;
    private boolean canGetLocation = false;
    private Location location;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            // A missing location permission or an unknown provider only logs, and the loop goes on
            // to the next provider.
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    canGetLocation = true;
                    locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
                    Location last = locationManager.getLastKnownLocation(provider);
                    // A provider with no stored fix leaves the earlier provider's location in
                    // place.
                    if (last != null) {
                        location = last;
                    }
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public Location getLocation() {
        return location;
    }

    public void stopUsingGPS() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
