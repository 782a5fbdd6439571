/*
 * Shows recipes as cards with an image, a name, a time, difficulty and calorie line, and up to
 * three tags, diffing submitted lists with RecipeDiffCallback. onBindViewHolder passes each holder
 * the adapter and its recipe. bind fills the views, loads the image with Glide and sets a
 * SharedClickListener with id 3 that holds both. The static handleItemClick passes a recipe to
 * onItemClick.
 */
package com.landevik.qingshichuapp.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds
import com.bumptech.glide.Glide
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.ui.category.SharedClickListener
import com.landevik.qingshichuapp.ui.home.RecipeDiffCallback

/**
 * 菜谱列表卡片适配器（图片 + 名称 + 信息 + 标签）
 */
class RecipeListCardAdapter(
    private val onItemClick: (Recipe) -> Unit
) : ListAdapter<Recipe, RecipeListCardAdapter.ViewHolder>(RecipeDiffCallback()) {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so recycled rows reuse them instead of searching the view
         * tree on every bind.
         */
        private val recipeImage: ImageView = itemView.findViewById(ViewIds.list_recipe_image)
        private val recipeName: TextView = itemView.findViewById(ViewIds.list_recipe_name)
        private val recipeInfo: TextView = itemView.findViewById(ViewIds.list_recipe_info)
        private val recipeTags: TextView = itemView.findViewById(ViewIds.list_recipe_tags)

        fun bind(adapter: RecipeListCardAdapter, recipe: Recipe) {
            recipeName.text = recipe.name
            // Example: time 20, difficultyText 简单 and calories 350 give "20分钟 · 简单 · 350千卡".
            recipeInfo.text = "${recipe.time}分钟 · ${recipe.difficultyText} · ${recipe.calories}千卡"
            // Keeps at most the first three tags, e.g. [a, b, c, d] shows "#a #b #c"; a recipe
            // with no tags leaves the text empty.
            recipeTags.text = recipe.tags.take(3).joinToString(" ") { "#$it" }
            Glide.with(itemView.context)
                .load(recipe.image)
                .placeholder(DrawableIds.placeholder_recipe)
                .centerCrop()
                .into(recipeImage)
            // Set on each bind so a recycled row's click carries the recipe it shows now, not the
            // one bound before.
            itemView.setOnClickListener(SharedClickListener(3, adapter, recipe))
        }

        companion object {
            @JvmStatic
            fun handleItemClick(adapter: RecipeListCardAdapter, recipe: Recipe, view: View) {
                adapter.onItemClick(recipe)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_recipe_list_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this, getItem(position))
    }
}
