/*
 * Dispatches a dialog button press to one of two handlers, passing the dialog and the pressed
 * button index along with two objects captured at construction. Id 0 goes to IngredientsFragment's
 * delete-confirmed handler; any other id goes to ShoppingListFragment's recipes-confirmed handler.
 */
package com.landevik.qingshichuapp.ui.ingredients;

import android.content.DialogInterface;

import com.landevik.qingshichuapp.data.model.UserIngredient;
import com.landevik.qingshichuapp.ui.tools.ShoppingListFragment;

import java.util.ArrayList;

/**
 * Shared dialog button listener; the id selects which handler receives the two captured values.
 */
public final class SharedDialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object receiver;
    public final Object argument;

    public SharedDialogClickListener(int id, Object receiver, Object argument) {
        this.id = id;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.id) {
            case 0:
                IngredientsFragment.onDeleteConfirmed((IngredientsFragment) this.receiver, (UserIngredient) this.argument, dialogInterface, which);
                return;
            default:
                // In this branch the slots swap roles: receiver holds the ArrayList and argument
                // holds the fragment.
                ShoppingListFragment.onRecipesConfirmed((ArrayList) this.receiver, (ShoppingListFragment) this.argument, dialogInterface, which);
                return;
        }
    }
}
