package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 菜系分类
 */
data class CookbookCategory(
    val id: String,
    val name: String,
    @SerializedName("parent_id") val parentId: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("is_recommended") val isRecommended: Int,
    @SerializedName("sort_order") val sortOrder: Int
)
