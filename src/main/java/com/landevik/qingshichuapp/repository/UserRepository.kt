/*
 * Fetches the signed-in user's profile from the remote API on the IO dispatcher, sending the token
 * from UserManager as a bearer header, and wraps either outcome in a Result.
 */
package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.UserProfile
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户仓库
 */
class UserRepository {
    private val apiService: ApiService = ApiClient.apiService

    /**
     * 获取用户资料
     */
    suspend fun getProfile(): Result<UserProfile> = withContext(Dispatchers.IO) {
        try {
            val token = UserManager.getToken()
            val response = apiService.getProfile("Bearer $token")
            
            // Success needs both an HTTP 2xx status and the body's own isSuccess flag; a 200 whose
            // body reports failure goes to the else branch.
            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                val profile = response.body()?.data
                if (profile != null) {
                    Result.success(profile)
                } else {
                    Result.failure(Exception("获取用户资料失败"))
                }
            } else {
                // Uses the server's message when present, otherwise the fixed text, for example
                // when body() is null on a non-2xx response.
                Result.failure(Exception(response.body()?.message ?: "获取用户资料失败"))
            }
        } catch (e: Exception) {
            // Errors thrown by the token lookup or the network call come back as a failed Result
            // rather than propagating.
            Result.failure(e)
        }
    }
}
