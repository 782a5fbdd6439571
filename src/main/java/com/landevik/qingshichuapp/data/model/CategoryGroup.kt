package com.landevik.qingshichuapp.data.model

/**
 * 分类分组
 */
data class CategoryGroup(
    val name: String,
    val children: List<CookbookCategory>
)
