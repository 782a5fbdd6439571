/*
 * Holds only the item-click callback; the static handleItemClick forwards a clicked recipe to
 * onItemClick, ignoring the view it is given.
 */
package com.landevik.qingshichuapp.ui.components

import android.view.View
import com.landevik.qingshichuapp.data.model.Recipe

/**
 * 菜谱小卡片适配器：SharedClickListener（id 2）把一项的点击交给 onItemClick。
 */
class RecipeCardAdapter(private val onItemClick: (Recipe) -> Unit) {

    class ViewHolder {
        companion object {
            @JvmStatic
            fun handleItemClick(adapter: RecipeCardAdapter, recipe: Recipe, view: View) {
                adapter.onItemClick(recipe)
            }
        }
    }
}
