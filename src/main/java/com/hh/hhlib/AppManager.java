package com.hh.hhlib;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of live activities that HhLib keeps: each one is added on create and removed on destroy.
 */
public class AppManager {

    private static final AppManager sInstance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {}

    public static AppManager getAppManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
