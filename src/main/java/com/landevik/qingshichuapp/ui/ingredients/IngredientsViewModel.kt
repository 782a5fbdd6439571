/*
 * Holds the ingredient screen's state: the user's ingredient list, loading and error flags, the
 * active category and search text, and recipe recommendations, all exposed as read-only LiveData
 * backed by private mutable fields. Repository calls run in viewModelScope and write their Result
 * back into those fields, success to the data and failure to the error message. Filtering and the
 * counters are not observed; they are computed on demand from the current values, so callers must
 * call them again after any of the LiveData changes. Categories are never stored and are worked
 * out from the name by keyword matching.
 */
package com.landevik.qingshichuapp.ui.ingredients

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.data.model.UserIngredient
import com.landevik.qingshichuapp.repository.IngredientRepository
import com.landevik.qingshichuapp.repository.RecipeRepository
import kotlinx.coroutines.launch

class IngredientsViewModel : ViewModel() {

    private val ingredientRepository = IngredientRepository()
    private val recipeRepository = RecipeRepository()

    private val _ingredients = MutableLiveData<List<UserIngredient>>()
    val ingredients: LiveData<List<UserIngredient>> = _ingredients

    private val _recommendedRecipes = MutableLiveData<List<Recipe>>()
    val recommendedRecipes: LiveData<List<Recipe>> = _recommendedRecipes

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    // Category & search filter
    private val _activeCategory = MutableLiveData<String>("all")
    val activeCategory: LiveData<String> = _activeCategory

    private val _searchQuery = MutableLiveData<String>("")
    val searchQuery: LiveData<String> = _searchQuery

    /**
     * Loads as soon as the ViewModel is created; refresh runs the same path again.
     */
    init { loadIngredients() }

    private fun loadIngredients() {
        // When logged out, the values are set directly with no coroutine, so observers see the
        // cleared list and the message at once and the repository is never called.
        if (!UserManager.isLoggedIn()) {
            _error.value = "请先登录后再查看食材"
            _ingredients.value = emptyList()
            _isLoading.value = false
            return
        }

        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            val result = ingredientRepository.getIngredients()
            result.onSuccess { _ingredients.value = it }
            result.onFailure { _error.value = it.message }

            _isLoading.value = false
        }
    }

    fun addIngredient(name: String, amount: String, expiryDays: Int) {
        viewModelScope.launch {
            val category = inferCategory(name)
            val result = ingredientRepository.addIngredient(name, amount, category, expiryDays)
            result.onSuccess { newItem ->
                _ingredients.value = (listOf(newItem) + (_ingredients.value ?: emptyList()))
            }
            result.onFailure { _error.value = it.message }
        }
    }

    fun deleteIngredient(id: String) {
        viewModelScope.launch {
            val result = ingredientRepository.deleteIngredient(id)
            result.onSuccess {
                // If the list was never loaded, it stays null rather than becoming empty.
                _ingredients.value = _ingredients.value?.filter { it.id != id }
            }
            result.onFailure { _error.value = it.message }
        }
    }

    fun clearError() { _error.value = null }

    fun setActiveCategory(category: String) { _activeCategory.value = category }

    fun setSearchQuery(query: String) { _searchQuery.value = query }

    /**
     * Applies the category first and then the trimmed, case-insensitive search, so "all" with a
     * blank query returns the whole list.
     */
    fun getFilteredIngredients(): List<UserIngredient> {
        var filtered = _ingredients.value ?: emptyList()
        val cat = _activeCategory.value ?: "all"
        if (cat != "all") {
            filtered = filtered.filter { inferCategory(it.name) == cat }
        }
        val query = _searchQuery.value?.trim() ?: ""
        if (query.isNotEmpty()) {
            filtered = filtered.filter { it.name.lowercase().contains(query.lowercase()) }
        }
        return filtered
    }

    fun getCategoryCount(category: String): Int {
        val all = _ingredients.value ?: emptyList()
        return if (category == "all") all.size else all.count { inferCategory(it.name) == category }
    }

    fun getExpiringCount(): Int {
        val all = _ingredients.value ?: emptyList()
        // A null expiryDays counts as 7, so it is neither expiring (3 or less) nor fresh (more
        // than 7); values 4 to 7 fall into neither count either.
        return all.count { (it.expiryDays ?: 7) <= 3 }
    }

    fun getTotalCount(): Int = _ingredients.value?.size ?: 0

    fun getFreshCount(): Int {
        val all = _ingredients.value ?: emptyList()
        return all.count { (it.expiryDays ?: 7) > 7 }
    }

    /**
     * Uses substring matching checked in a fixed order, so the first group that matches wins. For
     * example, a name containing both "菜" and "奶" returns "vegetable". Any name that matches no
     * keyword is "other".
     */
    fun inferCategory(name: String): String {
        val vegetables = listOf("番茄", "土豆", "青菜", "白菜", "萝卜", "茄子", "洋葱", "葱", "蒜", "姜", "黄瓜", "胡萝卜", "蘑菇", "椒", "兰花", "菜")
        val meats = listOf("猪肉", "牛肉", "羊肉", "鸡", "鸭", "鱼", "虾", "肉", "排骨", "蛋", "培根", "火腿", "牛排")
        val fruits = listOf("苹果", "香蕉", "橙", "梨", "葡萄", "柠檬", "草莓", "西瓜", "蓝莓")
        val dairy = listOf("奶", "酪", "黄油", "酸奶", "芝士")
        return when {
            vegetables.any { name.contains(it) } -> "vegetable"
            meats.any { name.contains(it) } -> "meat"
            fruits.any { name.contains(it) } -> "fruit"
            dairy.any { name.contains(it) } -> "dairy"
            else -> "other"
        }
    }

    companion object {
        val CATEGORIES = listOf(
            IngredientCategoryConfig("all", "全部食材", "📦", "#C0C0C0"),
            IngredientCategoryConfig("vegetable", "新鲜蔬菜", "🥬", "#78A84F"),
            IngredientCategoryConfig("meat", "肉蛋禽类", "🍗", "#FF7A3D"),
            IngredientCategoryConfig("fruit", "水果果品", "🍎", "#FF9B6A"),
            IngredientCategoryConfig("dairy", "乳品奶制", "🥛", "#FFB894"),
            IngredientCategoryConfig("other", "其他食材", "📦", "#7A7A7A")
        )

        fun getCategoryConfig(key: String): IngredientCategoryConfig =
            CATEGORIES.find { it.key == key } ?: CATEGORIES.last()
    }

    fun loadRecommendedRecipes(ingredientNames: List<String>) {
        // An empty name list clears the recommendations without calling the repository.
        if (ingredientNames.isEmpty()) {
            _recommendedRecipes.value = emptyList()
            return
        }
        viewModelScope.launch {
            recipeRepository.getRecipesByIngredients(ingredientNames)
                .onSuccess { _recommendedRecipes.value = it }
                .onFailure { _recommendedRecipes.value = emptyList() }
        }
    }

    /**
     * Runs the login check again, so calling this after logging in replaces the logged-out error
     * with a fresh load.
     */
    fun refresh() { loadIngredients() }
}
