package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Login response data
 */
data class LoginResponseData(
    val user: LoginUser,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String
)
