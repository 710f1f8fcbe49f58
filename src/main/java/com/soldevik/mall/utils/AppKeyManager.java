package com.soldevik.mall.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Keys the app declares as meta-data in its manifest (e.g. BUGLY_APPID, BUGLY_ENABLE_DEBUG).
 */
public class AppKeyManager {

    /** The meta-data value of key (String, Boolean, Integer... as declared), or null. */
    public static Object getAppKey(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
