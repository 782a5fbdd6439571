/*
 * Wraps the two login-flow network calls, sending a code and exchanging phone plus code for a
 * token, as suspend functions on the IO dispatcher that turn every outcome, thrown exceptions
 * included, into a Result. A successful login stores the user and token in UserManager, which the
 * token-reading repositories rely on.
 */
package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.LoginResponseData
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 认证仓库，处理登录相关的数据操作
 */
class AuthRepository(private val apiService: ApiService = ApiClient.apiService) {

    /**
     * 执行登录请求
     */
    suspend fun login(phone: String, code: String): Result<LoginResponseData> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.login(mapOf("phone" to phone, "code" to code))

            if (response.isSuccessful) {
                val responseData = response.body()
                // A 2xx status alone is not enough: the body must exist and carry a non-empty
                // access token, otherwise nothing is saved and a failure is returned.
                if (responseData != null && responseData.accessToken.isNotEmpty()) {
                    // 保存用户信息和访问令牌
                    UserManager.saveUser(responseData.user, responseData.accessToken)
                    return@withContext Result.success(responseData)
                } else {
                    return@withContext Result.failure(Exception("登录失败：无效的响应数据"))
                }
            } else {
                return@withContext Result.failure(Exception("登录失败：${response.code()}"))
            }
        } catch (e: Exception) {
            return@withContext Result.failure(e)
        }
    }

    /**
     * 发送验证码
     */
    suspend fun sendCode(phone: String): Result<String> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.sendCode(mapOf("phone" to phone))
            // Both the HTTP 2xx status and the body's own isSuccess() must hold, so a 200 whose
            // body reports failure, or has no body, still yields failure.
            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                return@withContext Result.success("验证码已发送")
            } else {
                return@withContext Result.failure(Exception("发送失败"))
            }
        } catch (e: Exception) {
            return@withContext Result.failure(e)
        }
    }
}
