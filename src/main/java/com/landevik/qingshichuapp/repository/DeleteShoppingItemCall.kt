/*
 * Deletes one item by id through the repository's apiService; success needs both an HTTP 2xx
 * status and isSuccess true in the body.
 */
package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager

internal class DeleteShoppingItemCall(private val itemId: String, private val repository: ShoppingListRepository) {
    suspend operator fun invoke(): Result<String> {
        return try {
            val token = UserManager.getToken()
            val response = repository.apiService.deleteShoppingItem("Bearer $token", itemId)
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                Result.success(response.body()?.message ?: "删除成功")
            } else {
                // The failure message prefers the server's text and falls back to a fixed message
                // when the body is missing or has no message.
                Result.failure(Exception(response.body()?.message ?: "删除失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
