/*
 * Shows the user's profile screen: it inflates the layout, sends button clicks to callbacks set by
 * the host, switches between a favorites tab and a tools tab, and lists favorite recipes filtered
 * by a chosen category. Counts and favorites come from LiveData in ProfileViewModel, which is
 * reloaded on every onResume; the nickname comes from UserManager. Two pieces of state are shared:
 * activeCategory, which filterFavorites reads, and the view binding, which exists only between
 * onCreateView and onDestroyView. Whenever the favorites LiveData changes or a category is picked,
 * updateFavoritesList runs the filter again.
 */
package com.landevik.qingshichuapp.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.databinding.FragmentProfileBinding
import com.landevik.qingshichuapp.ui.home.HomeRecipeAdapter
import com.landevik.qingshichuapp.util.ToastUtils

class ProfileFragment : Fragment() {
    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so every binding access must
     * happen while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the fragment, not its view, so loaded data survives view recreation while the
     * binding does not.
     */
    val viewModel: ProfileViewModel by viewModels()
    private lateinit var favoritesAdapter: HomeRecipeAdapter
    /**
     * Assigned in setupViews; selectTab posts a scroll on it, so setupViews must run before any
     * tab is selected.
     */
    private lateinit var scrollContainer: NestedScrollView

    // 当前激活的标签
    private var activeTab = "favorites"
    /**
     * Read by filterFavorites; starting at "all" shows every favorite until a category is clicked.
     */
    private var activeCategory = "all"

    // 对外接口
    var onRecipeClick: ((Recipe) -> Unit)? = null
    /**
     * All callbacks are nullable and read at click time, so a null callback makes its click do
     * nothing and one assigned later still takes effect.
     */
    var onNavigateHome: (() -> Unit)? = null
    var onShoppingListClick: (() -> Unit)? = null
    var onAchievementsClick: (() -> Unit)? = null
    var onCookingTimerClick: (() -> Unit)? = null
    var onMealPlannerClick: (() -> Unit)? = null
    var onSettingsClick: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentProfileBinding.bind(
            inflater.inflate(LayoutIds.fragment_profile, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone while the fragment itself may stay alive,
        // for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupTabs()
        setupCategories()
        // Must come before observeViewModel, because the favorites observer calls
        // updateFavoritesList, which uses the lateinit favoritesAdapter.
        setupRecyclerView()
        observeViewModel()
        // Phone is read at view creation and again by refreshUserDataSafely() (after a login).
        updateUserInfo()
        // 数据加载由onResume统一处理
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so counts and favorites refresh when the user returns from another
        // screen.
        viewModel.loadUserData()
    }

    private fun setupViews() {
        // 滚动容器
        scrollContainer = binding.root.findViewById(ViewIds.scroll_container)

        binding.btnShoppingList.setOnClickListener {
            onShoppingListClick?.invoke()
        }

        // 厨房工具区域点击事件
        binding.btnAchievements.setOnClickListener {
            onAchievementsClick?.invoke()
        }

        binding.btnCookingTimer.setOnClickListener {
            onCookingTimerClick?.invoke()
        }

        binding.btnMealPlanner.setOnClickListener {
            onMealPlannerClick?.invoke()
        }

        binding.btnGoDiscover.setOnClickListener {
            onNavigateHome?.invoke()
        }

        binding.btnSettings.setOnClickListener {
            onSettingsClick?.invoke()
        }
    }

    private fun setupTabs() {
        binding.tabFavorites.setOnClickListener {
            selectTab("favorites")
        }

        binding.tabTools.setOnClickListener {
            selectTab("tools")
        }
    }

    private fun setupCategories() {
        binding.categoryAll.setOnClickListener {
            selectCategory("all")
        }

        binding.categoryHome.setOnClickListener {
            selectCategory("home")
        }

        binding.categoryHealthy.setOnClickListener {
            selectCategory("healthy")
        }

        binding.categoryDessert.setOnClickListener {
            selectCategory("dessert")
        }
    }

    private fun setupRecyclerView() {
        // The lambda reads onRecipeClick at click time rather than capturing its current value.
        favoritesAdapter = HomeRecipeAdapter { recipe ->
            onRecipeClick?.invoke(recipe)
        }

        binding.favoritesList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = favoritesAdapter
        }
    }

