/*
 * Shared by RecipeListCardAdapter and HotRecipeAdapter; a recipe that keeps its id but changes
 * content is rebound in place, not removed and reinserted.
 */
package com.landevik.qingshichuapp.ui.home

import androidx.recyclerview.widget.DiffUtil
import com.landevik.qingshichuapp.data.model.Recipe

/**
 * 菜谱列表差异比较：按id判断同一项，按内容判断是否变化
 */
class RecipeDiffCallback : DiffUtil.ItemCallback<Recipe>() {
    override fun areItemsTheSame(oldItem: Recipe, newItem: Recipe): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Recipe, newItem: Recipe): Boolean = oldItem == newItem
}
