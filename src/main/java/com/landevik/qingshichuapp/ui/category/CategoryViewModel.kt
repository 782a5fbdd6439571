/*
 * Fetches the grouped categories when it is created and again on each refresh, and publishes the
 * groups, a loading flag and the latest error message. No job is kept, so overlapping calls run
 * independently and the last one to finish sets the groups.
 */
package com.landevik.qingshichuapp.ui.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.qingshichuapp.data.model.CategoryGroup
import com.landevik.qingshichuapp.repository.RecipeRepository
import kotlinx.coroutines.launch

/**
 * 分类页面ViewModel
 */
class CategoryViewModel : ViewModel() {
    
    private val recipeRepository = RecipeRepository()
    
    private val _categoryGroups = MutableLiveData<List<CategoryGroup>>()
    val categoryGroups: LiveData<List<CategoryGroup>> = _categoryGroups
    
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error
    
    init {
        // Loading starts as soon as the ViewModel is built, so the screen only needs to observe.
        loadCategories()
    }
    
    /**
     * 加载分类数据
     */
    fun loadCategories() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            recipeRepository.getCategoriesGrouped()
                .onSuccess { groups: List<CategoryGroup> ->
                    _categoryGroups.value = groups
                }.onFailure { exception ->
                    _error.value = exception.message
                }
            
            // This runs after either outcome, so the loading flag always drops once the fetch
            // returns.
            _isLoading.value = false
        }
    }
    
    /**
     * 刷新数据
     */
    fun refresh() {
        loadCategories()
    }
    
    /**
     * 清除错误
     */
    fun clearError() {
        _error.value = null
    }
}
