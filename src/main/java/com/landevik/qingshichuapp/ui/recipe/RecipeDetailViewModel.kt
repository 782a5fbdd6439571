/*
 * Holds the recipe detail screen's state as LiveData: it loads a recipe through RecipeRepository,
 * then separately looks up whether that recipe is in the user's favorites, and lets the user add
 * or remove it. A recipe must be set by loadRecipeDetail or setRecipe before toggleFavorite does
 * anything. Writes use .value, so they rely on viewModelScope running on the main thread. Error,
 * message and favoriteChanged act as one-shot values that the UI resets through the clear methods.
 */
package com.landevik.qingshichuapp.ui.recipe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.repository.RecipeRepository
import kotlinx.coroutines.launch

/**
 * 菜谱详情页面的ViewModel
 * 负责管理菜谱详情页的UI数据状态
 */
class RecipeDetailViewModel : ViewModel() {
    private val recipeRepository = RecipeRepository()
    
    // 菜谱数据
    private val _recipe = MutableLiveData<Recipe>()
    val recipe: LiveData<Recipe> = _recipe
    
    // 收藏状态
    private val _isFavorite = MutableLiveData<Boolean>()
    val isFavorite: LiveData<Boolean> = _isFavorite
    
    // 加载状态
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    
    // 错误信息
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error
    
    // 操作结果消息
    private val _message = MutableLiveData<String?>()
    val message: LiveData<String?> = _message
    
    // 防止重复点击的标志
    private var isTogglingFavorite = false

    // 收藏状态变化事件
    private val _favoriteChanged = MutableLiveData<Boolean?>()
    /**
     * Emits the new favorite state only after a successful toggle; null means the UI has already
     * handled it.
     */
    val favoriteChanged: LiveData<Boolean?> = _favoriteChanged

    /**
     * 加载菜谱详情
     */
    fun loadRecipeDetail(recipeId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            try {
                val result = recipeRepository.getRecipeDetail(recipeId)
                
                // checkFavoriteStatus launches its own coroutine, so isLoading turns false before
                // the favorite status arrives.
                result.onSuccess { recipe ->
                    _recipe.value = recipe
                    
                    // 检查收藏状态
                    checkFavoriteStatus(recipe.id)
                }
                
                result.onFailure { error ->
                    _error.value = error.message
                }
            } catch (e: Exception) {
                _error.value = e.message
            } finally {
                _isLoading.value = false
            }
        }
    }
    
    /**
     * 检查收藏状态
     */
    private fun checkFavoriteStatus(recipeId: String) {
        viewModelScope.launch {
            try {
                val result = recipeRepository.getFavorites()
                
                // Fetches the whole favorites list and matches by id, rather than querying one
                // recipe.
                result.onSuccess { favorites ->
                    _isFavorite.value = favorites.any { it.id == recipeId }
                }
                
                // A failed lookup shows the recipe as not favorited instead of raising an error.
                result.onFailure {
                    // 静默失败
                    _isFavorite.value = false
                }
            } catch (e: Exception) {
                // 静默失败
                _isFavorite.value = false
            }
        }
    }
    
    /**
     * 切换收藏状态
     */
    fun toggleFavorite() {
        // The flag is set before launch and cleared in finally, so taps made while a request is
        // running are ignored.
        if (isTogglingFavorite) return
        
        // 检查登录状态
        if (!UserManager.isLoggedIn()) {
            _message.value = "请先登录"
            return
        }
        
        val recipe = _recipe.value ?: return
        val recipeId = recipe.id ?: return
        
        isTogglingFavorite = true
        
        viewModelScope.launch {
            try {
                // A null state, meaning the lookup has not finished yet, counts as not favorited,
                // so addFavorite is called.
                val result = if (_isFavorite.value == true) {
                    recipeRepository.removeFavorite(recipeId)
                } else {
                    recipeRepository.addFavorite(recipeId)
                }
                
                result.onSuccess { message ->
                    // 更新收藏状态
                    _isFavorite.value = !(_isFavorite.value ?: false)
                    _message.value = message
                    _favoriteChanged.value = _isFavorite.value
                }
                
                result.onFailure { error ->
                    _message.value = error.message ?: "操作失败"
                }
            } catch (e: Exception) {
                _message.value = "操作失败，请重试"
            } finally {
                // Without this reset, one thrown exception would block every later toggle.
                isTogglingFavorite = false
            }
        }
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
     * 清除收藏状态变化事件
     */
    fun clearFavoriteChanged() {
        _favoriteChanged.value = null
    }
    
    /**
     * 设置菜谱数据
     */
    fun setRecipe(recipe: Recipe) {
        // Skips the repository fetch and the loading flag, but still refreshes the favorite
        // status.
        _recipe.value = recipe
        checkFavoriteStatus(recipe.id)
    }
}
