package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import kotlinx.coroutines.withContext
import w1.y

/**
 * 菜谱Repository
 * 处理菜谱相关的网络请求
 */
class RecipeRepository {
    /**
     * The service is read once when the repository is constructed; later changes to
     * ApiClient.apiService are not seen by this instance.
     */
    private val apiService: ApiService = ApiClient.apiService

    // ==================== 网络API操作 ====================

    /**
     * 获取菜谱列表
     */
    suspend fun getRecipes(
        page: Int = 1,
        pageSize: Int = 10,
        keyword: String? = null,
        categoryId: Int? = null,
        difficulty: Int? = null,
        cookingTime: Int? = null,
        sortBy: String? = null
    ): Result<RecipeListResult> = withContext(y.b) {
        // The Result from safeApiCall is returned as-is, so callers check it instead of catching.
        ApiClient.safeApiCall {
            // Arguments are positional in ApiService's order, not this method's: categoryId comes
            // before keyword here. The two nulls fill slots this method does not expose.
            apiService.getRecipes(page, pageSize, categoryId, keyword, difficulty, null, null, cookingTime, sortBy)
        }
    }

    /**
     * 获取推荐菜谱
     */
    suspend fun getRecommendedRecipes(limit: Int = 10): Result<List<Recipe>> = withContext(y.b) {
        ApiClient.safeApiCall {
            // The first argument is always null; only limit is forwarded.
            apiService.getRecommendedRecipes(null, limit)
        }
    }

    /**
     * 获取热门菜谱
     */
    suspend fun getHotRecipes(limit: Int = 10): Result<List<Recipe>> = withContext(y.b) {
        ApiClient.safeApiCall {
            // Always asks for page 1, so repeated calls with the same limit never reach later
            // pages.
            apiService.getHotRecipes(1, limit)
        }
    }

    /**
     * 获取精选菜谱
     */
    suspend fun getFeaturedRecipe(): Result<Recipe> = withContext(y.b) {
        ApiClient.safeApiCall {
            apiService.getFeaturedRecipe()
        }
    }

    /**
     * 获取菜谱详情
     */
    suspend fun getRecipeDetail(recipeId: String): Result<Recipe> = withContext(y.b) {
        ApiClient.safeApiCall {
            apiService.getRecipeDetail(recipeId)
        }
    }

    /**
     * 获取场景列表
     */
    suspend fun getScenes(type: Int = 1): Result<List<Scene>> = withContext(y.b) {
        ApiClient.safeApiCall {
            // The second argument is fixed at 0; only type varies.
            apiService.getScenes(type, 0)
        }
    }

    /**
     * 获取按分类分组的菜谱列表
     * 每个分类包含分类信息和该分类下的菜谱列表
     */
    suspend fun getCategoriesGrouped(): Result<List<CategoryWithRecipes>> = withContext(y.b) {
        ApiClient.safeApiCall {
            apiService.getCategoriesGrouped()
        }
    }

    /**
     * 根据分类获取菜谱
     * @param categoryId 分类ID
     * @param page 页码
     * @param pageSize 每页数量
     */
    suspend fun getRecipesByCategory(
        categoryId: String,
        page: Int = 1,
        pageSize: Int = 10
    ): Result<RecipeListResult> = withContext(y.b) {
        ApiClient.safeApiCall {
            apiService.getRecipesByCategory(categoryId, page, pageSize)
        }
    }

    /**
     * 根据食材推荐菜谱
     */
    suspend fun getRecipesByIngredients(
        ingredients: List<String>
    ): Result<List<Recipe>> = withContext(y.b) {
        ApiClient.safeApiCall {
            apiService.getRecipesByIngredients(ingredients)
        }
    }

    /**
     * 获取收藏列表
     */
    suspend fun getFavorites(): Result<List<Recipe>> = withContext(y.b) {
        ApiClient.safeApiCall {
            apiService.getFavorites()
        }
    }

    /**
     * 添加收藏
     */
    suspend fun addFavorite(recipeId: String): Result<Unit> = withContext(y.b) {
        // The request is built outside safeApiCall, so an exception from its construction is not
        // wrapped in the Result.
        val request = FavoriteRequest(recipeId)
        ApiClient.safeApiCall {
            apiService.addFavorite(request)
        }
    }

    /**
     * 取消收藏
     */
    suspend fun removeFavorite(recipeId: String): Result<Unit> = withContext(y.b) {
        ApiClient.safeApiCall {
            apiService.removeFavorite(recipeId)
        }
    }
}
