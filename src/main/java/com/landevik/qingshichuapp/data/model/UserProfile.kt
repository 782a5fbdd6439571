/*
 * Holds a user's profile and cooking statistics parsed from JSON by Gson, with snake_case keys
 * mapped onto the properties.
 */
package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only avatar, bio and lastCookDate are declared nullable.
 */
data class UserProfile(
    val avatar: String?,
    val bio: String?,
    @SerializedName("cooking_level") val cookingLevel: Int,
    @SerializedName("total_recipes_cooked") val totalRecipesCooked: Int,
    @SerializedName("total_favorites") val totalFavorites: Int,
    @SerializedName("total_medals") val totalMedals: Int,
    @SerializedName("consecutive_days") val consecutiveDays: Int,
    @SerializedName("last_cook_date") val lastCookDate: String?
)
