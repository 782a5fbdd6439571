/*
 * Holds only the keyword callback; the static handleClick hands a clicked keyword to onItemClick
 * and ignores the view it receives.
 */
package com.landevik.qingshichuapp.ui.search

import android.view.View

/**
 * 热门搜索词标签适配器：SharedClickListener（id 10）把一项的点击交给 onItemClick。
 */
class HotSearchAdapter(private val onItemClick: (String) -> Unit) {

    class ViewHolder {
        companion object {
            @JvmStatic
            fun handleClick(adapter: HotSearchAdapter, keyword: String, view: View) {
                adapter.onItemClick(keyword)
            }
        }
    }
}
