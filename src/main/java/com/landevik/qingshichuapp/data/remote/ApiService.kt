/*
 * Declares the app's HTTP interface as a Retrofit service. Every call is a suspend function
 * returning a Retrofit Response, so callers inspect the HTTP status themselves before reading the
 * body. Most bodies are wrapped in ApiResponse, except login, which returns LoginResponseData, and
 * sendCode, which returns SimpleSuccessResponse. Endpoints tied to a user take the Authorization
 * header value as an explicit String parameter, normally produced by the companion's getAuthHeader
 * from the token UserManager currently holds. @JvmSuppressWildcards keeps generic parameters such
 * as Map<String, Any> from being exposed to Retrofit as Java wildcard types in the method
 * signatures it reflects on.
 */
package com.landevik.qingshichuapp.data.remote

import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.AchievementData
import com.landevik.qingshichuapp.data.model.AddMealPlanRequest
import com.landevik.qingshichuapp.data.model.ApiResponse
import com.landevik.qingshichuapp.data.model.CategoryGroup
import com.landevik.qingshichuapp.data.model.CategoryRecipesData
import com.landevik.qingshichuapp.data.model.CookbookCategory
import com.landevik.qingshichuapp.data.model.CookingRecord
import com.landevik.qingshichuapp.data.model.LoginResponseData
import com.landevik.qingshichuapp.data.model.LoginUser
import com.landevik.qingshichuapp.data.model.MealPlan
import com.landevik.qingshichuapp.data.model.MedalData
import com.landevik.qingshichuapp.data.model.PageData
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.data.model.SceneCategory
import com.landevik.qingshichuapp.data.model.ShoppingItem
import com.landevik.qingshichuapp.data.model.SimpleSuccessResponse
import com.landevik.qingshichuapp.data.model.TimerData
import com.landevik.qingshichuapp.data.model.UserIngredient
import com.landevik.qingshichuapp.data.model.UserProfile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API 接口定义
 * 包含 /api/cookbook 接口和认证接口
 */
@JvmSuppressWildcards
interface ApiService {

    // ==================== 认证接口 ====================

    @POST("api/auth/send_code")
    suspend fun sendCode(@Body body: Map<String, String>): Response<SimpleSuccessResponse>

    /**
     * Sends a free-form string map as the JSON body, so the field names are fixed only by the
     * caller, not by this signature. The result type is LoginResponseData rather than an
     * ApiResponse wrapper, so success must be read from that type's own fields. Unlike getMe and
     * the other user calls, it takes no Authorization header.
     */
    @POST("api/auth/login")
    suspend fun login(@Body body: Map<String, String>): Response<LoginResponseData>

    @GET("api/auth/me")
    suspend fun getMe(@Header("Authorization") token: String): Response<ApiResponse<LoginUser>>

    // ==================== 公开接口 ====================

    /** 获取分组的菜谱分类 */
    @GET("api/cookbook/categories/grouped")
    suspend fun getCategoriesGrouped(): Response<ApiResponse<List<CategoryGroup>>>

    /** 获取场景分类 */
    @GET("api/cookbook/categories/scenes")
    suspend fun getScenes(@Query("limit") limit: Int): Response<ApiResponse<List<SceneCategory>>>

    /** 获取精选菜谱 */
    @GET("api/cookbook/recipes/featured")
    suspend fun getFeaturedRecipe(): Response<ApiResponse<Recipe>>

    /** 获取推荐菜谱列表 */
    @GET("api/cookbook/recipes/recommended")
    suspend fun getRecommendedRecipes(@Query("limit") limit: Int): Response<ApiResponse<List<Recipe>>>

    /** 获取热门菜谱列表 */
    @GET("api/cookbook/recipes/hot")
    suspend fun getHotRecipes(@Query("limit") limit: Int): Response<ApiResponse<List<Recipe>>>

    /** 按 ID 获取菜谱详情（公开，无需 token） */
    @GET("api/cookbook/recipes/{id}")
    suspend fun getRecipeById(@Path("id") id: String): Response<ApiResponse<Recipe>>

