/*
 * Passes a keyword to the onItemClick function given at construction; @JvmStatic lets Java call
 * handleClick directly on ViewHolder.
 */
package com.landevik.qingshichuapp.ui.search

import android.view.View

/**
 * 搜索历史标签适配器：SharedClickListener（id 13）把一项的点击交给 onItemClick。
 */
class SearchHistoryAdapter(private val onItemClick: (String) -> Unit) {

    class ViewHolder {
        companion object {
            @JvmStatic
            fun handleClick(adapter: SearchHistoryAdapter, keyword: String, view: View) {
                adapter.onItemClick(keyword)
            }
        }
    }
}
