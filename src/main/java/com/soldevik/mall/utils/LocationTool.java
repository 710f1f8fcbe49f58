package com.soldevik.mall.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The device position. This host has no location provider, so the position comes from settings
 * (system properties): mall.location.lat / mall.location.lng (default central Shanghai) and the
 * place names mall.location.province / city / district. A request is answered once, on the main
 * thread, like a provider's first fix.
 */
public class LocationTool {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface LocationToolBlock {
        /** Place names (province, city, district), then longitude and latitude. */
        void onGetLocationChange(String province, String city, String district, double longitude, double latitude);
    }

    public static void getLocation(LocationToolBlock block) {
        double lat = number("mall.location.lat", 31.2304), lng = number("mall.location.lng", 121.4737);
        String province = System.getProperty("mall.location.province", "上海"),
                city = System.getProperty("mall.location.city", "上海市"),
                district = System.getProperty("mall.location.district", "黄浦区");
        MAIN.post(() -> block.onGetLocationChange(province, city, district, lng, lat));
    }

    /** Stops answering requests that are still pending. */
    public static void onDestroy() {
        MAIN.removeCallbacksAndMessages(null);
    }

    private static double number(String key, double def) {
        try {
            return Double.parseDouble(System.getProperty(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
