/*
 * Sets the checked flag of one item by id on the server and returns the updated item from the
 * response body, wrapped in a Result.
 */
package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.ShoppingItem

internal class UpdateShoppingItemCall(private val itemId: String, private val checked: Boolean, private val repository: ShoppingListRepository) {
    suspend operator fun invoke(): Result<ShoppingItem> {
        return try {
            val token = UserManager.getToken()
            // Only the checked field is sent, as a one-entry map, so the request body carries
            // nothing but that flag.
            val response = repository.apiService.updateShoppingItem("Bearer $token", itemId, mapOf("checked" to checked))
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                val item = response.body()?.data
                // A success with no item in data is still turned into a failure with a fixed
                // message.
                if (item != null) {
                    Result.success(item)
                } else {
                    Result.failure(Exception("更新失败"))
                }
            } else {
                Result.failure(Exception(response.body()?.message ?: "更新失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
