package com.soldevik.mall.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.soldevik.mall.launcher.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device position from the location service: the last known fix of an enabled provider, else one update of the
 * best enabled one. The place is named by the Geocoder (off the main thread) and a request is answered once, on the
 * main thread. The callers ask for ACCESS_FINE_LOCATION first.
 */
@SuppressLint("MissingPermission")
public class LocationTool {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LocationListener update;
    private static final List<LocationListener> PENDING = new ArrayList<>();
    private static volatile int generation;

    public interface LocationToolBlock {
        /** Place names (province, city, district), then longitude and latitude. */
        void onGetLocationChange(String province, String city, String district, double longitude, double latitude);
    }

    public static void getLocation(LocationToolBlock block) {
        LocationManager manager = manager();
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                answer(last, block);
                return;
            }
        }
        String provider = manager.getBestProvider(new Criteria(), true);
        // Location switched off: no answer.
        if (provider == null) return;
        update = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                PENDING.remove(this);
                answer(location, block);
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
        };
        PENDING.add(update);
        manager.requestSingleUpdate(provider, update, Looper.getMainLooper());
    }

    /** Stops answering requests that are still pending. */
    public static void onDestroy() {
        generation++;
        MAIN.removeCallbacksAndMessages(null);
        for (LocationListener pending : PENDING) manager().removeUpdates(pending);
        PENDING.clear();
        if (update != null) manager().removeUpdates(update);
        update = null;
    }

    private static LocationManager manager() {
        return (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Names the place of the fix (province = admin area, city = locality, district = sub-locality) and answers. */
    private static void answer(Location location, LocationToolBlock block) {
        int started = generation;
        new Thread(() -> {
            Address place = new Address(Locale.CHINA);
            try {
                List<Address> found = new Geocoder(MyApplication.getContext(), Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) place = found.get(0);
            } catch (IOException e) {
                // No geocoding service reachable: the position is answered without place names.
            }
            Address named = place;
            MAIN.post(() -> {
                if (started != generation) return;
                block.onGetLocationChange(named.getAdminArea(), named.getLocality(), named.getSubLocality(),
                        location.getLongitude(), location.getLatitude());
            });
        }).start();
    }
}
