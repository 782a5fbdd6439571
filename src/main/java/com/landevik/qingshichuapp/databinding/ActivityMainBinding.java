/*
 * Implements ViewBinding with no fields or state; getRoot returns null, so no root view comes from
 * it.
 */
package com.landevik.qingshichuapp.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
