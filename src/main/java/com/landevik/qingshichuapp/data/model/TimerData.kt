/*
 * Holds a timer snapshot. Gson maps snake_case keys such as total_seconds and is_running onto the
 * camelCase fields.
 */
package com.landevik.qingshichuapp.data.model

import com.google.gson.annotations.SerializedName

data class TimerData(
    val id: Int,
    val name: String,
    @SerializedName("total_seconds") val totalSeconds: Int,
    @SerializedName("remaining_seconds") val remainingSeconds: Int,
    @SerializedName("is_running") val isRunning: Boolean
)