    /** 搜索菜谱（分页，可按分类/难度/时间/热量/关键词筛选） */
    @GET("api/cookbook/recipes")
    suspend fun getRecipes(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("category") category: String? = null,
        @Query("difficulty") difficulty: Int? = null,
        @Query("max_time") maxTime: Int? = null,
        @Query("max_calories") maxCalories: Int? = null,
        @Query("keyword") keyword: String? = null
    ): Response<ApiResponse<PageData<Recipe>>>

    /** 按食材搜索推荐菜谱 */
    @GET("api/cookbook/recipes/by-ingredients")
    suspend fun getRecipesByIngredients(
        @Query("ingredients") ingredients: String
    ): Response<ApiResponse<List<Recipe>>>

    /** 获取菜谱分类 */
    @POST("api/cookbook/categories")
    suspend fun getCategories(@Body body: Map<String, String>): Response<ApiResponse<List<CookbookCategory>>>

    /** 按场景分类获取菜谱列表（分页） */
    @GET("api/cookbook/recipes/scene/{sceneId}")
    suspend fun getRecipesByScene(
        @Path("sceneId") sceneId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<ApiResponse<PageData<Recipe>>>

    /** 获取单个菜谱详情（POST） */
    @POST("api/cookbook/recipes/detail")
    suspend fun getRecipeDetail(@Body body: Map<String, Any>): Response<ApiResponse<Recipe>>

    /** 按分类查询菜谱（POST） */
    @POST("api/cookbook/categories/recipes")
    suspend fun getRecipesByCategory(@Body body: Map<String, Any>): Response<ApiResponse<CategoryRecipesData>>

    /** 获取全部勋章定义 */
    @GET("api/cookbook/medals/all")
    suspend fun getAllMedals(): Response<ApiResponse<List<MedalData>>>

    // ==================== 收藏接口 ====================

    /** 获取收藏列表 */
    @GET("api/cookbook/favorites")
    suspend fun getFavorites(@Header("Authorization") token: String): Response<ApiResponse<List<Recipe>>>

    /** 添加收藏 */
    @POST("api/cookbook/favorites")
    suspend fun addFavorite(
        @Header("Authorization") token: String,
        @Body body: Map<String, String>
    ): Response<ApiResponse<Any>>

    /** 取消收藏 */
    @DELETE("api/cookbook/favorites/{recipeId}")
    suspend fun removeFavorite(
        @Header("Authorization") token: String,
        @Path("recipeId") recipeId: String
    ): Response<ApiResponse<Any>>

    // ==================== 用户资料 ====================

    /** 获取用户资料 */
    @GET("api/cookbook/profile")
    suspend fun getProfile(@Header("Authorization") token: String): Response<ApiResponse<UserProfile>>

    /** 更新用户资料 */
    @PUT("api/cookbook/profile")
    suspend fun updateProfile(
        @Header("Authorization") token: String,
        @Body body: Map<String, String>
    ): Response<ApiResponse<Any>>

    // ==================== 采购清单 ====================

    /** 获取购物清单 */
    @GET("api/cookbook/shopping-list")
    suspend fun getShoppingList(@Header("Authorization") token: String): Response<ApiResponse<List<ShoppingItem>>>

    /** 添加购物项 */
    @POST("api/cookbook/shopping-list")
    suspend fun addShoppingItem(
        @Header("Authorization") token: String,
        @Body body: Map<String, String>
    ): Response<ApiResponse<ShoppingItem>>

    /** 更新购物项 */
    @PUT("api/cookbook/shopping-list/{itemId}")
    suspend fun updateShoppingItem(
        @Header("Authorization") token: String,
        @Path("itemId") itemId: String,
        @Body body: Map<String, Boolean>
    ): Response<ApiResponse<ShoppingItem>>

    /** 删除购物项 */
    @DELETE("api/cookbook/shopping-list/{itemId}")
    suspend fun deleteShoppingItem(
        @Header("Authorization") token: String,
        @Path("itemId") itemId: String
    ): Response<ApiResponse<Any>>

    /** 清空购物清单 */
    @DELETE("api/cookbook/shopping-list")
    suspend fun clearShoppingList(
        @Header("Authorization") token: String,
        @Query("checked_only") checkedOnly: Boolean = false
    ): Response<ApiResponse<Any>>

    // ==================== 食材管理 ====================

    /** 获取食材列表 */
    @GET("api/cookbook/ingredients")
    suspend fun getIngredients(@Header("Authorization") token: String): Response<ApiResponse<List<UserIngredient>>>

    /** 添加食材 */
    @POST("api/cookbook/ingredients")
    suspend fun addIngredient(
        @Header("Authorization") token: String,
        @Body body: Map<String, Any>
    ): Response<ApiResponse<UserIngredient>>

    /** 删除食材 */
    @DELETE("api/cookbook/ingredients/{itemId}")
    suspend fun deleteIngredient(
        @Header("Authorization") token: String,
        @Path("itemId") itemId: String
    ): Response<ApiResponse<Any>>

    // ==================== 成就和勋章 ====================

    /** 获取成就列表 */
    @GET("api/cookbook/achievements")
    suspend fun getAchievements(@Header("Authorization") token: String): Response<ApiResponse<List<AchievementData>>>

    /** 获取勋章列表 */
    @GET("api/cookbook/medals")
    suspend fun getMedals(@Header("Authorization") token: String): Response<ApiResponse<List<MedalData>>>

    // ==================== 周计划 ====================

    /** 获取周计划 */
    @GET("api/cookbook/meal-plans")
    suspend fun getMealPlans(
        @Header("Authorization") token: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Response<ApiResponse<List<MealPlan>>>

    /** 添加周计划 */
    @POST("api/cookbook/meal-plans")
    suspend fun addMealPlan(
        @Header("Authorization") token: String,
        @Body body: AddMealPlanRequest
    ): Response<ApiResponse<MealPlan>>

    /** 删除周计划项 */
    @DELETE("api/cookbook/meal-plans/{planId}")
    suspend fun deleteMealPlan(
        @Header("Authorization") token: String,
        @Path("planId") planId: Int
    ): Response<ApiResponse<Any>>

    // ==================== 定时器 ====================

    /** 获取定时器列表 */
    @GET("api/cookbook/timers")
    suspend fun getTimers(@Header("Authorization") token: String): Response<ApiResponse<List<TimerData>>>

    /** 添加定时器 */
    @POST("api/cookbook/timers")
    suspend fun addTimer(
        @Header("Authorization") token: String,
        @Body body: Map<String, Any>
    ): Response<ApiResponse<TimerData>>

    /** 更新定时器 */
    @PUT("api/cookbook/timers/{timerId}")
    suspend fun updateTimer(
        @Header("Authorization") token: String,
        @Path("timerId") timerId: Int,
        @Body body: Map<String, Any>
    ): Response<ApiResponse<TimerData>>

    /** 删除定时器 */
    @DELETE("api/cookbook/timers/{timerId}")
    suspend fun deleteTimer(
        @Header("Authorization") token: String,
        @Path("timerId") timerId: Int
    ): Response<ApiResponse<Any>>

    // ==================== 烹饪记录 ====================

    /** 获取烹饪记录（分页） */
    @GET("api/cookbook/cooking-records")
    suspend fun getCookingRecords(
        @Header("Authorization") token: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<ApiResponse<PageData<CookingRecord>>>

    /** 添加烹饪记录 */
    @POST("api/cookbook/cooking-records")
    suspend fun addCookingRecord(
        @Header("Authorization") token: String,
        @Body body: Map<String, Any>
    ): Response<ApiResponse<CookingRecord>>

    /**
     * A companion object on the interface lets callers write ApiService.getAuthHeader() without an
     * instance. This matters because Retrofit generates the implementation of the interface, and
     * this helper keeps no state of its own.
     */
    companion object {

        /** 构建带 Bearer 前缀的 Authorization 头 */
        fun getAuthHeader(): String {
            // The token is read from UserManager on every call and not cached here, so a header
            // built after login or logout matches the token UserManager holds at that moment.
            val token = UserManager.getToken()
            // Example: a stored token "abc123" yields "Bearer abc123". An empty stored token
            // yields "" rather than "Bearer " followed by nothing, so callers can test for an
            // empty result to tell that no token is held.
            return if (token.isNotEmpty()) "Bearer $token" else ""
        }
    }
}
