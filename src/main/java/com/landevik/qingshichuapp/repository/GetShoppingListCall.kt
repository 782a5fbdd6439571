/*
 * Fetches the whole shopping list with the stored token and returns it as a Result, turning thrown
 * exceptions into failures.
 */
package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.ShoppingItem

internal class GetShoppingListCall(private val repository: ShoppingListRepository) {
    suspend operator fun invoke(): Result<List<ShoppingItem>> {
        return try {
            val token = UserManager.getToken()
            val response = repository.apiService.getShoppingList("Bearer $token")
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                // A successful response with null data yields an empty list, so callers handle it
                // the same as a list with no items.
                val items = response.body()?.data ?: emptyList()
                Result.success(items)
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取购物清单失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
