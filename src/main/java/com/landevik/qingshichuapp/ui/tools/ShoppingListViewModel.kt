/*
 * Holds the shopping list shown by the UI and keeps it in step with ShoppingListRepository. Each
 * change (add, toggle, delete, clear, load) starts a coroutine in viewModelScope. On success it
 * edits the local _items list; on failure it writes the message to _error instead. Each request
 * sets _loading to true and clears _error, then sets _loading back to false once the result is
 * handled. Construction triggers loadFromServer, and the count helpers read the current _items
 * value synchronously.
 */
package com.landevik.qingshichuapp.ui.tools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.ShoppingItem
import com.landevik.qingshichuapp.repository.ShoppingListRepository
import kotlinx.coroutines.launch

class ShoppingListViewModel : ViewModel() {

    private val repository = ShoppingListRepository()

    private val _items = MutableLiveData<List<ShoppingItem>>(emptyList())
    val items: LiveData<List<ShoppingItem>> = _items

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    init {
        loadFromServer()
    }

    companion object {
        /**
         * Maps each category name to an (icon, hex colour) pair. getColor and getIcon match on the
         * exact name and fall back to the same icon and colour as 其他, so unknown categories look
         * like 其他.
         */
        val CATEGORY_DEFINITIONS = listOf(
            "蔬菜" to ("🥬" to "#78A84F"),
            "肉类" to ("🥩" to "#FF7A3D"),
            "调味料" to ("🧂" to "#F59E0B"),
            "主食" to ("🍚" to "#60A5FA"),
            "水果" to ("🍎" to "#EC4899"),
            "其他" to ("📦" to "#8B7355")
        )

        fun getColor(category: String): String {
            return CATEGORY_DEFINITIONS.find { it.first == category }?.second?.second ?: "#8B7355"
        }

        fun getIcon(category: String): String {
            return CATEGORY_DEFINITIONS.find { it.first == category }?.second?.first ?: "📦"
        }
    }

    /**
     * Groups are checked in a fixed order and the first substring match wins, so order settles
     * overlaps. For example, "鸡蛋" becomes 肉类 through 鸡, "鸡精" skips 肉类 and lands in 调味料, and "番茄酱"
     * matches 番茄 and becomes 蔬菜 before any seasoning is checked.
     */
    private fun inferCategory(name: String): String {
        val vegetables = listOf("西兰花", "番茄", "土豆", "胡萝卜", "黄瓜", "白菜", "青菜", "菠菜", "生菜", "洋葱", "青椒", "茄子")
        for (v in vegetables) if (name.contains(v)) return "蔬菜"
        val meats = listOf("鸡", "猪", "牛", "羊", "鱼", "虾", "肉", "蛋")
        for (m in meats) if (name.contains(m) && !name.contains("鸡精")) return "肉类" // 鸡精 is a seasoning
        val seasonings = listOf("盐", "糖", "酱油", "醋", "油", "料酒", "生抽", "老抽", "蚝油", "味精", "鸡精", "葱", "姜", "蒜")
        for (s in seasonings) if (name.contains(s)) return "调味料"
        val staples = listOf("米", "面", "面粉", "面条", "馒头", "面包")
        for (st in staples) if (name.contains(st)) return "主食"
        val fruits = listOf("苹果", "香蕉", "橙子", "葡萄", "梨", "西瓜")
        for (f in fruits) if (name.contains(f)) return "水果"
        return "其他"
    }

    /**
     * Sends one addItem request per ingredient, using the recipe title as fromRecipe and inferring
     * the category from the ingredient name.
     */
    fun addFromRecipes(recipes: List<Pair<String, List<Pair<String, String>>>>) {
        for ((recipeTitle, ingredients) in recipes) {
            for ((name, quantity) in ingredients) {
                addItem(name, quantity, inferCategory(name), recipeTitle)
            }
        }
    }

    fun addItem(name: String, amount: String, category: String, fromRecipe: String? = null) {
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            repository.addItem(name, amount, category, fromRecipe).fold(
                onSuccess = { item ->
                    _items.value = (_items.value ?: emptyList()) + item
                },
                onFailure = { e -> _error.value = e.message ?: "添加失败" }
            )
            _loading.value = false
        }
    }

    fun toggleCheck(id: String) {
        // The item is looked up before launching, so an unknown id returns without making a
        // request. The flipped value comes from this snapshot.
        val item = _items.value?.find { it.id == id } ?: return
        val newChecked = !item.checked
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            repository.updateItem(id, newChecked).fold(
                onSuccess = { updated ->
                    _items.value = _items.value?.map { if (it.id == id) it.copy(checked = newChecked) else it }
                },
                onFailure = { e -> _error.value = e.message ?: "更新失败" }
            )
            _loading.value = false
        }
    }

    fun deleteItem(id: String) {
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            repository.deleteItem(id).fold(
                onSuccess = {
                    _items.value = (_items.value ?: emptyList()).filter { it.id != id }
                },
                onFailure = { e -> _error.value = e.message ?: "删除失败" }
            )
            _loading.value = false
        }
    }

    fun clearChecked() {
        // Returns with no request if the list is null or nothing is checked. The ids are not
        // passed to clearList(true); on success, the local filter drops every item that is checked
        // at that moment.
        val checkedIds = _items.value?.filter { it.checked }?.map { it.id } ?: return
        if (checkedIds.isEmpty()) return
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            repository.clearList(true).fold(
                onSuccess = {
                    _items.value = (_items.value ?: emptyList()).filter { !it.checked }
                },
                onFailure = { e -> _error.value = e.message ?: "清空失败" }
            )
            _loading.value = false
        }
    }

    fun clearAll() {
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            repository.clearList(false).fold(
                onSuccess = { _items.value = emptyList() },
                onFailure = { e -> _error.value = e.message ?: "清空失败" }
            )
            _loading.value = false
        }
    }

    fun loadFromServer() {
        // 未登录时跳过请求
        if (!UserManager.isLoggedIn()) {
            // When not logged in, no request is made: the list is emptied and a login prompt is
            // set as the error. This path also runs from init.
            _error.value = "请先登录后再查看购物清单"
            _items.value = emptyList()
            _loading.value = false
            return
        }
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            repository.getShoppingList().fold(
                onSuccess = { list -> _items.value = list },
                onFailure = { e -> _error.value = e.message ?: "加载失败" }
            )
            _loading.value = false
        }
    }

    fun getCheckedCount(): Int = _items.value?.count { it.checked } ?: 0

    /**
     * coerceAtLeast(0) keeps the result from going negative.
     */
    fun getUncheckedCount(): Int = (getTotalCount() - getCheckedCount()).coerceAtLeast(0)

    fun getTotalCount(): Int = _items.value?.size ?: 0

    fun getCategoryStats(): Map<String, Int> {
        // Items in categories 蔬菜, 蔬菜 and 水果 give {蔬菜=2, 水果=1}; a null list gives an empty map.
        return _items.value?.groupingBy { it.category }?.eachCount() ?: emptyMap()
    }

    /**
     * Lets the UI dismiss a message it has already shown.
     */
    fun clearError() { _error.value = null }
}
