/*
 * Forwards clicks from IngredientsFragment views to one of three static handlers on that fragment,
 * passing the fragment and the clicked view. The final id captured at construction picks the
 * handler.
 */
package com.landevik.qingshichuapp.ui.ingredients;

import android.view.View;

/**
 * Click listener for IngredientsFragment; the id selects the handler.
 */
public final class IngredientsFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final IngredientsFragment fragment;

    public IngredientsFragmentClickListener(IngredientsFragment ingredientsFragment, int id) {
        this.id = id;
        this.fragment = ingredientsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                IngredientsFragment.onEmptyStateAddClick(this.fragment, view);
                return;
            case 1:
                IngredientsFragment.onAddButtonClick(this.fragment, view);
                return;
            // Any id other than 0 or 1 reaches the clear-search handler, so an unexpected id lands
            // here instead of being ignored.
            default:
                IngredientsFragment.onClearSearchClick(this.fragment, view);
                return;
        }
    }
}
