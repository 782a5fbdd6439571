package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.AddMealPlanRequest
import com.landevik.qingshichuapp.data.model.MealPlan
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call runs on the IO dispatcher and reports request and parse exceptions as failed Results.
 */
class MealPlanRepository {
    private val apiService: ApiService = ApiClient.apiService
    
    /**
     * 添加食谱计划
     */
    suspend fun addMealPlan(
        planDate: String,
        mealTime: String,
        recipeName: String,
        notes: String,
        servings: Int?
    ): Result<MealPlan> = withContext(Dispatchers.IO) {
        try {
            val token = UserManager.getToken()
            // Named arguments keep each field matched even if the request's constructor order
            // changes.
            val request = AddMealPlanRequest(
                planDate = planDate,
                mealTime = mealTime,
                recipeName = recipeName,
                notes = notes,
                servings = servings
            )
            val response = apiService.addMealPlan("Bearer $token", request)
            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                // A successful status with a null data payload still yields a failure, with the
                // same message as a rejected request.
                response.body()?.data?.let {
                    Result.success(it)
                } ?: Result.failure(Exception("计划添加失败"))
            } else {
                Result.failure(Exception(response.body()?.message ?: "计划添加失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * 删除食谱计划
     */
    suspend fun deleteMealPlan(planId: Int): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val token = UserManager.getToken()
            // Plans are identified by an integer id, unlike ingredients, which use a string id.
            val response = apiService.deleteMealPlan("Bearer $token", planId)
            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.body()?.message ?: "删除失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * 获取食谱计划列表
     */
    suspend fun getMealPlans(startDate: String, endDate: String): Result<List<MealPlan>> = withContext(Dispatchers.IO) {
        try {
            val token = UserManager.getToken()
            val response = apiService.getMealPlans("Bearer $token", startDate, endDate)
            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                // Missing data in a successful response becomes an empty list, so callers cannot
                // tell an empty date range from an absent payload.
                Result.success(response.body()?.data ?: emptyList())
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取计划失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
