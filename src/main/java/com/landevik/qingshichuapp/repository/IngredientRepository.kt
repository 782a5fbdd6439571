/*
 * Performs authenticated add, delete and list calls for the user's ingredients, each reading the
 * stored token from UserManager and sending it as a Bearer header. Every call runs on the IO
 * dispatcher and maps the HTTP status, the body's isSuccess flag and exceptions into a Result.
 */
package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.UserIngredient
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 食材仓库，处理食材相关的数据操作
 */
class IngredientRepository(private val apiService: ApiService = ApiClient.apiService) {

    suspend fun addIngredient(
        name: String,
        amount: String,
        category: String?,
        expiryDays: Int?
    ): Result<UserIngredient> = withContext(Dispatchers.IO) {
        try {
            val token = UserManager.getToken()
            // Optional fields are put in only when non-null, so the server gets no category or
            // expiry_days key rather than a null; for example, category null and expiryDays 7
            // sends name, amount and expiry_days.
            val requestBody = mutableMapOf<String, Any>("name" to name, "amount" to amount)
            category?.let { requestBody["category"] = it }
            expiryDays?.let { requestBody["expiry_days"] = it }
            val response = apiService.addIngredient("Bearer $token", requestBody)
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                val data = response.body()?.data
                if (data != null) {
                    return@withContext Result.success(data)
                } else {
                    return@withContext Result.failure(Exception("添加失败"))
                }
            } else {
                // Retrofit leaves body() null for non-2xx responses, so the server message is used
                // only when the status was 2xx but isSuccess was false; otherwise the fixed text
                // applies.
                return@withContext Result.failure(Exception(response.body()?.message ?: "添加失败"))
            }
        } catch (e: Exception) {
            return@withContext Result.failure(e)
        }
    }

    suspend fun deleteIngredient(ingredientId: String): Result<String> = withContext(Dispatchers.IO) {
        try {
            val token = UserManager.getToken()
            val response = apiService.deleteIngredient("Bearer $token", ingredientId)
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                val message = response.body()?.message ?: "删除成功"
                return@withContext Result.success(message)
            } else {
                val message = response.body()?.message ?: "删除失败"
                return@withContext Result.failure(Exception(message))
            }
        } catch (e: Exception) {
            return@withContext Result.failure(e)
        }
    }

    suspend fun getIngredients(): Result<List<UserIngredient>> = withContext(Dispatchers.IO) {
        try {
            val token = UserManager.getToken()
            val response = apiService.getIngredients("Bearer $token")
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                // A successful reply without a data list becomes an empty list rather than a
                // failure, unlike addIngredient, where missing data is a failure.
                val list = response.body()?.data ?: emptyList()
                return@withContext Result.success(list)
            } else {
                return@withContext Result.failure(Exception(response.body()?.message ?: "获取食材失败"))
            }
        } catch (e: Exception) {
            return@withContext Result.failure(e)
        }
    }
}
