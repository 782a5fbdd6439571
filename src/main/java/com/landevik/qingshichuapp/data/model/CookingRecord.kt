/*
 * Describes one cooking record read by Gson, mapping snake_case JSON keys to camelCase properties.
 */
package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, recipe id and recipe name are declared non-null.
 */
data class CookingRecord(
    val id: Int,
    @SerializedName("recipe_id") val recipeId: String,
    @SerializedName("recipe_name") val recipeName: String,
    @SerializedName("recipe_image") val recipeImage: String?,
    val duration: Int?,
    val rating: Int?,
    val notes: String?,
    @SerializedName("cooked_at") val cookedAt: String?
)
