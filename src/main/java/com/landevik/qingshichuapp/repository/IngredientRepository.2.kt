package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.AddIngredientRequest
import com.landevik.qingshichuapp.data.model.Ingredient
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 食材仓库，处理食材相关的数据操作
 */
class IngredientRepository {
    
    private val apiService: ApiService = ApiClient.apiService
    
    /**
     * 获取食材列表
     */
    suspend fun getIngredients(): Result<List<Ingredient>> = withContext(Dispatchers.IO) {
        try {
            // The token is sent as a bearer credential, and every call in this class uses the same
            // header format.
            val token = "Bearer ${UserManager.getToken()}"
            val response = apiService.getIngredients(token)
            
            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                // A successful response with no data counts as an empty list, whereas adding an
                // ingredient treats missing data as a failure.
                val ingredients = response.body()?.data ?: emptyList()
                Result.success(ingredients)
            } else {
                val errorMessage = response.body()?.message ?: "获取食材列表失败"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * 添加食材
     */
    suspend fun addIngredient(name: String, category: String, expiryDays: String, quantity: Int?): Result<Ingredient> = withContext(Dispatchers.IO) {
        try {
            val token = "Bearer ${UserManager.getToken()}"
            // Arguments are passed by position and in a different order from this method's
            // parameters, so reordering the request's constructor would silently swap fields.
            val request = AddIngredientRequest(name, quantity, category, expiryDays)
            val response = apiService.addIngredient(token, request)
            
            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                val ingredient = response.body()?.data
                if (ingredient != null) {
                    Result.success(ingredient)
                } else {
                    Result.failure(Exception("添加食材响应数据为空"))
                }
            } else {
                val errorMessage = response.body()?.message ?: "添加食材失败"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * 删除食材
     */
    suspend fun deleteIngredient(id: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val token = "Bearer ${UserManager.getToken()}"
            val response = apiService.deleteIngredient(token, id)
            
            // Deletion succeeds only if the status is 2xx and the body reports success. Any data
            // in the body is ignored.
            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                Result.success(Unit)
            } else {
                val errorMessage = response.body()?.message ?: "删除食材失败"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
