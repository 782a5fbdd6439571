/*
 * Describes one ingredient, holding its amount as text rather than a number.
 */
package com.landevik.qingshichuapp.data.model

data class Ingredient(
    val name: String,
    val amount: String,
    val type: String
)
