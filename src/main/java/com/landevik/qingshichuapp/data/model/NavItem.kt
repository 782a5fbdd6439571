/*
 * Holds a navigation entry pairing an id and label with a color string.
 */
package com.landevik.qingshichuapp.data.model

data class NavItem(
    val id: String,
    val label: String,
    val color: String
)
