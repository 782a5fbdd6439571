package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 添加膳食计划请求；the server looks the recipe up by recipe_name.
 */
data class AddMealPlanRequest(
    val date: String,
    @SerializedName("meal_type") val mealType: String,
    @SerializedName("recipe_name") val recipeName: String,
    val notes: String,
    val servings: Int?
)
