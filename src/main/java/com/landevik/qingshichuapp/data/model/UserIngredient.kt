/*
 * Holds one of the user's stored ingredients. expiryDate and expiryDays may be null, category
 * defaults to null, and snake_case JSON keys map through SerializedName.
 */
package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

data class UserIngredient(
    val id: String,
    val name: String,
    val amount: String,
    @SerializedName("expiry_date") val expiryDate: Long?,  // 过期日期（时间戳）
    @SerializedName("added_date") val addedDate: Long,   // 加入日期（时间戳）
    val freshness: String, // 新鲜度
    @SerializedName("expiry_days") val expiryDays: Int?, // 距离过期天数
    val category: String? = null  // 分类
)
