/*
 * Shows scene categories as a row of items where exactly one index is highlighted. The selected
 * index lives in the adapter, and the inner ViewHolder reads and writes it. A click or a call to
 * setSelectedPosition moves the highlight by notifying only the old and new positions. The adapter
 * then rebinds just those two items, and onBindViewHolder decides each item's look by comparing
 * its position with selectedPosition.
 */
package com.landevik.qingshichuapp.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.data.model.SceneCategory

/**
 * 场景分类Adapter
 */
class SceneCategoryAdapter(
    private val onItemClick: (SceneCategory) -> Unit
) : ListAdapter<SceneCategory, SceneCategoryAdapter.ViewHolder>(SceneCategoryDiffCallback()) {

    /**
     * Highlighted index, starting at 0 so the first item shows as selected before any click. It
     * tracks a position, not an item, so a reordered list keeps the highlight on the same index.
     */
    private var selectedPosition = 0

    /**
     * Declared inner so the click listener can update selectedPosition and call the adapter's
     * notifyItemChanged.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val sceneEmoji: TextView = itemView.findViewById(ViewIds.scene_emoji)
        private val sceneName: TextView = itemView.findViewById(ViewIds.scene_name)
        private val root: LinearLayout = itemView.findViewById(ViewIds.scene_item_root)
        
        fun bind(scene: SceneCategory, isSelected: Boolean) {
            // Categories without an emoji get a default dish emoji.
            sceneEmoji.text = scene.emoji ?: "🍽️"
            sceneName.text = scene.name
            
            // 设置选中状态和文字颜色
            root.isSelected = isSelected
            // Selected items get white text and all others get title_brown.
            if (isSelected) {
                sceneName.setTextColor(itemView.context.getColor(ColorIds.white))
                sceneEmoji.alpha = 1.0f
            } else {
                sceneName.setTextColor(itemView.context.getColor(ColorIds.title_brown))
                sceneEmoji.alpha = 1.0f
            }
            
            // The listener is replaced on every bind, so it always captures the scene currently
            // shown by this holder.
            root.setOnClickListener {
                val previousPosition = selectedPosition
                // Example: if item 0 is selected and item 3 is clicked, items 0 and 3 are rebound,
                // so 0 turns unselected and 3 turns selected, and then the callback fires.
                selectedPosition = adapterPosition
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                onItemClick(scene)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_scene_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position == selectedPosition)
    }

    /**
     * Moves the highlight from code without invoking onItemClick. Passing the current index just
     * rebinds that one item twice.
     */
    fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }
}
