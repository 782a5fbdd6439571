/*
 * Forwards clicks from MealPlannerFragment views to one of six static handlers, passing the
 * fragment and the clicked view. Id 0 reaches the back handler, 1 to 3 the previous-week,
 * next-week and today handlers, and 4 the selector close handler.
 */
package com.landevik.qingshichuapp.ui.tools;

import android.view.View;

/**
 * Click listener for MealPlannerFragment; the id selects the handler.
 */
public final class MealPlannerFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final MealPlannerFragment fragment;

    public MealPlannerFragmentClickListener(MealPlannerFragment mealPlannerFragment, int id) {
        this.id = id;
        this.fragment = mealPlannerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MealPlannerFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                MealPlannerFragment.onPrevWeekClick(this.fragment, view);
                return;
            case 2:
                MealPlannerFragment.onNextWeekClick(this.fragment, view);
                return;
            case 3:
                MealPlannerFragment.onTodayClick(this.fragment, view);
                return;
            case 4:
                MealPlannerFragment.onSelectorCloseClick(this.fragment, view);
                return;
            // The selector overlay handler is the fallback, so any id outside 0 to 4 lands here as
            // well.
            default:
                MealPlannerFragment.onSelectorOverlayClick(this.fragment, view);
                return;
        }
    }
}
