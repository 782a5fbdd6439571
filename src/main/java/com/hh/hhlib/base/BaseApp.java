package com.hh.hhlib.base;

import android.app.Application;

/**
 * Base Application of apps built on hhlib; subclasses override onCreate and call HhLib.init there.
 */
public class BaseApp extends Application {
}
