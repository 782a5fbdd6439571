/*
 * Carries one page of items with its paging counts. When totalPages is not given, it is total
 * divided by pageSize rounded up, so 25 items at 10 per page give 3, and it is 0 if pageSize isn't
 * positive.
 */
package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 分页数据类
 */
data class PageData<T>(
    val list: List<T>,
    val total: Int,
    val page: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    @SerializedName("total_pages")
    val totalPages: Int = if (pageSize > 0) Math.ceil(total.toDouble() / pageSize).toInt() else 0
) {
    companion object {
        /**
         * 创建空的分页数据
         */
        fun <T> empty(page: Int = 1, pageSize: Int = 10): PageData<T> {
            // With a total of 0, the explicit 0 pages equals what the computed default would give.
            return PageData(emptyList(), 0, page, pageSize, 0)
        }
    }
}
