/*
 * Renders the home recipe list through a ListAdapter, which diffs submitted lists with
 * RecipeDiffCallback. Each row shows the name, difficulty as stars, time in minutes, calories and
 * a Glide-loaded image. Up to three tag chips are built in code on every bind. Because holders are
 * recycled, bind clears the tag container before adding chips, and it re-attaches the click
 * listener so a tap reports the recipe currently shown.
 */
package com.landevik.qingshichuapp.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorIds
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds
import com.bumptech.glide.Glide
import com.landevik.qingshichuapp.data.model.Recipe
import com.google.android.material.imageview.ShapeableImageView

/**
 * 首页菜谱列表适配器
 */
class HomeRecipeAdapter(
    val onItemClick: (Recipe) -> Unit
) : ListAdapter<Recipe, HomeRecipeAdapter.ViewHolder>(RecipeDiffCallback()) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recipeImage: ShapeableImageView = itemView.findViewById(ViewIds.recipe_image)
        private val recipeName: TextView = itemView.findViewById(ViewIds.recipe_name)
        private val recipeDifficulty: TextView = itemView.findViewById(ViewIds.recipe_difficulty)
        private val recipeTime: TextView = itemView.findViewById(ViewIds.recipe_time)
        private val recipeCalories: TextView = itemView.findViewById(ViewIds.recipe_calories)
        private val tagsContainer: LinearLayout = itemView.findViewById(ViewIds.tags_container)

        fun bind(recipe: Recipe) {
            recipeName.text = recipe.name
            // Difficulty becomes repeated stars, e.g. 3 becomes "⭐⭐⭐".
            recipeDifficulty.text = getDifficultyStars(recipe.difficulty)
            recipeTime.text = "${recipe.time}分钟"
            recipeCalories.text = recipe.calories.toString()
            
            // 加载图片
            Glide.with(itemView.context)
                .load(recipe.image)
                .placeholder(DrawableIds.placeholder_recipe)
                .centerCrop()
                .into(recipeImage)

            // 添加标签
            tagsContainer.removeAllViews()
            // The container was emptied just above because a recycled holder still holds the chips
            // of its previous recipe. Without that, tags would pile up. Only the first three tags
            // get a chip, each shown as "#tag".
            recipe.tags.take(3).forEach { tag ->
                val tagView = TextView(itemView.context).apply {
                    text = "#$tag"
                    textSize = 12f
                    setTextColor(context.getColor(ColorIds.text_brown))
                    // The chip gets 12dp horizontal and 6dp vertical padding, converted to pixels
                    // for the current screen.
                    setPadding(dpToPx(12), dpToPx(6), dpToPx(12), dpToPx(6))
                    setBackgroundResource(DrawableIds.bg_tag_hash)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The 8dp end margin spaces the chips apart in the horizontal container.
                        marginEnd = dpToPx(8)
                    }
                }
                tagsContainer.addView(tagView)
            }

            // 设置点击事件
            itemView.setOnClickListener { onItemClick(recipe) }
        }

        /**
         * The dp value is multiplied by the display density and truncated. For example, at density
         * 2.75, 12dp gives 33px and 6dp gives 16px, since 16.5 truncates to 16.
         */
        private fun dpToPx(dp: Int): Int {
            return (dp * itemView.context.resources.displayMetrics.density).toInt()
        }

        /**
         * A level of 0 yields an empty string. String.repeat throws IllegalArgumentException for a
         * negative level.
         */
        private fun getDifficultyStars(level: Int): String {
            return "⭐".repeat(level)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_recipe_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
