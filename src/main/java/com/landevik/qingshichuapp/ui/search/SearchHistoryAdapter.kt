package com.landevik.qingshichuapp.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.ui.category.CategorySectionClickListener

/**
 * 搜索历史标签适配器
 */
class SearchHistoryAdapter(
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {

    private var keywords: List<String> = emptyList()

    fun submitList(list: List<String>) {
        keywords = list
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tagText: TextView = itemView.findViewById(ViewIds.tag_text)

        fun bind(adapter: SearchHistoryAdapter, keyword: String) {
            tagText.text = keyword
            itemView.setOnClickListener(CategorySectionClickListener(13, adapter, keyword))
        }

        companion object {
            @JvmStatic
            fun handleClick(adapter: SearchHistoryAdapter, keyword: String, view: View) {
                adapter.onItemClick(keyword)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_search_tag, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this, keywords[position])
    }

    override fun getItemCount(): Int = keywords.size
}
