/*
 * Holds the profile screen's state: login flag, user profile, favorite recipes, loading flag and
 * error message. Each is exposed as read-only LiveData backed by a private mutable one. The login
 * flag comes from UserManager. Data is fetched only while that flag is true, through
 * checkLoginStatus or refresh. loadUserData requests the profile and then the favorites in
 * viewModelScope, and logout resets everything to the logged-out state.
 */
package com.landevik.qingshichuapp.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.data.model.UserProfile
import com.landevik.qingshichuapp.repository.AuthRepository
import com.landevik.qingshichuapp.repository.RecipeRepository
import com.landevik.qingshichuapp.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * Profile 页面 ViewModel
 */
class ProfileViewModel : ViewModel() {

    private val userRepository = UserRepository()
    private val recipeRepository = RecipeRepository()
    private val authRepository = AuthRepository()

    private val _userProfile = MutableLiveData<UserProfile?>()
    val userProfile: LiveData<UserProfile?> = _userProfile

    private val _favorites = MutableLiveData<List<Recipe>>()
    val favorites: LiveData<List<Recipe>> = _favorites

    private val _isLoggedIn = MutableLiveData<Boolean>()
    val isLoggedIn: LiveData<Boolean> = _isLoggedIn

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    /**
     * Reads the login flag only; the fragment's onResume does the first load.
     */
    init {
        _isLoggedIn.value = UserManager.isLoggedIn()
    }

    /**
     * 检查登录状态
     */
    fun checkLoginStatus() {
        // The flag is re-read on every call, so a login or logout made outside this ViewModel is
        // picked up. A true result then triggers a full reload.
        _isLoggedIn.value = UserManager.isLoggedIn()
        if (_isLoggedIn.value == true) {
            loadUserData()
        }
    }

    /**
     * 加载用户数据
     */
    fun loadUserData() {
        // Both requests run one after another in one coroutine, so isLoading stays true until both
        // are handled. A failed profile request does not stop the favorites request. If both fail,
        // error ends up holding the favorites message, because the second write replaces the
        // first.
        viewModelScope.launch {
            _isLoading.value = true

            // 加载用户资料
            userRepository.getProfile().onSuccess {
                _userProfile.value = it
            }.onFailure {
                _error.value = it.message
            }

            // 加载收藏列表
            recipeRepository.getFavorites().onSuccess {
                _favorites.value = it
            }.onFailure {
                _error.value = it.message
            }

            _isLoading.value = false
        }
    }

    /**
     * 处理登出
     */
    fun logout() {
        // The session is cleared in UserManager first, then the observable state is reset.
        // Favorites become an empty list rather than null, so observers of that list never receive
        // null.
        UserManager.logout()
        _isLoggedIn.value = false
        _userProfile.value = null
        _favorites.value = emptyList()
    }

    /**
     * 刷新数据
     */
    fun refresh() {
        // This checks the cached flag, not UserManager. Unlike checkLoginStatus, it does not
        // notice a login change made elsewhere.
        if (_isLoggedIn.value == true) {
            loadUserData()
        }
    }

    /**
     * 清除错误
     */
    fun clearError() {
        // Since LiveData replays its last value to new observers, resetting the error to null
        // keeps an already handled message from being delivered again.
        _error.value = null
    }
}
