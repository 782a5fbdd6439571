package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.LoginData
import com.landevik.qingshichuapp.data.model.LoginRequest
import com.landevik.qingshichuapp.data.model.SendCodeRequest
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 认证仓库，处理登录相关的数据操作
 */
class AuthRepository {
    
    private val apiService: ApiService = ApiClient.apiService
    
    /**
     * 发送验证码
     */
    suspend fun sendCode(phone: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.sendCode(SendCodeRequest(phone))
            
            // A 2xx status alone is not enough, because the body must also report success. When
            // there is no body, the fallback message is used.
            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                Result.success(Unit)
            } else {
                val errorMessage = response.body()?.message ?: "发送验证码失败"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * 登录/注册
     */
    suspend fun login(phone: String, code: String): Result<LoginData> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.login(LoginRequest(phone, code))

            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                val loginData = response.body()?.data
                // The session is stored only when login data is present, so a success result means
                // the token and user details were saved first.
                if (loginData != null) {
                    // 保存用户信息
                    UserManager.login(
                        token = loginData.token,
                        userId = loginData.user.id,
                        phone = loginData.user.phone,
                        nickname = loginData.user.nickname
                    )
                    Result.success(loginData)
                } else {
                    Result.failure(Exception("登录响应数据为空"))
                }
            } else {
                val errorMessage = response.body()?.message ?: "登录失败"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            // Any exception during the request, including network and parse errors, is returned as
            // a failure rather than rethrown.
            Result.failure(e)
        }
    }
}
