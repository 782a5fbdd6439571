/*
 * Holds a user record that Gson deserializes, mapping the JSON key is_active onto isActive.
 */
package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

data class LoginUser(
    val id: Int,
    val phone: String,
    val nickname: String? = null,
    val avatar: String? = null,
    @SerializedName("is_active")
    val isActive: Boolean = false
)
