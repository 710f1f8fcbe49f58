/*
 * Tracks the live activities through lifecycle callbacks, so any code can ask for the topmost one.
 * register hooks the one instance into an Application. Create and resume move an activity to the
 * end of the list, destroy removes it, and getCurrentActivity reads the last element, or null when
 * the list is empty. Every method that touches the list is synchronized on the instance.
 */
package com.garvenia.baselibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities, kept by lifecycle callbacks: call {@link #register(Application)}
 * once from the Application's onCreate. The current activity is the one resumed last (else the one
 * created last) that is not destroyed.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();
    private Application registeredTo;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Registering the same Application again does nothing. A different Application first unhooks
     * the old one and clears the list, so the list never mixes activities from both.
     */
    public synchronized void register(Application application) {
        if (registeredTo == application) {
            return;
        }
        if (registeredTo != null) {
            registeredTo.unregisterActivityLifecycleCallbacks(this);
        }
        activities.clear();
        registeredTo = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing before adding keeps each activity in the list at most once and moves it to the
        // end. For example, [A, B] with A resumed becomes [B, A].
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
