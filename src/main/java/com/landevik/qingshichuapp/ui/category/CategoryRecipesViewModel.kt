/*
 * Holds one category's recipe list and pages through it ten recipes per request, exposing the
 * category, recipes, total, flags and error as LiveData. `setCategory` or `loadRecipes(id)` stores
 * the category, then `resetAndLoad` clears the page state and fetches page 1. `loadMore` advances
 * `currentPage` and appends the next page. `currentPage` and `loadJob` are shared by all of these
 * calls, and every fetch ends by lowering both the loading and the refreshing flag.
 */
package com.landevik.qingshichuapp.ui.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.qingshichuapp.data.model.CategoryRecipesData
import com.landevik.qingshichuapp.data.model.CookbookCategory
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.repository.RecipeRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 分类菜谱ViewModel
 */
class CategoryRecipesViewModel : ViewModel() {
    
    private val recipeRepository = RecipeRepository()
    
    private val _category = MutableLiveData<CookbookCategory?>()
    val category: LiveData<CookbookCategory?> = _category
    
    private val _recipes = MutableLiveData<List<Recipe>>()
    val recipes: LiveData<List<Recipe>> = _recipes
    
    private val _total = MutableLiveData<Int>()
    val total: LiveData<Int> = _total
    
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    
    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> = _isRefreshing
    
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error
    
    private var currentPage = 1
    private var loadJob: Job? = null
    private val _hasMore = MutableLiveData<Boolean>()
    val hasMore: LiveData<Boolean> = _hasMore
    
    /**
     * 加载分类菜谱
     */
    fun loadRecipes(categoryId: String) {
        // An empty id returns at once and leaves the current category and list untouched.
        if (categoryId.isEmpty()) {
            return
        }
        // Only the id is filled in here, so observers of `category` get an empty name until
        // `setCategory` supplies a full object.
        _category.value = CookbookCategory(categoryId, "", null, null, null, 0, 0)
        resetAndLoad()
    }
    
    /**
     * 刷新
     */
    fun refresh() {
        _isRefreshing.value = true
        resetAndLoad()
    }
    
    /**
     * 加载更多
     */
    fun loadMore() {
        // `hasMore` is null before the first load, so this also blocks `loadMore` until page 1 has
        // answered.
        if (_hasMore.value != true || _isLoading.value == true) {
            return
        }
        // For example, after page 1 this becomes 2, and if that fetch fails the failure branch
        // sets it back to 1.
        currentPage++
        loadRecipes()
    }
    
    fun resetAndLoad() {
        // A load still running (e.g. a later page) is cancelled, so its answer cannot land on the new list
        loadJob?.cancel()
        currentPage = 1
        _recipes.value = emptyList()
        _hasMore.value = true
        loadRecipes()
    }
    
    fun loadRecipes() {
        // With no category set yet, nothing is fetched.
        val categoryId = _category.value?.id ?: return
        
        // The job is kept so `resetAndLoad` can cancel it.
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            recipeRepository.getRecipesByCategory(categoryId, currentPage, 10)
                .onSuccess { data: CategoryRecipesData? ->
                    if (data != null) {
                        // Page 1 replaces the list and later pages append to it. A null `data`
                        // leaves the list, total and `hasMore` as they were.
                        val currentList = if (currentPage == 1) emptyList() else _recipes.value.orEmpty()
                        _recipes.value = currentList + data.list
                        _total.value = data.total
                        // With a page size of 10, a page of 10 items keeps `hasMore` true and 7
                        // items sets it false.
                        _hasMore.value = data.list.size >= data.pageSize
                    }
                }.onFailure { exception ->
                    _error.value = exception.message
                    // The failed page is asked for again by the next load-more
                    if (currentPage > 1) currentPage--
                }
            
            // This is reached after either outcome, so a failed fetch still lowers both flags.
            _isLoading.value = false
            _isRefreshing.value = false
        }
    }
    
    /**
     * 清除错误
     */
    fun clearError() {
        _error.value = null
    }
    
    /**
     * 设置分类
     */
    fun setCategory(category: CookbookCategory) {
        _category.value = category
        resetAndLoad()
    }
}
