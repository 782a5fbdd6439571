package com.hh.hhlib.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application given to HhLib.init, so helpers such as SpUtil can reach a Context anywhere.
 */
public final class Utils {

    private static Application sApplication;

    private Utils() {}

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * The Application passed to init, or null before init is called.
     */
    public static Context getContext() {
        return sApplication;
    }
}
