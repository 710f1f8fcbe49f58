// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly:crashreport; its native part is arm-only and
// it uploads to Bugly's servers): crashes are reported to the device log only, then handed to the handler
// that was in place before.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static volatile String appId;

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug) {
        if (CrashReport.appId != null) return;
        CrashReport.appId = appId;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e(TAG, "crash in " + thread.getName() + " (app " + CrashReport.appId + ")", e);
            if (previous != null) previous.uncaughtException(thread, e);
        });
        if (isDebug) Log.d(TAG, "crash reporting on for app " + appId);
    }
}
