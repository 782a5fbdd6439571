/*
 * Forwards clicks from ProfileFragment views to twelve static handlers on that fragment, each
 * called with the fragment and the clicked view. The id fixed at construction alone picks the
 * handler. Ids 0 to 2 and the default go to the home, healthy, dessert and all category handlers.
 * Ids 3 to 8 go to the settings, home-navigation, shopping list, meal planner, cooking timer and
 * achievements handlers. Ids 9 and 10 go to the favorites and tools tab handlers.
 */
package com.landevik.qingshichuapp.ui.profile;

import android.view.View;

/**
 * Click listener for ProfileFragment; the id selects the handler.
 */
public final class ProfileFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final ProfileFragment fragment;

    public ProfileFragmentClickListener(ProfileFragment profileFragment, int id) {
        this.id = id;
        this.fragment = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ProfileFragment.onCategoryHomeClick(this.fragment, view);
                return;
            case 1:
                ProfileFragment.onCategoryHealthyClick(this.fragment, view);
                return;
            case 2:
                ProfileFragment.onCategoryDessertClick(this.fragment, view);
                return;
            case 3:
                ProfileFragment.onSettingsClicked(this.fragment, view);
                return;
            case 4:
                ProfileFragment.onNavigateHomeClicked(this.fragment, view);
                return;
            case 5:
                ProfileFragment.onShoppingListClicked(this.fragment, view);
                return;
            case 6:
                ProfileFragment.onMealPlannerClicked(this.fragment, view);
                return;
            case 7:
                ProfileFragment.onCookingTimerClicked(this.fragment, view);
                return;
            case 8:
                ProfileFragment.onAchievementsClicked(this.fragment, view);
                return;
            case 9:
                ProfileFragment.onFavoritesTabClick(this.fragment, view);
                return;
            case 10:
                ProfileFragment.onToolsTabClick(this.fragment, view);
                return;
            // The all-category handler is the fallback, so any id outside 0 to 10 acts as an
            // all-category click; another handler needs its own case above this one.
            default:
                ProfileFragment.onCategoryAllClick(this.fragment, view);
                return;
        }
    }
}
