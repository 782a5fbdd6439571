/*
 * Sends one new shopping item to the server through the repository's apiService and wraps the
 * outcome in a Result, so callers get a failure value instead of a thrown exception.
 */
package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.ShoppingItem

internal class AddShoppingItemCall(private val name: String, private val amount: String, private val category: String, private val fromRecipe: String?, private val repository: ShoppingListRepository) {
    suspend operator fun invoke(): Result<ShoppingItem> {
        return try {
            val token = UserManager.getToken()
            val params = mutableMapOf<String, String>()
            params["name"] = name
            params["amount"] = amount
            params["category"] = category
            // from_recipe is sent only when a recipe is given; a null leaves the key out of the
            // request entirely rather than sending an empty value.
            if (fromRecipe != null) {
                params["from_recipe"] = fromRecipe
            }

            val response = repository.apiService.addShoppingItem("Bearer $token", params)
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                val item = response.body()?.data
                // A success response with no data still counts as a failure, because the Result
                // must carry a ShoppingItem.
                if (item != null) {
                    Result.success(item)
                } else {
                    Result.failure(Exception("添加失败"))
                }
            } else {
                Result.failure(Exception(response.body()?.message ?: "添加失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
