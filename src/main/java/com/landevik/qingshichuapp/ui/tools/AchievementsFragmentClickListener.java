/*
 * Forwards clicks from AchievementsFragment views to static handlers on the fragment, passing it
 * and the clicked view. Id 0 goes to the back handler, and 1 to 3 go to the all, unlocked and
 * in-progress tab handlers.
 */
package com.landevik.qingshichuapp.ui.tools;

import android.view.View;

/**
 * Click listener for AchievementsFragment; the id selects the handler.
 */
public final class AchievementsFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final AchievementsFragment fragment;

    public AchievementsFragmentClickListener(AchievementsFragment achievementsFragment, int id) {
        this.id = id;
        this.fragment = achievementsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                AchievementsFragment.onBackClicked(this.fragment, view);
                return;
            case 1:
                AchievementsFragment.onAllTabClicked(this.fragment, view);
                return;
            case 2:
                AchievementsFragment.onUnlockedTabClicked(this.fragment, view);
                return;
            case 3:
                AchievementsFragment.onInProgressTabClicked(this.fragment, view);
                return;
            // The not-started tab handler takes every remaining id, so ids from 4 upward and
            // negative ids all select that tab.
            default:
                AchievementsFragment.onNotStartedTabClicked(this.fragment, view);
                return;
        }
    }
}
