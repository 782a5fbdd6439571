/*
 * A field-less ViewBinding whose getRoot returns null rather than a view.
 */
package com.landevik.qingshichuapp.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemCategorySectionHeaderBinding implements ViewBinding {
    @Override public View getRoot() { return null; }
}
