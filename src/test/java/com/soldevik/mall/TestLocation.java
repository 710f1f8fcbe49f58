package com.soldevik.mall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's position for a test (and the start): location permission granted, the GPS provider's last fix, and the
 * place the geocoder names for it. Robolectric's own geocoder shadow keeps its answer per Geocoder, so {@link Places}
 * (registered in robolectric.properties) answers every Geocoder with the place set here.
 */
public final class TestLocation {
    private static Address place;

    private TestLocation() {
    }

    /** Central Shanghai, beside the seeded nearby shops. */
    public static void shanghai() {
        at(31.2304, 121.4737, "上海", "上海市", "黄浦区");
    }

    public static void at(double latitude, double longitude, String province, String city, String district) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        ShadowLocationManager manager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        place = new Address(Locale.CHINA);
        place.setAdminArea(province);
        place.setLocality(city);
        place.setSubLocality(district);
    }

    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(place);
        }
    }
}
