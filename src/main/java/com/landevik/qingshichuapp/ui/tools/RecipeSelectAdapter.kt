/*
 * Lists recipes so the user can pick one. submitList swaps in a new list and redraws every row.
 * Each row shows the recipe's name, a line with its time and difficulty, and its image. Tapping a
 * row passes that row's Recipe to onItemClick.
 */
package com.landevik.qingshichuapp.ui.tools

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.landevik.qingshichuapp.data.model.Recipe

import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds

class RecipeSelectAdapter(
    val onItemClick: (Recipe) -> Unit
) : RecyclerView.Adapter<RecipeSelectAdapter.ViewHolder>() {

    /**
     * Replaced whole by submitList and never edited here, so positions always match the last list
     * submitted.
     */
    private var recipes: List<Recipe> = emptyList()

    fun submitList(list: List<Recipe>) {
        recipes = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_meal_recipe_select, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(recipes[position])
    }

    override fun getItemCount(): Int = recipes.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(ViewIds.recipe_image)
        private val nameText: TextView = itemView.findViewById(ViewIds.recipe_name)
        private val infoText: TextView = itemView.findViewById(ViewIds.recipe_info)

        fun bind(recipe: Recipe) {
            nameText.text = recipe.name
            // A recipe with time 30 and difficulty 2 reads "30分钟 | 2星难度".
            infoText.text = "${recipe.time}分钟 | ${recipe.difficulty}星难度"

            // 加载图片
            if (!recipe.image.isNullOrEmpty()) {
                Glide.with(itemView.context)
                    .load(recipe.image)
                    .placeholder(DrawableIds.bg_card_white)
                    .centerCrop()
                    .into(imageView)
            } else {
                // Without an image the view gets a flat fill colour instead, and a recycled row's
                // earlier image is cleared.
                Glide.with(itemView.context).clear(imageView)
                imageView.setBackgroundColor(Color.parseColor("#f5e6d3"))
            }

            // Set again on each bind, so a recycled row reports the recipe it now shows and not
            // the one it showed before.
            itemView.setOnClickListener { onItemClick(recipe) }
        }
    }
}
