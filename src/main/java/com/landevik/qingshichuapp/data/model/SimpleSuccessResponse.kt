/*
 * Wraps a single success flag, and isSuccess just returns that flag.
 */
package com.landevik.qingshichuapp.data.model

data class SimpleSuccessResponse(
    val success: Boolean
) {
    fun isSuccess(): Boolean = success
}
