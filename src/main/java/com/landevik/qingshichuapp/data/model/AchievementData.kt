package com.landevik.qingshichuapp.data.model

/**
 * 成就
 */
data class AchievementData(
    val id: Int,
    val name: String
)
