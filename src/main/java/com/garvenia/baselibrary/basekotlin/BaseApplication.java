package com.garvenia.baselibrary.basekotlin;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context for code that has no Context at hand
 * (getContext() is static). The app's own Application extends it.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Null until the Application's onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
