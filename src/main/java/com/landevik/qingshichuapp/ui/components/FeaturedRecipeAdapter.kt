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
import com.landevik.qingshichuapp.ui.category.CategorySectionClickListener
import com.landevik.qingshichuapp.ui.home.RecipeDiffCallback

/**
 * 精选菜谱大卡片适配器（图片 + 名称）
 */
class FeaturedRecipeAdapter(
    private val onItemClick: (Recipe) -> Unit
) : ListAdapter<Recipe, FeaturedRecipeAdapter.ViewHolder>(RecipeDiffCallback()) {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val featuredImage: ImageView = itemView.findViewById(ViewIds.featured_image)
        private val featuredName: TextView = itemView.findViewById(ViewIds.featured_name)

        fun bind(adapter: FeaturedRecipeAdapter, recipe: Recipe) {
            featuredName.text = recipe.name
            Glide.with(itemView.context)
                .load(recipe.image)
                .placeholder(DrawableIds.placeholder_recipe)
                .centerCrop()
                .into(featuredImage)
            itemView.setOnClickListener(CategorySectionClickListener(1, adapter, recipe))
        }

        companion object {
            @JvmStatic
            fun handleItemClick(adapter: FeaturedRecipeAdapter, recipe: Recipe, view: View) {
                adapter.onItemClick(recipe)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_featured_recipe, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this, getItem(position))
    }
}