    private fun observeViewModel() {
        // A null profile leaves the previously shown counts in place.
        viewModel.userProfile.observe(viewLifecycleOwner) { profile ->
            if (profile != null) {
                binding.recipesCount.text = profile.totalRecipesCooked.toString()
                binding.medalsCount.text = profile.totalMedals.toString()
            }
        }

        viewModel.favorites.observe(viewLifecycleOwner) { favorites ->
            binding.favoritesCount.text = favorites.size.toString()
            updateFavoritesList()
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            // 可以在这里添加加载状态的UI处理
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                ToastUtils.showShort(requireContext(), error)
                // Clearing after the toast stops LiveData from delivering the same message again
                // to a new observer, for example after the view is recreated.
                viewModel.clearError()
            }
        }
    }

    private fun updateUserInfo() {
        val phone = UserManager.getUserPhone()
        // An empty phone falls back to a fixed default nickname.
        if (phone.isNotEmpty()) {
            binding.userNickname.text = maskPhoneNumber(phone)
        } else {
            binding.userNickname.text = "美食爱好者"
        }
    }

    /**
     * 隐藏手机号中间四位数字
     */
    private fun maskPhoneNumber(phone: String): String {
        // Keeps the first three characters and everything from index seven on, e.g. "12345678901"
        // becomes "123****8901"; strings shorter than 11 characters are returned unmasked.
        return if (phone.length >= 11) {
            "${phone.substring(0, 3)}****${phone.substring(7)}"
        } else {
            phone
        }
    }

    private fun selectTab(tab: String) {
        activeTab = tab

        // Any value other than "favorites" selects the tools tab.
        if (tab == "favorites") {
            binding.tabFavorites.setBackgroundResource(DrawableIds.bg_tab_selected)
            binding.tabTools.setBackgroundResource(DrawableIds.bg_tab_unselected)
            binding.contentFavorites.visibility = View.VISIBLE
            binding.contentTools.visibility = View.GONE
        } else {
            binding.tabFavorites.setBackgroundResource(DrawableIds.bg_tab_unselected)
            binding.tabTools.setBackgroundResource(DrawableIds.bg_tab_selected)
            binding.contentFavorites.visibility = View.GONE
            binding.contentTools.visibility = View.VISIBLE
        }

        // Posting defers the scroll until after the layout pass caused by the visibility change,
        // so fullScroll measures the newly shown content.
        scrollContainer.post {
            scrollContainer.fullScroll(View.FOCUS_UP)
        }
    }

    private fun selectCategory(category: String) {
        activeCategory = category

        // Rebuilt on each call from the current binding, so it always holds the views of the live
        // layout.
        val categoryMap = mapOf(
            binding.categoryAll to "all",
            binding.categoryHome to "home",
            binding.categoryHealthy to "healthy",
            binding.categoryDessert to "dessert"
        )

        // Exactly one chip is highlighted when category is one of the four keys; any other value
        // leaves all four unhighlighted.
        categoryMap.forEach { (view, categoryValue) ->
            if (categoryValue == category) {
                view.setBackgroundResource(DrawableIds.bg_category_tag_selected)
            } else {
                view.setBackgroundResource(DrawableIds.bg_category_tag)
            }
        }

        // Applies the new category to the current favorites right away, without reloading from the
        // ViewModel.
        updateFavoritesList()
    }

    private fun updateFavoritesList() {
        // A null value, before the first load arrives, is treated as an empty list.
        val favorites = viewModel.favorites.value ?: emptyList()
        val filteredFavorites = filterFavorites(favorites)

        if (filteredFavorites.isEmpty()) {
            binding.favoritesList.visibility = View.GONE
            binding.emptyFavorites.visibility = View.VISIBLE
            // Tells apart having no favorites at all from having favorites that the category
            // filter excludes.
            binding.emptyTitle.text = if (favorites.isEmpty()) "还没有收藏菜谱" else "该分类下没有收藏"
            binding.emptySubtitle.text = if (favorites.isEmpty()) "浏览菜谱时点击爱心图标收藏" else "试试其他分类看看"
        } else {
            binding.favoritesList.visibility = View.VISIBLE
            binding.emptyFavorites.visibility = View.GONE

            // Only reached when the list is non-empty; in the empty branch the adapter keeps its
            // previous list but is hidden.
            favoritesAdapter.submitList(filteredFavorites)
        }
    }

    private fun filterFavorites(favorites: List<Recipe>): List<Recipe> {
        // A recipe matches if its category equals the fixed name or any tag contains one of the
        // keywords as a substring, so one recipe can fall under several categories; an unknown
        // category shows everything.
        return when (activeCategory) {
            "all" -> favorites
            "home" -> favorites.filter {
                it.category == "家常菜" || it.tags.any { tag ->
                    tag.contains("家常") || tag.contains("下饭")
                }
            }
            "healthy" -> favorites.filter {
                it.category == "健康减脂" || it.tags.any { tag ->
                    tag.contains("减脂") || tag.contains("健康") ||
                    tag.contains("低卡") || tag.contains("轻食")
                }
            }
            "dessert" -> favorites.filter {
                it.category == "烘焙甜点" || it.tags.any { tag ->
                    tag.contains("甜点") || tag.contains("烘焙") ||
                    tag.contains("蛋糕") || tag.contains("饼干")
                }
            }
            else -> favorites
        }
    }

    /**
     * 安全刷新用户数据
     */
    fun refreshUserDataSafely() {
        // 检查Fragment是否已添加到Activity并且未被分离
        if (isAdded && !isDetached) {
            // Updates the nickname immediately from UserManager and then reloads counts and
            // favorites through the observers.
            updateUserInfo()
            viewModel.loadUserData()
        }
    }

    companion object {
        /**
         * Each static entry point takes the fragment and the clicked view and has the same effect
         * as the matching listener set in setupViews, setupTabs or setupCategories.
         */
        @JvmStatic fun onCategoryAllClick(f: ProfileFragment, v: View) { f.selectCategory("all") }
        @JvmStatic fun onCategoryHomeClick(f: ProfileFragment, v: View) { f.selectCategory("home") }
        @JvmStatic fun onCategoryHealthyClick(f: ProfileFragment, v: View) { f.selectCategory("healthy") }
        @JvmStatic fun onCategoryDessertClick(f: ProfileFragment, v: View) { f.selectCategory("dessert") }
        @JvmStatic fun onFavoritesTabClick(f: ProfileFragment, v: View) { f.selectTab("favorites") }
        @JvmStatic fun onToolsTabClick(f: ProfileFragment, v: View) { f.selectTab("tools") }
        @JvmStatic fun onSettingsClicked(f: ProfileFragment, v: View) { f.onSettingsClick?.invoke() }
        @JvmStatic fun onNavigateHomeClicked(f: ProfileFragment, v: View) { f.onNavigateHome?.invoke() }
        @JvmStatic fun onShoppingListClicked(f: ProfileFragment, v: View) { f.onShoppingListClick?.invoke() }
        @JvmStatic fun onMealPlannerClicked(f: ProfileFragment, v: View) { f.onMealPlannerClick?.invoke() }
        @JvmStatic fun onCookingTimerClicked(f: ProfileFragment, v: View) { f.onCookingTimerClick?.invoke() }
        @JvmStatic fun onAchievementsClicked(f: ProfileFragment, v: View) { f.onAchievementsClick?.invoke() }
    }
}
