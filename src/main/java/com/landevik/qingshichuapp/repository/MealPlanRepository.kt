/*
 * Wraps the meal-plan endpoints of ApiService as suspend calls that run on the IO dispatcher and
 * return Result instead of throwing. Each call reads the current token from UserManager and sends
 * it as a Bearer header. A reply counts as success only when the HTTP status succeeded and the
 * body's isSuccess() is true. Otherwise the body's message, or a fixed fallback text, becomes the
 * failure's exception, and any thrown exception is returned as a failure.
 */
package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.AddMealPlanRequest
import com.landevik.qingshichuapp.data.model.MealPlan
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Defaults to the shared ApiClient service, but a caller can pass another ApiService instance.
 */
class MealPlanRepository(private val apiService: ApiService = ApiClient.apiService) {

    /**
     * 获取膳食计划
     */
    suspend fun getMealPlans(startDate: String, endDate: String): Result<List<MealPlan>> = withContext(Dispatchers.IO) {
        try {
            // The token is read on every call, so the request uses whatever login is current at
            // that moment.
            val token = UserManager.getToken()
            val response = apiService.getMealPlans("Bearer $token", startDate, endDate)

            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                // A successful reply with null data yields an empty list, not a failure.
                val list = response.body()?.data ?: emptyList()
                Result.success(list)
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取膳食计划失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 添加膳食计划
     */
    suspend fun addMealPlan(
        date: String,
        mealType: String,
        recipeName: String,
        notes: String,
        servings: Int?
    ): Result<MealPlan> = withContext(Dispatchers.IO) {
        try {
            val token = UserManager.getToken()
            val request = AddMealPlanRequest(
                date = date,
                mealType = mealType,
                recipeName = recipeName,
                notes = notes,
                servings = servings
            )
            val response = apiService.addMealPlan("Bearer $token", request)

            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                val plan = response.body()?.data
                // Unlike getMealPlans, a successful reply without data is reported as a failure
                // here.
                if (plan != null) {
                    Result.success(plan)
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

    /**
     * 删除膳食计划
     */
    suspend fun deleteMealPlan(planId: Int): Result<String> = withContext(Dispatchers.IO) {
        try {
            val token = UserManager.getToken()
            val response = apiService.deleteMealPlan("Bearer $token", planId)

            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                // The server's message is passed through on success, with a fixed text if it is
                // null.
                Result.success(response.body()?.message ?: "删除成功")
            } else {
                Result.failure(Exception(response.body()?.message ?: "删除失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
