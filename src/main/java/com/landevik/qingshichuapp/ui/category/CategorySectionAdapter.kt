/*
 * Flattens category groups into one `RecyclerView` list in which each group gives a header row
 * followed by rows of up to three category tiles. `getItem` and `getItemCount` walk the groups in
 * the same order and must agree on the row count. `getItemViewType` and `onBindViewHolder` both
 * resolve a position through that walk. `submitList` swaps the groups and redraws every row. A row
 * holder rebuilds its tiles on each bind, loading an image with Glide or showing an emoji picked
 * from the name, and each tile click goes to `onItemClick`.
 */
package com.landevik.qingshichuapp.ui.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.landevik.qingshichuapp.R
import com.landevik.qingshichuapp.data.model.CategoryGroup
import com.landevik.qingshichuapp.data.model.CookbookCategory

/**
 * 分类板块适配器
 * 显示板块标题和每行3个分类的网格布局
 */
class CategorySectionAdapter(
    private val context: Context,
    val onItemClick: (CookbookCategory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ROW = 1
    }
    
    private var groups: List<CategoryGroup> = emptyList()
    
    // 按位置依次遍历板块标题和分类行，返回视图类型及对应数据
    private fun getItem(position: Int): Pair<Int, Any> {
        var index = 0
        for (group in groups) {
            if (index == position) {
                return Pair(VIEW_TYPE_HEADER, group)
            }
            index++
            val rowCount = (group.children.size + 2) / 3
            for (rowIndex in 0 until rowCount) {
                if (index == position) {
                    return Pair(VIEW_TYPE_ROW, Pair(group, rowIndex))
                }
                index++
            }
        }
        throw IndexOutOfBoundsException("Invalid position $position")
    }
    
    /**
     * This counts with the same formula as `getItem`; the two-group example gives 5.
     */
    override fun getItemCount(): Int {
        var count = 0
        for (group in groups) {
            count++
            count += (group.children.size + 2) / 3
        }
        return count
    }
    
    override fun getItemViewType(position: Int): Int {
        return getItem(position).first
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category_section_header, parent, false)
            SectionHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category_row, parent, false)
            CategoryRowViewHolder(view)
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // `getItem` scans again here, independently of the call made for the view type.
        val (viewType, data) = getItem(position)
        
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                (holder as SectionHeaderViewHolder).bind(data as CategoryGroup)
            }
            VIEW_TYPE_ROW -> {
                // `getItem` builds every row payload as `Pair(group, rowIndex)`, so this erased
                // generic cast matches it.
                @Suppress("UNCHECKED_CAST")
                (holder as CategoryRowViewHolder).bind(data as Pair<CategoryGroup, Int>)
            }
        }
    }
    
    fun submitList(list: List<CategoryGroup>) {
        groups = list
        // Every visible row is rebound, with no per-item change detection.
        notifyDataSetChanged()
    }
    
    /**
     * 板块标题ViewHolder
     */
    inner class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleText: TextView = itemView.findViewById(R.id.section_title)
        
        fun bind(group: CategoryGroup) {
            titleText.text = group.name
        }
    }
    
    /**
     * 分类行ViewHolder（每行3个分类）
     */
    inner class CategoryRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rowContainer: LinearLayout = itemView.findViewById(R.id.row_container)
        
        private fun createCategoryItemView(category: CookbookCategory): View {
            // The tile is inflated against `rowContainer` for its layout params but not attached;
            // `bind` adds it with its own weighted params.
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_category_grid, rowContainer, false)
            
            val nameText = itemView.findViewById<TextView>(R.id.category_name)
            val imageView = itemView.findViewById<ImageView>(R.id.category_image)
            val placeholder = itemView.findViewById<LinearLayout>(R.id.category_placeholder)
            val emojiText = itemView.findViewById<TextView>(R.id.category_emoji)
            
            nameText.text = category.name
            
            // 加载图片或显示占位符
            if (!category.imageUrl.isNullOrEmpty()) {
                imageView.visibility = View.VISIBLE
                placeholder.visibility = View.GONE
                Glide.with(context)
                    .load(category.imageUrl)
                    .centerCrop()
                    .into(imageView)
            } else {
                imageView.visibility = View.GONE
                placeholder.visibility = View.VISIBLE
                emojiText.text = getCategoryEmoji(category.name)
            }
            
            // Each tile's listener captures its own category, so a click reports the category
            // shown in that tile.
            itemView.setOnClickListener {
                onItemClick(category)
            }
            
            return itemView
        }
        
        /**
         * Branches are tried in order and the first match wins. For example, a name containing
         * both 家常 and 肉 gets 🍳, and a name with no keyword gets 🍽️.
         */
        private fun getCategoryEmoji(name: String): String {
            return when {
                name.contains("家常") -> "🍳"
                name.contains("健康") || name.contains("减脂") -> "🥗"
                name.contains("烘焙") || name.contains("甜点") -> "🧁"
                name.contains("快手") || name.contains("简单") -> "⚡"
                name.contains("儿童") || name.contains("宝宝") -> "👶"
                name.contains("早餐") -> "🌅"
                name.contains("素食") -> "🥬"
                name.contains("肉类") || name.contains("肉") -> "🥩"
                name.contains("海鲜") || name.contains("鱼") -> "🐟"
                name.contains("汤") || name.contains("羹") -> "🍲"
                name.contains("凉菜") || name.contains("凉拌") -> "🥒"
                name.contains("主食") || name.contains("米饭") -> "🍚"
                name.contains("面") || name.contains("面食") -> "🍜"
                name.contains("粥") -> "🥣"
                name.contains("火锅") -> "🍲"
                name.contains("饮品") || name.contains("饮料") -> "🧃"
                else -> "🍽️"
            }
        }
        
        fun bind(data: Pair<CategoryGroup, Int>) {
            val (group, rowIndex) = data
            // Holders are recycled, so tiles from the row this holder showed before are removed
            // before the new ones are added.
            rowContainer.removeAllViews()
            
            // For row 1 of a group with 4 children, `startIndex` is 3 and `endIndex` is min(6, 4)
            // = 4, so one tile is added.
            val startIndex = rowIndex * 3
            val endIndex = minOf(startIndex + 3, group.children.size)
            
            for (i in startIndex until endIndex) {
                val category = group.children[i]
                val itemView = createCategoryItemView(category)
                // A width of 0 with weight 1 makes the tiles in this row share its width equally.
                val params = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                ).apply {
                    // The 8dp gap goes only between tiles, never after the last one.
                    if (i < endIndex - 1) {
                        marginEnd = dpToPx(8)
                    }
                }
                rowContainer.addView(itemView, params)
            }
        }
        
        private fun dpToPx(dp: Int): Int {
            val density = context.resources.displayMetrics.density
            // The result is truncated, so 8dp at density 2.75 gives 22px.
            return (dp * density).toInt()
        }
    }
}
