/*
 * Holds a recipe click callback. The static handleItemClick forwards the given recipe to it and
 * ignores the clicked view.
 */
package com.landevik.qingshichuapp.ui.components

import android.view.View
import com.landevik.qingshichuapp.data.model.Recipe

/**
 * 精选菜谱大卡片适配器：SharedClickListener（id 1）把一项的点击交给 onItemClick。
 */
class FeaturedRecipeAdapter(private val onItemClick: (Recipe) -> Unit) {

    class ViewHolder {
        companion object {
            /**
             * JvmStatic lets Java call this as a plain static method on ViewHolder.
             */
            @JvmStatic
            fun handleItemClick(adapter: FeaturedRecipeAdapter, recipe: Recipe, view: View) {
                adapter.onItemClick(recipe)
            }
        }
    }
}
