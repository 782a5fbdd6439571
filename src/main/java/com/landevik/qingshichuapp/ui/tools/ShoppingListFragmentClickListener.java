/*
 * Forwards clicks from ShoppingListFragment views to one of five static handlers on that fragment,
 * passing it and the clicked view. Ids 0 to 3 select the clear-all, back, manual-add and
 * recipe-select handlers.
 */
package com.landevik.qingshichuapp.ui.tools;

import android.view.View;

/**
 * Click listener for ShoppingListFragment; the id selects the handler.
 */
public final class ShoppingListFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final ShoppingListFragment fragment;

    public ShoppingListFragmentClickListener(ShoppingListFragment shoppingListFragment, int id) {
        this.id = id;
        this.fragment = shoppingListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ShoppingListFragment.onClearAllClicked(this.fragment, view);
                return;
            case 1:
                ShoppingListFragment.onBackClicked(this.fragment, view);
                return;
            case 2:
                ShoppingListFragment.onManualAddClicked(this.fragment, view);
                return;
            case 3:
                ShoppingListFragment.onRecipeSelectClicked(this.fragment, view);
                return;
            // The clear-checked handler is the fallback and receives every id other than 0 to 3,
            // including negative values.
            default:
                ShoppingListFragment.onClearCheckedClicked(this.fragment, view);
                return;
        }
    }
}
