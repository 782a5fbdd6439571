/*
 * Ties one ShoppingItem to clicks on its row controls. Id 0 sends the fragment, the item and the
 * clicked view to the check handler; any other id sends them to the delete handler.
 */
package com.landevik.qingshichuapp.ui.tools;

import android.view.View;

import com.landevik.qingshichuapp.data.model.ShoppingItem;

/**
 * Click listener for a shopping list item; the id selects the handler.
 */
public final class ShoppingItemClickListener implements View.OnClickListener {
    public final int id;
    public final ShoppingListFragment fragment;
    /**
     * Fixed at construction, so the handler always receives the item this listener was created
     * with.
     */
    public final ShoppingItem item;

    public ShoppingItemClickListener(ShoppingListFragment shoppingListFragment, ShoppingItem shoppingItem, int id) {
        this.id = id;
        this.fragment = shoppingListFragment;
        this.item = shoppingItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ShoppingListFragment.onItemCheckClicked(this.fragment, this.item, view);
                return;
            default:
                ShoppingListFragment.onItemDeleteClicked(this.fragment, this.item, view);
                return;
        }
    }
}
