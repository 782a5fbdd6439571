/*
 * Holds one recipe scheduled for a date and meal type; Gson maps snake_case JSON keys, and
 * recipeTime may be null.
 */
package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

data class MealPlan(
    val id: Int,
    val date: String,
    @SerializedName("meal_type")
    val mealType: String,
    @SerializedName("recipe_id")
    val recipeId: String,
    @SerializedName("recipe_name")
    val recipeName: String,
    @SerializedName("recipe_time")
    val recipeTime: Int?
)
