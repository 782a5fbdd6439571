/*
 * Forwards clicks from RecipeDetailFragment views to one of five static handlers, passing the
 * fragment and the clicked view. Ids 0 and 1 go to the cooking and nutrition tab handlers, 2 and 3
 * to the back and favorite handlers, and any other id to the share handler.
 */
package com.landevik.qingshichuapp.ui.recipe;

import android.view.View;

/**
 * Click listener for RecipeDetailFragment; the id selects the handler.
 */
public final class RecipeDetailFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final RecipeDetailFragment fragment;

    public RecipeDetailFragmentClickListener(RecipeDetailFragment recipeDetailFragment, int id) {
        this.id = id;
        this.fragment = recipeDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                RecipeDetailFragment.onCookingTabClick(this.fragment, view);
                return;
            case 1:
                RecipeDetailFragment.onNutritionTabClick(this.fragment, view);
                return;
            case 2:
                RecipeDetailFragment.onBackClick(this.fragment, view);
                return;
            case 3:
                RecipeDetailFragment.onFavoriteClick(this.fragment, view);
                return;
            // Share is the fallback branch; ids 4 and above, and negative ids, all reach it.
            default:
                RecipeDetailFragment.onShareClick(this.fragment, view);
                return;
        }
    }
}
