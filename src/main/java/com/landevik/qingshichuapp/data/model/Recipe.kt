package com.landevik.qingshichuapp.data.model

/**
 * 菜谱数据模型
 */
data class Recipe(
    val id: String,
    val name: String,
    val image: String,
    val time: Int,              // 总时长
    val difficulty: Int,        // 难度 1:简单 2:中等 其他:困难
    val calories: Int,          // 热量
    val category: String,       // 分类
    val tags: List<String>,     // 标签
    val ingredients: List<Ingredient>,  // 食材列表
    val steps: List<RecipeStep>,        // 步骤列表
    val servings: Int,          // 份数
    val nutrition: NutritionInfo? = null,  // 营养信息
    val isFeatured: Boolean = false,       // 是否推荐
    val isFavorite: Boolean = false        // 是否已收藏
) {
    /**
     * 获取难度文字描述
     */
    val difficultyText: String
        get() = when (difficulty) {
            // Any value other than 1 or 2, including 0 or a negative, falls through to 困难, so
            // unknown difficulties show as hard.
            1 -> "简单"
            2 -> "中等"
            else -> "困难"
        }
}
