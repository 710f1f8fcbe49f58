package com.garvenia.baselibrary.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App logging on top of android.util.Log. Any object can be logged; a Throwable is logged with its
 * stack trace, and null is logged as "null".
 */
public class AppLogUtil {

    private static final String TAG = "AppLog";

    /**
     * android.util.Log needs no set-up; kept for the launcher, which calls it at start.
     */
    public static void initLogger() {
        Log.i(TAG, "logger ready");
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (msg instanceof Throwable) {
            Log.e(tag, String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Logs JSON text indented; text that is not JSON is logged as is.
     */
    public static void json(String json) {
        String text = json;
        try {
            String trimmed = json == null ? "" : json.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(2);
            }
        } catch (JSONException ignored) {
        }
        Log.d(TAG, String.valueOf(text));
    }
}
