/*
 * Models a reply body whose code and message default to 1 and success.
 */
package com.landevik.qingshichuapp.data.model

data class EmptyResponse(val code: Int = 1, val message: String = "success")
