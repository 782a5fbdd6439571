/*
 * Forwards clicks on HomeFragment views to one of two static handlers, chosen by the id set at
 * construction: 0 goes to onSearchClick and any other value to onChefRecommendClick.
 */
package com.landevik.qingshichuapp.ui.home;

import android.view.View;

/**
 * Click listener for HomeFragment; the id selects the handler.
 */
public final class HomeFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final HomeFragment fragment;

    /**
     * The fragment comes first and the id second, the reverse of the shared listeners, which take
     * the id first.
     */
    public HomeFragmentClickListener(HomeFragment homeFragment, int id) {
        this.id = id;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HomeFragment.onSearchClick(this.fragment, view);
                return;
            default:
                HomeFragment.onChefRecommendClick(this.fragment, view);
                return;
        }
    }
}
