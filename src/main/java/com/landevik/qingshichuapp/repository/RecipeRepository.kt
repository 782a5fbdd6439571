/*
 * Wraps the app's recipe HTTP endpoints in suspend functions that return Result values. Each call
 * goes to ApiService, and the response counts as a success only when both the HTTP status and the
 * body's isSuccess flag agree. The payload is then unwrapped, defaulted or rejected, and on any
 * other outcome the server's message, or a fixed Chinese fallback, becomes the failure. The three
 * favorite calls share no state with each other but read the login token from UserManager at call
 * time, so they send whatever token is stored at that moment.
 */
package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.CategoryGroup
import com.landevik.qingshichuapp.data.model.CategoryRecipesData
import com.landevik.qingshichuapp.data.model.PageData
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.data.model.SceneCategory
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every method runs the call on Dispatchers.IO and turns any thrown Exception into Result.failure,
 * so callers read errors from the Result instead of catching them.
 *
 * 菜谱Repository，处理菜谱相关的网络请求
 */
class RecipeRepository(private val apiService: ApiService = ApiClient.apiService) {

    /**
     * 获取推荐菜谱列表
     */
    suspend fun getRecommendedRecipes(limit: Int = 10): Result<List<Recipe>> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getRecommendedRecipes(limit)
            // A missing body makes isSuccess compare null to true, so a 2xx reply with no body
            // still takes the failure branch.
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                val recipes = response.body()?.data
                // An empty list is turned into a failure here, unlike getHotRecipes, which returns
                // an empty list as a success.
                if (recipes != null && recipes.isNotEmpty()) {
                    Result.success(recipes)
                } else {
                    Result.failure(Exception("暂无推荐菜谱"))
                }
            } else {
                // The body's message is used only when a body exists; a non-2xx reply with an
                // unparsed body falls back to the fixed text.
                Result.failure(Exception(response.body()?.message ?: "获取推荐菜谱失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取菜谱详情
     */
    suspend fun getRecipeDetail(recipeId: String): Result<Recipe> = withContext(Dispatchers.IO) {
        try {
            // The id goes in a single-entry map keyed "recipe_id" rather than as a path or query
            // value.
            val response = apiService.getRecipeDetail(mapOf("recipe_id" to recipeId))
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                val recipe = response.body()?.data
                // A successful reply with null data is reported as a missing recipe, so callers
                // never receive a success without a Recipe.
                if (recipe != null) {
                    Result.success(recipe)
                } else {
                    Result.failure(Exception("菜谱不存在"))
                }
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取菜谱详情失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取精选推荐
     */
    suspend fun getFeaturedRecipe(): Result<Recipe?> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getFeaturedRecipe()
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                // Null data is passed through as a success, so callers must treat
                // Result.success(null) as "no featured recipe" rather than as an error.
                Result.success(response.body()?.data)
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取精选菜谱失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取热门菜谱
     */
    suspend fun getHotRecipes(limit: Int = 10): Result<List<Recipe>> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getHotRecipes(limit)
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                // Null data becomes an empty list, so an empty success here is normal and not an
                // error.
                Result.success(response.body()?.data ?: emptyList())
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取热门菜谱失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 按分类获取推荐菜谱（不登录）
     */
    suspend fun getRecipesByCategory(categoryId: String, page: Int = 1, pageSize: Int = 5): Result<CategoryRecipesData?> = withContext(Dispatchers.IO) {
        try {
            // The map mixes String and Int values; with the defaults, categoryId "3" sends
            // category_id "3", page 1 and page_size 5.
            val response = apiService.getRecipesByCategory(
                mapOf("category_id" to categoryId, "page" to page, "page_size" to pageSize)
            )
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                // As with getFeaturedRecipe, a success may carry null data.
                Result.success(response.body()?.data)
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取分类菜谱失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取分类列表（按分组）
     */
    suspend fun getCategoriesGrouped(): Result<List<CategoryGroup>> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getCategoriesGrouped()
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                // Null data is replaced with an empty list, so the caller sees a successful but
                // empty grouping.
                Result.success(response.body()?.data ?: emptyList())
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取分类列表失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取场景分类列表
     */
    suspend fun getScenes(limit: Int = 6): Result<List<SceneCategory>> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getScenes(limit)
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                val scenes = response.body()?.data
                // Both null and empty data become a failure, so a success always holds at least
                // one scene.
                if (scenes != null && scenes.isNotEmpty()) {
                    Result.success(scenes)
                } else {
                    Result.failure(Exception("暂无场景分类"))
                }
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取场景分类失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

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
    ): Result<PageData<Recipe>> = withContext(Dispatchers.IO) {
        try {
            // The category id is sent as text, so 7 becomes "7", and cookingTime is sent under the
            // maxTime parameter.
            val response = apiService.getRecipes(
                page = page,
                pageSize = pageSize,
                keyword = keyword,
                category = categoryId?.toString(),
                difficulty = difficulty,
                maxTime = cookingTime
            )
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                // When the server sends no data, an empty page built from the requested page and
                // pageSize is returned, keeping the success type non-null.
                Result.success(response.body()?.data ?: PageData.empty(page, pageSize))
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取菜谱列表失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 搜索菜谱（按关键词）：搜索页不分页，一页取回全部结果
     */
    suspend fun searchRecipes(keyword: String): Result<PageData<Recipe>> = getRecipes(keyword = keyword, pageSize = 50)

    /**
     * 收藏菜谱
     */
    suspend fun addFavorite(recipeId: String): Result<String> = withContext(Dispatchers.IO) {
        try {
            // The token is read on each call rather than cached, so a login or logout takes effect
            // on the next request.
            val token = UserManager.getToken()
            // The header is built as "Bearer " plus the stored token, and the recipe id goes in a
            // map keyed "recipe_id".
            val response = apiService.addFavorite("Bearer $token", mapOf("recipe_id" to recipeId))
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                // The success value is display text, either the server's message or the default
                // wording, not a data object.
                Result.success(response.body()?.message ?: "收藏成功")
            } else {
                Result.failure(Exception(response.body()?.message ?: "添加收藏失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 取消收藏
     */
    suspend fun removeFavorite(recipeId: String): Result<String> = withContext(Dispatchers.IO) {
        try {
            val token = UserManager.getToken()
            // Unlike addFavorite, the recipe id is passed directly rather than wrapped in a map.
            val response = apiService.removeFavorite("Bearer $token", recipeId)
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                Result.success(response.body()?.message ?: "取消收藏成功")
            } else {
                Result.failure(Exception(response.body()?.message ?: "取消收藏失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取收藏列表
     */
    suspend fun getFavorites(): Result<List<Recipe>> = withContext(Dispatchers.IO) {
        try {
            val token = UserManager.getToken()
            val response = apiService.getFavorites("Bearer $token")
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                // A null list becomes an empty list, so no favorites and a missing payload look
                // the same to callers.
                Result.success(response.body()?.data ?: emptyList())
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取收藏列表失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 根据食材推荐菜谱
     */
    suspend fun getRecipesByIngredients(ingredients: List<String>): Result<List<Recipe>> = withContext(Dispatchers.IO) {
        try {
            // The names are joined with bare commas, so ["egg", "tomato"] sends "egg,tomato" and
            // an empty list sends an empty string.
            val ingredientsStr = ingredients.joinToString(",")
            val response = apiService.getRecipesByIngredients(ingredientsStr)
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                // Null data becomes an empty list, which differs from getRecommendedRecipes, where
                // an empty result is a failure even though both share the same error fallback
                // text.
                Result.success(response.body()?.data ?: emptyList())
            } else {
                Result.failure(Exception(response.body()?.message ?: "获取推荐菜谱失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
