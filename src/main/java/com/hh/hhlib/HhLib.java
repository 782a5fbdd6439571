/*
 * Sets up the library for an app. init hands the application to Utils, then registers lifecycle
 * callbacks so that AppManager gains each activity when it is created and drops it when it is
 * destroyed. The other callbacks do nothing.
 */
package com.hh.hhlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hh.hhlib.util.Utils;

import org.jetbrains.annotations.NotNull;

public class HhLib {
  public static void init(Application application) {
    // Registered callbacks fire only for later lifecycle events, so init must run before the first
    // activity is created for it to be tracked.
    Utils.init(application);

    // Tracks every live activity in AppManager's stack
    application.registerActivityLifecycleCallbacks(
        new Application.ActivityLifecycleCallbacks() {
          @Override
          public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {
            // Added on creation, not on start or resume, so stopped activities stay in the stack.
            AppManager.getAppManager().addActivity(activity);
          }

          @Override
          public void onActivityStarted(@NotNull Activity activity) {}

          @Override
          public void onActivityResumed(@NotNull Activity activity) {}

          @Override
          public void onActivityPaused(@NotNull Activity activity) {}

          @Override
          public void onActivityStopped(@NotNull Activity activity) {}

          @Override
          public void onActivitySaveInstanceState(
              @NotNull Activity activity, @NotNull Bundle bundle) {}

          @Override
          public void onActivityDestroyed(@NotNull Activity activity) {
            // Removing on destroy keeps finished activities out of the stack.
            AppManager.getAppManager().removeActivity(activity);
          }
        });
  }
}
