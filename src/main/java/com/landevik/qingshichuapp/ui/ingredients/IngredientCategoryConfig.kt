package com.landevik.qingshichuapp.ui.ingredients

// ====== 数据类 ======

data class IngredientCategoryConfig(
    val key: String,
    val label: String,
    val icon: String,
    val color: String
)
