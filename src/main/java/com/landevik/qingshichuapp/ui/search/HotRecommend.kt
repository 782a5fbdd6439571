package com.landevik.qingshichuapp.ui.search

/**
 * 热门推荐词（表情图标 + 名称）
 */
data class HotRecommend(
    val icon: String,
    val name: String
)
