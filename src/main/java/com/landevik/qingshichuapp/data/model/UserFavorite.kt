/*
 * Refers to a favorited recipe. The recipe_id and added_date JSON keys map through SerializedName.
 */
package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

data class UserFavorite(
    @SerializedName("recipe_id") val recipeId: String,
    val category: String,  // 收藏分类
    @SerializedName("added_date") val addedDate: Long
)
