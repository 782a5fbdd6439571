/*
 * Holds one shopping-list entry. Gson maps fromRecipe to the from_recipe key, and checked and
 * fromRecipe have constructor defaults.
 */
package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

data class ShoppingItem(
    val id: String,
    val name: String,
    val amount: String,
    val category: String,
    val checked: Boolean = false,  // 是否已购买
    @SerializedName("from_recipe") val fromRecipe: String? = null  // 来源菜谱ID
)
