package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 分类菜谱列表数据
 */
data class CategoryRecipesData(
    val category: CategoryInfo,
    val list: List<Recipe>,
    val total: Int,
    val page: Int,
    @SerializedName("page_size") val pageSize: Int
)
