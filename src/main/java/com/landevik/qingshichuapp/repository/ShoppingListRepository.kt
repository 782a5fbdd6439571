/*
 * Runs shopping-list operations on the IO dispatcher and returns each outcome as a Result. Every
 * public method builds a call object from its arguments plus this repository instance, invokes it,
 * and passes that invocation to ApiClient.safeApiCall. The methods share no mutable state, so they
 * need no call order.
 */
package com.landevik.qingshichuapp.repository

import com.landevik.qingshichuapp.data.model.ShoppingItem
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 购物清单Repository
 * 处理购物清单相关的网络请求
 */
class ShoppingListRepository {
    /**
     * Taken from ApiClient once, when the repository is created. Being internal, it can be read by
     * any code in the same module.
     */
    internal val apiService: ApiService = ApiClient.apiService

    // ==================== 网络API操作 ====================

    /**
     * 获取购物清单
     */
    suspend fun getShoppingList(): Result<List<ShoppingItem>> = withContext(Dispatchers.IO) {
        ApiClient.safeApiCall {
            GetShoppingListCall(this@ShoppingListRepository)()
        }
    }

    /**
     * 添加购物清单项
     */
    suspend fun addItem(
        name: String,
        amount: String,
        category: String,
        fromRecipe: String?
    ): Result<ShoppingItem> = withContext(Dispatchers.IO) {
        // Positional order must match AddShoppingItemCall's constructor. Because the
        // first three are Strings, a swap still compiles.
        val request = AddShoppingItemCall(name, amount, category, fromRecipe, this@ShoppingListRepository)
        // Unlike the list, delete and clear methods, this builds the request before safeApiCall,
        // so only its invocation runs inside the wrapper.
        ApiClient.safeApiCall {
            request()
        }
    }

    /**
     * 更新购物清单项
     */
    suspend fun updateItem(itemId: String, checked: Boolean): Result<ShoppingItem> = withContext(Dispatchers.IO) {
        // Built outside safeApiCall, like in addItem.
        val request = UpdateShoppingItemCall(itemId, checked, this@ShoppingListRepository)
        ApiClient.safeApiCall {
            request()
        }
    }

    /**
     * 删除购物清单项
     */
    suspend fun deleteItem(itemId: String): Result<String> = withContext(Dispatchers.IO) {
        ApiClient.safeApiCall {
            DeleteShoppingItemCall(itemId, this@ShoppingListRepository)()
        }
    }

    /**
     * 清空购物清单
     */
    suspend fun clearList(clearChecked: Boolean): Result<String> = withContext(Dispatchers.IO) {
        ApiClient.safeApiCall {
            // The clearChecked flag is passed through unchanged, and ClearShoppingListCall decides
            // what it selects.
            ClearShoppingListCall(clearChecked, this@ShoppingListRepository)()
        }
    }
}
