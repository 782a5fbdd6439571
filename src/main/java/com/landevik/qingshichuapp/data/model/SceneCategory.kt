package com.landevik.qingshichuapp.data.model

/**
 * 场景标签数据模型
 */
data class SceneCategory(
    val id: String,
    val name: String,
    val icon: String,
    val description: String? = null,
    val emoji: String? = null,    // 场景Emoji图标
    val color: String? = null,    // 场景颜色
    val bgColor: String? = null   // 背景色
)
