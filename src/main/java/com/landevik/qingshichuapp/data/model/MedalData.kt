/*
 * Holds a medal record parsed by Gson; unlockedAt, read from unlocked_at, is nullable.
 */
package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

data class MedalData(
    val id: Int,
    val type: String,
    val name: String,
    val icon: String,
    val description: String,
    @SerializedName("unlocked_at")
    val unlockedAt: String?
)
