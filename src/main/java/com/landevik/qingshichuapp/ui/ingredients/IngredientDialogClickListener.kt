package com.landevik.qingshichuapp.ui.ingredients

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.landevik.qingshichuapp.ui.tools.ShoppingListFragment
import kotlin.jvm.internal.Ref

/**
 * Shared dialog button listener: mode 0 confirms an ingredient, mode 1 confirms a shopping list item.
 */
class IngredientDialogClickListener : DialogInterface.OnClickListener {

    val nameInput: EditText
    val quantityInput: EditText
    val fragment: Fragment
    /**
     * Holds the Context in mode 0 and the selected category ref in mode 1. onClick casts it back by
     * mode, so mode, fragment type and extra type must stay paired.
     */
    val extra: Any

    val mode : Int
    /**
     * The category comes wrapped in an ObjectRef, so a category assigned into the ref is seen by
     * every holder of that ref.
     */
    constructor(nameInput: EditText, fragment: ShoppingListFragment, quantityInput: EditText, selectedCategory: Ref.ObjectRef<String>) {
        mode = 1
        this.nameInput = nameInput
        this.fragment = fragment
        this.quantityInput = quantityInput
        this.extra = selectedCategory
    }

    constructor(nameInput: EditText, quantityInput: EditText, fragment: IngredientsFragment, context: Context) {
        mode = 0
        this.nameInput = nameInput
        this.quantityInput = quantityInput
        this.fragment = fragment
        this.extra = context

    }
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any mode other than 0 takes the shopping list path.
        when(mode) {
            0 -> IngredientsFragment.onAddIngredientConfirm(nameInput, quantityInput
                    , fragment as IngredientsFragment, extra as Context, dialog, which)
            else -> ShoppingListFragment.onAddItemConfirmed(nameInput, fragment as ShoppingListFragment
                    , quantityInput, extra as kotlin.jvm.internal.Ref.ObjectRef<String>, dialog, which)
        }
    }
}
