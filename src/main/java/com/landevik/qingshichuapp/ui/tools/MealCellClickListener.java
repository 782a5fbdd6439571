/*
 * Handles two kinds of click. A meal-cell click reports the captured position and the adapter's
 * meal type to the adapter's cell-click callback. A navigation click navigates the clicked view's
 * NavController to a destination id with a Bundle. Each constructor fills the shared slots for its
 * own case.
 */
package com.landevik.qingshichuapp.ui.tools;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

/**
 * Shared click listener for meal cells and navigation; the id selects the handler.
 */
public final class MealCellClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Holds the cell position for ids 0 and 1, and the navigation destination resource id for id
     * 2.
     */
    public final int intArg;
    public final Object objArg;

    public MealCellClickListener(MealCellAdapter mealCellAdapter, int position, int id) {
        this.id = id;
        this.objArg = mealCellAdapter;
        this.intArg = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            // Ids 0 and 1 run identical code, and the meal type is read from the adapter at click
            // time, not when the listener is built.
            case 0:
                ((MealCellAdapter) this.objArg).getOnCellClick().invoke(this.intArg, ((MealCellAdapter) this.objArg).getMealType());
                return;
            case 1:
                ((MealCellAdapter) this.objArg).getOnCellClick().invoke(this.intArg, ((MealCellAdapter) this.objArg).getMealType());
                return;
            default:
                Navigation.findNavController(view).navigate(this.intArg, (Bundle) this.objArg);
                return;
        }
    }

    /**
     * Fixes id at 2, so this listener always takes the navigation branch.
     */
    public MealCellClickListener(int resId, Bundle bundle) {
        this.id = 2;
        this.intArg = resId;
        this.objArg = bundle;
    }
}
