/*
 * Backs the search screen by exposing read-only LiveData views over private mutable fields, seeded
 * at construction with stored history, a fixed set of category tags and up to five hot recipes.
 * Each search records the keyword in preferences, reloads history, cancels any pending search
 * coroutine and starts a new one that waits 300 ms before querying the repository. Results or the
 * failure message go to searchResults or error, with isLoading set around the request. History
 * edits write to PreferencesManager first and then update the in-memory list to match.
 */
package com.landevik.qingshichuapp.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.qingshichuapp.data.local.PreferencesManager
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.repository.RecipeRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    private val recipeRepository = RecipeRepository()

    private val _keyword = MutableLiveData<String>()
    val keyword: LiveData<String> = _keyword

    private val _searchHistory = MutableLiveData<List<String>>()
    val searchHistory: LiveData<List<String>> = _searchHistory

    private val _hotSearches = MutableLiveData<List<String>>()
    val hotSearches: LiveData<List<String>> = _hotSearches

    private val _hotRecommendsList = MutableLiveData<List<HotRecommend>>()
    val hotRecommendsList: LiveData<List<HotRecommend>> = _hotRecommendsList

    private val _searchResults = MutableLiveData<List<Recipe>>()
    val searchResults: LiveData<List<Recipe>> = _searchResults

    private val _hotRecipes = MutableLiveData<List<Recipe>>()
    val hotRecipes: LiveData<List<Recipe>> = _hotRecipes

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _showResults = MutableLiveData<Boolean>()
    val showResults: LiveData<Boolean> = _showResults

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    /**
     * Holds the latest delayed search so that a new search or onCleared can cancel it.
     */
    private var searchJob: Job? = null

    init {
        loadSearchHistory()
        loadHotSearches()
        loadHotRecipes()
    }

    private fun loadHotRecipes() {
        viewModelScope.launch {
            // Failures are ignored here, so hotRecipes stays unset if the request fails.
            recipeRepository.getHotRecipes(limit = 5).onSuccess {
                _hotRecipes.value = it
            }
        }
    }

    private fun loadHotSearches() {
        val hotRecommends = listOf(
            HotRecommend("🌅", "早餐"),
            HotRecommend("🍞", "烘焙"),
            HotRecommend("🍜", "面食"),
            HotRecommend("🍚", "粥品"),
            HotRecommend("🍰", "糕点"),
            HotRecommend("🌶️", "川菜"),
            HotRecommend("🥗", "减脂"),
            HotRecommend("🧃", "饮品"),
            HotRecommend("☀️", "午餐"),
            HotRecommend("🌙", "晚餐"),
            HotRecommend("🍲", "汤羹"),
            HotRecommend("🍡", "点心")
        )
        _hotRecommendsList.value = hotRecommends
        // hotSearches carries only the names of the same twelve entries, in the same order.
        _hotSearches.value = hotRecommends.map { it.name }
    }

    fun clearError() {
        _error.value = null
    }

    fun setKeyword(keyword: String) {
        _keyword.value = keyword
    }

    fun search(keyword: String) {
        // Empty or whitespace-only input hides results and skips history and the network.
        if (keyword.isBlank()) {
            _showResults.value = false
            return
        }
        _keyword.value = keyword
        _showResults.value = true
        
        // 保存搜索历史
        PreferencesManager.addSearchHistory(keyword)
        loadSearchHistory()
        
        // 取消之前的搜索任务
        searchJob?.cancel()
        
        // 执行搜索
        searchJob = viewModelScope.launch {
            // If search is called again within these 300 ms, this job is cancelled before it
            // queries, so typing quickly sends only the last keyword.
            delay(300)
            performSearch(keyword)
        }
    }

    private suspend fun performSearch(keyword: String) {
        _isLoading.value = true
        // Clearing the error first keeps an old message from outliving a new search; on failure,
        // searchResults keeps its previous list.
        _error.value = null
        
        recipeRepository.searchRecipes(keyword).onSuccess { pageData ->
            _searchResults.value = pageData.list
        }.onFailure { exception ->
            _error.value = exception.message
        }
        // Runs after either branch, so loading ends on success and on failure alike.
        _isLoading.value = false
    }

    fun backToMain() {
        _showResults.value = false
        _keyword.value = ""
    }

    fun loadSearchHistory() {
        _searchHistory.value = PreferencesManager.getSearchHistory()
    }

    fun deleteHistoryItem(keyword: String) {
        // If history was never loaded, deletion does nothing; remove drops only the first matching
        // entry.
        val currentHistory = _searchHistory.value?.toMutableList() ?: return
        currentHistory.remove(keyword)
        PreferencesManager.saveSearchHistory(currentHistory)
        _searchHistory.value = currentHistory
    }

    fun clearSearchHistory() {
        PreferencesManager.clearSearchHistory()
        _searchHistory.value = emptyList()
    }

    override fun onCleared() {
        super.onCleared()
        // Also stops a search still waiting out its delay.
        searchJob?.cancel()
    }
}
