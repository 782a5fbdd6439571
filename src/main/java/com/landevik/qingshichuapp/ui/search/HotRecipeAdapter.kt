/*
 * Shows recipes as rows with an image, a name, and a time, difficulty and calorie line, diffed by
 * RecipeDiffCallback. SearchFragment keeps one instance for hot recipes and one for results. bind
 * sets a SharedClickListener with id 9 holding the adapter and the recipe, and the static
 * handleClick passes a recipe to onItemClick.
 */
package com.landevik.qingshichuapp.ui.search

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
 * 热门菜谱 / 搜索结果列表适配器
 */
class HotRecipeAdapter(
    private val onItemClick: (Recipe) -> Unit
) : ListAdapter<Recipe, HotRecipeAdapter.ViewHolder>(RecipeDiffCallback()) {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Found once per holder and reused on every bind.
         */
        private val recipeImage: ImageView = itemView.findViewById(ViewIds.recipe_image)
        private val recipeName: TextView = itemView.findViewById(ViewIds.recipe_name)
        private val recipeInfo: TextView = itemView.findViewById(ViewIds.recipe_info)

        fun bind(adapter: HotRecipeAdapter, recipe: Recipe) {
            recipeName.text = recipe.name
            // Example: time 15, difficultyText 中等 and calories 420 give "15分钟 · 中等 · 420千卡"; tags
            // are not shown in this row.
            recipeInfo.text = "${recipe.time}分钟 · ${recipe.difficultyText} · ${recipe.calories}千卡"
            Glide.with(itemView.context)
                .load(recipe.image)
                .placeholder(DrawableIds.placeholder_recipe)
                .centerCrop()
                .into(recipeImage)
            // Replaced on each bind so a recycled row opens the recipe it now shows.
            itemView.setOnClickListener(SharedClickListener(9, adapter, recipe))
        }

        companion object {
            @JvmStatic
            fun handleClick(adapter: HotRecipeAdapter, recipe: Recipe, view: View) {
                adapter.onItemClick(recipe)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_hot_recipe, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this, getItem(position))
    }
}
