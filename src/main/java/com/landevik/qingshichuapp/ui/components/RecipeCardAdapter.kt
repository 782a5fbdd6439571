package com.landevik.qingshichuapp.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.ui.category.CategorySectionClickListener
import com.landevik.qingshichuapp.ui.home.RecipeDiffCallback

/**
 * 菜谱小卡片适配器（表情 + 名称 + 分类标签）
 */
class RecipeCardAdapter(
    private val onItemClick: (Recipe) -> Unit
) : ListAdapter<Recipe, RecipeCardAdapter.ViewHolder>(RecipeDiffCallback()) {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recipeName: TextView = itemView.findViewById(ViewIds.recipe_name)
        private val recipeTag: TextView = itemView.findViewById(ViewIds.recipe_tag)

        fun bind(adapter: RecipeCardAdapter, recipe: Recipe) {
            recipeName.text = recipe.name
            recipeTag.text = recipe.category
            itemView.setOnClickListener(CategorySectionClickListener(2, adapter, recipe))
        }

        companion object {
            @JvmStatic
            fun handleItemClick(adapter: RecipeCardAdapter, recipe: Recipe, view: View) {
                adapter.onItemClick(recipe)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_recipe_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this, getItem(position))
    }
}
