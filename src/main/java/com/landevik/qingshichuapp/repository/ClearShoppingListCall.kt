/*
 * Asks the server to clear the shopping list, passing clearChecked as given, and returns the
 * server's message or a fixed fallback text as a Result.
 */
package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager

internal class ClearShoppingListCall(private val clearChecked: Boolean, private val repository: ShoppingListRepository) {
    suspend operator fun invoke(): Result<String> {
        return try {
            val token = UserManager.getToken()
            val response = repository.apiService.clearShoppingList("Bearer $token", clearChecked)
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                Result.success(response.body()?.message ?: "清空成功")
            } else {
                Result.failure(Exception(response.body()?.message ?: "清空失败"))
            }
        } catch (e: Exception) {
            // Network or parsing errors are returned as failures rather than thrown.
            Result.failure(e)
        }
    }
}
