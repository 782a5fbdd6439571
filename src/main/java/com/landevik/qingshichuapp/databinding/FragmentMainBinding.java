/*
 * Holds a caller-supplied CoordinatorLayout and BottomNavigationView as public final fields, with
 * the coordinator layout serving as the root that getRoot reports.
 */
package com.landevik.qingshichuapp.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentMainBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final BottomNavigationView bottomNavigation;

    /**
     * Keeps the two references as given and does not check either for null, so a null
     * coordinatorLayout makes getRoot return null.
     */
    public FragmentMainBinding(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigation) {
        this.coordinatorLayout = coordinatorLayout;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public View getRoot() {
        return coordinatorLayout;
    }
}
