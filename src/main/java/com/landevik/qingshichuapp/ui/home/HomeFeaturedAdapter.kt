/*
 * Shows at most one featured recipe card. setRecipe stores the recipe and refreshes the whole
 * adapter, and getItemCount reports 1 or 0 depending on whether a recipe is set, so null hides the
 * card. The holder fills in the name, calories, cooking time, the first three ingredients and an
 * image loaded through Glide, and a tap passes the recipe to onItemClick.
 */
package com.landevik.qingshichuapp.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds
import com.bumptech.glide.Glide
import com.landevik.qingshichuapp.data.model.Recipe

/**
 * 首页精选食谱适配器（只显示一张卡片）
 */
class HomeFeaturedAdapter(
    val onItemClick: (Recipe) -> Unit
) : RecyclerView.Adapter<HomeFeaturedAdapter.ViewHolder>() {

    private var featuredRecipe: Recipe? = null

    /**
     * Passing null removes the card. notifyDataSetChanged is used because the item count can
     * switch between 0 and 1.
     */
    fun setRecipe(recipe: Recipe?) {
        featuredRecipe = recipe
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: View = itemView.findViewById(ViewIds.featured_card)
        private val featuredImage: ImageView = itemView.findViewById(ViewIds.featured_image)
        private val featuredCalories: TextView = itemView.findViewById(ViewIds.featured_calories)
        private val featuredTime: TextView = itemView.findViewById(ViewIds.featured_time)
        private val featuredName: TextView = itemView.findViewById(ViewIds.featured_name)
        private val featuredIngredients: TextView = itemView.findViewById(ViewIds.featured_ingredients)

        fun bind(recipe: Recipe) {
            featuredName.text = recipe.name
            featuredCalories.text = recipe.calories.toString()
            // Time is shown in minutes with the 分钟 suffix, e.g. 15 becomes "15分钟".
            featuredTime.text = "${recipe.time}分钟"
            
            // 显示主要食材（取前3个）
            featuredIngredients.text = recipe.ingredients.take(3).joinToString(" · ") { it.name }

            // Glide shows the placeholder while the image loads, then center-crops the image into
            // the view.
            Glide.with(itemView.context)
                .load(recipe.image)
                .placeholder(DrawableIds.placeholder_recipe)
                .centerCrop()
                .into(featuredImage)

            // Only the featured_card view responds to taps, not the whole item view.
            cardView.setOnClickListener { onItemClick(recipe) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_featured_recipe, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This only runs when getItemCount is 1, which means featuredRecipe is set. The let guards
        // against it being read as null.
        featuredRecipe?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = if (featuredRecipe != null) 1 else 0
}
