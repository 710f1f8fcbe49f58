package com.soldevik.mall.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-looper Handler that holds its activity only weakly: a message that arrives after the
 * activity has been collected or is finishing is dropped, so a repeating countdown stops with its
 * screen. Subclasses override handleMessage.
 */
public class WeakReferenceHandler extends Handler {
    private final WeakReference<Activity> activity;

    public WeakReferenceHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        Activity a = activity.get();
        if (a != null && !a.isFinishing()) {
            super.dispatchMessage(msg);
        }
    }
}
