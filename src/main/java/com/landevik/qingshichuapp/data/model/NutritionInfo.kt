package com.landevik.qingshichuapp.data.model

/**
 * The five core nutrients are required; vitamin C, calcium and iron default to null.
 */
data class NutritionInfo(
    val protein: Float,   // 蛋白质
    val carbs: Float,     // 碳水化合物
    val fat: Float,       // 脂肪
    val fiber: Float,     // 膳食纤维
    val sodium: Float,    // 钠
    val vitaminC: Float? = null,  // 维生素C
    val calcium: Float? = null,   // 钙
    val iron: Float? = null       // 铁
)
