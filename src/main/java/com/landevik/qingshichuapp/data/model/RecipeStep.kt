package com.landevik.qingshichuapp.data.model

/**
 * 菜谱步骤数据模型
 */
data class RecipeStep(
    val id: Int,                // 步骤序号
    val description: String,    // 步骤描述
    val image: String? = null,  // 步骤图片(可选)
    val duration: Int? = null   // 预计耗时(可选)
)
