package com.landevik.qingshichuapp.data.model

/**
 * 分类信息
 */
data class CategoryInfo(
    val id: String,
    val name: String
)
