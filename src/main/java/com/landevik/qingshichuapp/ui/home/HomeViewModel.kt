/*
 * Holds the home screen's state: a featured recipe, a list of 20 recommended recipes and up to 6
 * scenes, all fetched from one RecipeRepository and shown through read-only LiveData backed by
 * private mutable fields. loadHomeData runs the three loads in order inside one coroutine. Once
 * scenes arrive, the first scene is selected, and a separate coroutine may replace the recommended
 * list with that scene's recipes. selectScene does the same for a user's choice. After each scene
 * fetch, _selectedScene is compared again, so a late answer for an older scene leaves the list
 * alone.
 */
package com.landevik.qingshichuapp.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.data.model.SceneCategory
import com.landevik.qingshichuapp.repository.RecipeRepository
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    private val recipeRepository = RecipeRepository()

    private val _featuredRecipe = MutableLiveData<Recipe?>()
    val featuredRecipe: LiveData<Recipe?> = _featuredRecipe

    private val _recommendedRecipes = MutableLiveData<List<Recipe>>()
    val recommendedRecipes: LiveData<List<Recipe>> = _recommendedRecipes

    private val _scenes = MutableLiveData<List<SceneCategory>>()
    val scenes: LiveData<List<SceneCategory>> = _scenes

    /**
     * The latest selection wins: scene fetches compare their own scene against this value after
     * awaiting and drop results that no longer match.
     */
    private val _selectedScene = MutableLiveData<SceneCategory>()
    val selectedScene: LiveData<SceneCategory> = _selectedScene

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    init {
        loadHomeData()
    }

    fun loadHomeData() {
        viewModelScope.launch {
            // Starts a new round by clearing any earlier error.
            _isLoading.value = true
            _error.value = null

            try {
                // 获取推荐菜（本周荐菜）
                loadFeaturedRecipe()
                // 获取推荐菜列表
                loadRecommendedRecipes()
                // 加载场景列表（使用6个场景）
                loadScenesAndSelectDefault()
            } catch (e: Exception) {
                // A failed Result from the repository sets the error in loadRecommendedRecipes.
                _error.value = e.message
            } finally {
                // This can run before the default-scene coroutine started in
                // loadScenesAndSelectDefault finishes, because that launch is not awaited; that
                // coroutine resets the flag itself.
                _isLoading.value = false
            }
        }
    }

    private suspend fun loadFeaturedRecipe() {
        val result = recipeRepository.getFeaturedRecipe()
        if (result.isSuccess) {
            // On failure the previous featured recipe stays in place, and no error is reported.
            _featuredRecipe.value = result.getOrNull()
        }
        // 本周荐菜失败不影响其他数据
    }

    private suspend fun loadRecommendedRecipes() {
        val result = recipeRepository.getRecommendedRecipes(20)
        if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked.
            _recommendedRecipes.value = result.getOrThrow()
        } else {
            _recommendedRecipes.value = emptyList()
            // No exception is raised, so loadHomeData goes on to load scenes even after this
            // failure.
            _error.value = result.exceptionOrNull()?.message
        }
        // 推荐菜列表失败不影响其他数据
    }

    private suspend fun loadScenesAndSelectDefault() {
        // If this fails, scenes and the selection keep their old values and no error is set.
        val result = recipeRepository.getScenes(6)
        if (result.isSuccess) {
            val scenesList = result.getOrThrow()
            _scenes.value = scenesList

            // 默认选择第一个场景
            if (scenesList.isNotEmpty()) {
                // The scene is selected before its fetch, so the equality check below can tell
                // whether the user picked another scene in the meantime.
                _selectedScene.value = scenesList[0]
                val defaultScene = scenesList[0]
                // 加载默认场景的菜谱；无数据或失败时保持现有推荐菜列表
                viewModelScope.launch {
                    _isLoading.value = true

                    try {
                        val sceneResult = recipeRepository.getRecipesByCategory(defaultScene.id, 1, 20)
                        val data = sceneResult.getOrNull()
                        // A scene with recipes replaces the general list loaded just before. An
                        // empty or failed result keeps that list, which is why
                        // loadRecommendedRecipes must run first. A scene chosen meanwhile keeps its own list.
                        if (_selectedScene.value == defaultScene && sceneResult.isSuccess && data != null && data.list.isNotEmpty()) {
                            _recommendedRecipes.value = data.list
                        }
                    } finally {
                        _isLoading.value = false
                    }
                }
            }
        }
    }

    fun selectScene(scene: SceneCategory) {
        // This must be set before the launch so that the check after the fetch compares against
        // this choice.
        _selectedScene.value = scene
        loadRecipesByScene(scene)
    }

    private fun loadRecipesByScene(scene: SceneCategory) {
        viewModelScope.launch {
            _isLoading.value = true

            try {
                // 获取该场景的菜谱
                val result = recipeRepository.getRecipesByCategory(scene.id, 1, 20)
                // Another scene chosen meanwhile shows its own answer instead
                if (_selectedScene.value != scene) return@launch

                // An empty or failed scene reply falls back to reloading the general list of 20
                // recipes.
                if (result.isSuccess && result.getOrNull()?.list?.isNotEmpty() == true) {
                    // 更新为该场景的推荐菜列表
                    _recommendedRecipes.value = result.getOrNull()?.list ?: emptyList()
                } else {
                    // 该场景没有数据或加载失败时，重新加载推荐菜列表
                    loadRecommendedRecipes()
                }
            } catch (e: Exception) {
                // 加载出错时，重新加载推荐菜列表
                loadRecommendedRecipes()
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun refresh() {
        // Clearing the selection means a scene reply still in flight no longer matches until the
        // new scene list selects a scene.
        _selectedScene.value = null
        loadHomeData()
    }

    fun clearError() {
        // Otherwise the error stays until the next loadHomeData.
        _error.value = null
    }
}
