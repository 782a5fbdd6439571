/*
 * Holds the phone-and-code login form as LiveData, with each public read-only view backed by a
 * private mutable holder. sendCode checks the phone, disables sending, and asks AuthRepository for
 * a code inside viewModelScope. On success it starts a 60-second countdown that re-enables sending
 * at zero; on failure it re-enables sending at once. login needs setPhone and setCode to have been
 * called first. It checks phone, code length and policy agreement in that order, reports the first
 * failure through error, and keeps isLoggingIn true while the repository call runs.
 */
package com.landevik.qingshichuapp.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.qingshichuapp.repository.AuthRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 登录界面ViewModel类，负责处理登录界面的逻辑
 */
class LoginViewModel : ViewModel() {
    
    // 认证仓库
    private val authRepository = AuthRepository()
    
    // 手机号
    private val _phone = MutableLiveData<String>()
    val phone: LiveData<String> = _phone
    
    // 验证码
    private val _code = MutableLiveData<String>()
    val code: LiveData<String> = _code
    
    // 倒计时
    private val _countdown = MutableLiveData<Int>()
    val countdown: LiveData<Int> = _countdown
    
    // 是否可以获取验证码
    private val _canSendCode = MutableLiveData<Boolean>()
    val canSendCode: LiveData<Boolean> = _canSendCode
    
    // 是否正在登录
    private val _isLoggingIn = MutableLiveData<Boolean>()
    val isLoggingIn: LiveData<Boolean> = _isLoggingIn
    
    // 登录成功
    private val _loginSuccess = MutableLiveData<Boolean>()
    val loginSuccess: LiveData<Boolean> = _loginSuccess
    
    // 错误信息
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error
    
    // 成功信息
    private val _message = MutableLiveData<String?>()
    val message: LiveData<String?> = _message
    
    // 隐私协议和用户协议是否已同意
    private val _agreedToPolicy = MutableLiveData<Boolean>()
    val agreedToPolicy: LiveData<Boolean> = _agreedToPolicy
    
    // 倒计时任务
    private var countdownJob: Job? = null
    
    /**
     * canSendCode starts true so sending is allowed before any request; every other holder stays
     * unset (null) until written.
     */
    init {
        // 初始化时可以获取验证码
        _canSendCode.value = true
    }
    
    /**
     * 设置手机号
     */
    fun setPhone(phone: String) {
        _phone.value = phone
    }
    
    /**
     * 设置验证码
     */
    fun setCode(code: String) {
        _code.value = code
    }
    
    /**
     * 发送验证码
     */
    fun sendCode() {
        // If setPhone was never called, this returns without setting any error.
        val phone = _phone.value ?: return
        
        // 验证手机号
        if (!validatePhone(phone)) {
            _error.value = "请输入正确的手机号"
            return
        }
        
        // Disabled before the launch so repeated taps cannot start overlapping requests; it comes
        // back on failure or when the countdown reaches 0.
        _canSendCode.value = false
        
        // 调用仓库发送验证码
        viewModelScope.launch {
            val result = authRepository.sendCode(phone)
            result.onSuccess {
                _message.value = it
                // 开始倒计时
                startCountdown()
            }.onFailure {
                _error.value = it.message
                _canSendCode.value = true
            }
        }
    }
    
    /**
     * 登录
     */
    fun login() {
        // If either field was never set, login returns without any error message.
        val phone = _phone.value ?: return
        val code = _code.value ?: return
        
        // 验证手机号
        if (!validatePhone(phone)) {
            _error.value = "请输入正确的手机号"
            return
        }
        
        // 验证验证码
        if (code.length < 4) {
            _error.value = "请输入验证码"
            return
        }
        
        // 验证是否同意协议
        if (_agreedToPolicy.value != true) {
            _error.value = "请先阅读并同意用户协议和隐私政策"
            return
        }
        
        _isLoggingIn.value = true
        
        // 调用仓库登录
        viewModelScope.launch {
            val result = authRepository.login(phone, code)
            result.onSuccess {
                _loginSuccess.value = true
            }.onFailure {
                _error.value = it.message
            }
            
            // Runs after either branch, so the loading flag is cleared whatever the result.
            _isLoggingIn.value = false
        }
    }
    
    /**
     * 设置是否同意协议
     */
    fun setAgreedToPolicy(agreed: Boolean) {
        _agreedToPolicy.value = agreed
    }
    
    /**
     * 清除错误信息
     */
    fun clearError() {
        _error.value = null
    }
    
    /**
     * 清除消息
     */
    fun clearMessage() {
        _message.value = null
    }
    
    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // Cancelling first means a second successful send restarts the countdown at 60 instead of
        // leaving two loops writing countdown.
        countdownJob?.cancel()
        
        countdownJob = viewModelScope.launch {
            // Emits 61 values from 60 down to 0 and delays one second after each one except 0, so
            // about 60 seconds pass before sending is re-enabled.
            for (i in 60 downTo 0) {
                _countdown.value = i
                if (i == 0) {
                    _canSendCode.value = true
                } else {
                    delay(1000)
                }
            }
        }
    }
    
    /**
     * 验证手机号：11位且以1开头
     */
    private fun validatePhone(phone: String): Boolean {
        // Any 11-character string that starts with "1" passes, even one with non-digits; a
        // 10-character string or one starting with "2" fails.
        return phone.length == 11 && phone.startsWith("1")
    }
    
    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel()
    }
}
