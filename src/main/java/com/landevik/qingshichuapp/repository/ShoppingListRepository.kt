package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import kotlinx.coroutines.withContext
import w1.y

/**
 * 购物清单Repository
 * 处理购物清单相关的网络请求
 */
class ShoppingListRepository {
    private val apiService: ApiService = ApiClient.apiService

    // ==================== 网络API操作 ====================

    /**
     * 获取购物清单
     */
    suspend fun getShoppingList(): Result<List<ShoppingItem>> = withContext(y.b) {
        ApiClient.safeApiCall {
            apiService.getShoppingList()
        }
    }

    /**
     * 添加购物清单项
     */
    suspend fun addItem(
        name: String,
        amount: String,
        category: String,
        fromRecipe: String
    ): Result<ShoppingItem> = withContext(y.b) {
        // Positional order must match AddShoppingItemRequest's constructor. Because all four are
        // Strings, a swap still compiles.
        val request = AddShoppingItemRequest(name, amount, category, fromRecipe)
        ApiClient.safeApiCall {
            apiService.addShoppingItem(request)
        }
    }

    /**
     * 更新购物清单项
     */
    suspend fun updateItem(itemId: String, checked: Boolean): Result<ShoppingItem> = withContext(y.b) {
        // Only checked goes in the request body. itemId is passed separately to identify the item.
        val request = UpdateShoppingItemRequest(checked)
        ApiClient.safeApiCall {
            apiService.updateShoppingItem(itemId, request)
        }
    }

    /**
     * 删除购物清单项
     */
    suspend fun deleteItem(itemId: String): Result<Unit> = withContext(y.b) {
        ApiClient.safeApiCall {
            apiService.deleteShoppingItem(itemId)
        }
    }

    /**
     * 清空购物清单
     */
    suspend fun clearList(clearChecked: Boolean): Result<Unit> = withContext(y.b) {
        ApiClient.safeApiCall {
            // clearChecked is passed through unchanged. Its meaning is decided by the service
            // call.
            apiService.clearShoppingList(clearChecked)
        }
    }
}
