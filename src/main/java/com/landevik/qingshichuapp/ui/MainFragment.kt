/*
 * Hosts a bottom-navigation shell that keeps four tab fragments alive in one container, switching
 * between them by show and hide rather than replacing them, and pushes detail, search, login and
 * tool screens on top of the current tab as back-stack transactions. Tab fragments are built
 * lazily, reuse any instance the child FragmentManager restored under its class-name tag, and get
 * their click callbacks wired when first built. activeFragment is the shared state: switchFragment
 * sets it, onViewStateRestored rebuilds it from the restored navigation selection, and each show
 * method hides it before adding its page. The item listener must be installed before
 * selectedItemId is assigned, since assigning that id is what drives tab switches.
 */
package com.landevik.qingshichuapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.databinding.FragmentMainBinding
import com.landevik.qingshichuapp.ui.category.CategoryFragment
import com.landevik.qingshichuapp.ui.category.CategoryRecipesFragment
import com.landevik.qingshichuapp.ui.home.HomeFragment
import com.landevik.qingshichuapp.ui.ingredients.IngredientsFragment
import com.landevik.qingshichuapp.ui.login.LoginFragment
import com.landevik.qingshichuapp.ui.profile.ProfileFragment
import com.landevik.qingshichuapp.ui.profile.SettingsFragment
import com.landevik.qingshichuapp.ui.recipe.RecipeDetailFragment
import com.landevik.qingshichuapp.ui.recipe.RecipeDetailViewModel
import com.landevik.qingshichuapp.ui.search.SearchFragment
import com.landevik.qingshichuapp.ui.tools.AchievementsFragment
import com.landevik.qingshichuapp.ui.tools.CookingTimerFragment
import com.landevik.qingshichuapp.ui.tools.MealPlannerFragment
import com.landevik.qingshichuapp.ui.tools.ShoppingListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainFragment : Fragment() {

    private var _binding: FragmentMainBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel: MainFragmentViewModel by viewModels()

    
    // 共享的RecipeDetailViewModel
    private val recipeDetailViewModel: RecipeDetailViewModel by activityViewModels()
    
    // 缓存Fragment实例，避免重复创建
    private val homeFragment by lazy { 
        (restoredTab<HomeFragment>() ?: HomeFragment()).apply {
            // A restored tab is a new object built by the FragmentManager, so its callbacks are
            // unset and must be assigned here whether the instance was restored or freshly made.
            onRecipeClick = { recipe ->
                showRecipeDetail(recipe.id)
            }
            onNavigateToSearch = {
                showSearch()
            }
            onNavigateToChefRecommend = {
                // 无操作
            }
        }
    }
    /**
     * handleAddIngredient and the login-for-ingredient flow call into this same cached instance,
     * so the dialog opens on the tab the user sees.
     */
    private val ingredientsFragment by lazy { 
        (restoredTab<IngredientsFragment>() ?: IngredientsFragment()).apply {
            onRecipeClick = { recipe ->
                showRecipeDetail(recipe.id)
            }
            onAddIngredientClick = {
                handleAddIngredient()
            }
        }
    }
    
    /**
     * Callbacks here go through setter methods rather than properties, but are wired once at
     * creation just like the other tabs.
     */
    private val categoryFragment by lazy { 
        (restoredTab<CategoryFragment>() ?: CategoryFragment()).apply {
            setOnCategoryClick { category ->
                showCategoryRecipes(category)
            }
            setOnNavigateToSearch {
                showSearch()
            }
        }
    }
    private val profileFragment by lazy { 
        (restoredTab<ProfileFragment>() ?: ProfileFragment()).apply {
            onRecipeClick = { recipe ->
                showRecipeDetail(recipe.id)
            }
            // Assigning selectedItemId fires the navigation listener, which calls
            // switchFragment(homeFragment); the tab switch happens through the listener, not
            // directly.
            onNavigateHome = {
                binding.bottomNavigation.selectedItemId = ViewIds.nav_home
            }
        }
    }
    
    /**
     * The tab currently shown, never an overlay page. It stays null until the first switchFragment
     * or a restore, and while null every show method returns without committing anything.
     */
    private var activeFragment: Fragment? = null

    // 重建后由FragmentManager恢复的Tab（按类名标记），取回它而不再新建
    private inline fun <reified T : Fragment> restoredTab(): T? = childFragmentManager.findFragmentByTag(T::class.java.name) as T?
    
    /**
     * 处理添加食材功能
     * 检查登录状态，未登录则跳转到登录页面
     */
    private fun handleAddIngredient() {
        // Ingredient adding needs a logged-in user; the other branch defers the dialog until a
        // login succeeds.
        if (com.landevik.qingshichuapp.data.local.UserManager.isLoggedIn()) {
            // 已登录，显示添加食材对话框
            ingredientsFragment.showAddIngredientDialog()
        } else {
            // 未登录，跳转到登录页面
            showLoginFragmentForAddIngredient()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built by hand: each required child is looked up, and the first one
        // missing ends in an exception naming it.
        val view = inflater.inflate(LayoutIds.fragment_main, container, false)
        // 查找必需的子视图，缺失时抛出异常
        var id = ViewIds.bottom_navigation
        // id holds whichever lookup runs last, so the error names the missing view: if
        // bottom_navigation is found but fragment_container is not, id has already moved to
        // fragment_container when the throw is reached.
        val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(view, id)
        if (bottomNavigation != null) {
            id = ViewIds.fragment_container
            if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
                // The container is only checked for presence; the binding receives the root, cast
                // to CoordinatorLayout, and the navigation view.
                _binding = FragmentMainBinding(view as CoordinatorLayout, bottomNavigation)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Must run before the selectedItemId assignment below, or selecting the home item would
        // reach no listener.
        setupBottomNavigation()
        
        // 默认显示主页Fragment（仅在首次加载时）
        if (savedInstanceState == null) {
            // If assigning the id on the next line fires the listener, switchFragment returns at
            // once because activeFragment is already homeFragment.
            switchFragment(homeFragment)
            binding.bottomNavigation.selectedItemId = ViewIds.nav_home
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A first launch is handled in onViewCreated; only recreation needs activeFragment
        // rebuilt.
        if (savedInstanceState == null) return
        // 重建后：底部导航已恢复选中项，其Tab即当前Tab（上面叠着页面时仍隐藏）；再选中一次以挂上回调
        val selected = binding.bottomNavigation.selectedItemId
        // Each getter goes through its lazy initializer, which picks up the restored instance by
        // tag, so activeFragment points at the fragment actually in the container.
        activeFragment = when (selected) {
            ViewIds.nav_ingredients -> ingredientsFragment
            ViewIds.nav_category -> categoryFragment
            ViewIds.nav_profile -> profileFragment
            else -> homeFragment
        }
        // Reselecting fires the listener, which re-wires the profile callbacks when profile is
        // chosen; switchFragment returns early since activeFragment already matches, so a restored
        // overlay page is not popped.
        binding.bottomNavigation.selectedItemId = selected
    }

    private fun setupBottomNavigation() {
        // Returning true marks the item as selected; returning false leaves the highlight on the
        // previously selected item.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                ViewIds.nav_home -> {
                    switchFragment(homeFragment)
                    true
                }
                ViewIds.nav_ingredients -> {
                    switchFragment(ingredientsFragment)
                    true
                }
                ViewIds.nav_category -> {
                    switchFragment(categoryFragment)
                    true
                }
                // The five tool callbacks are reassigned on every profile selection, including the
                // reselect made after recreation.
                ViewIds.nav_profile -> {
                    // 检查登录状态
                    if (com.landevik.qingshichuapp.data.local.UserManager.isLoggedIn()) {
                        // 已登录，显示个人中心
                        switchFragment(profileFragment)
                        // 设置个人中心的回调
                        profileFragment.onShoppingListClick = {
                            showShoppingList()
                        }
                        profileFragment.onMealPlannerClick = {
                            showMealPlanner()
                        }
                        profileFragment.onCookingTimerClick = {
                            showCookingTimer()
                        }
                        profileFragment.onAchievementsClick = {
                            showAchievements()
                        }
                        profileFragment.onSettingsClick = {
                            showSettings()
                        }
                        true
                    } else {
                        // 未登录，显示登录页面
                        showLoginFragment()
                        // activeFragment is unchanged, so the login page is added on top of
                        // whichever tab was showing.
                        false // 不切换到个人中心Tab
                    }
                }
                else -> false
            }
        }
    }
    
    /**
     * 显示登录页面（个人中心Tab）
     */
    private fun showLoginFragment() {
        val loginFragment = LoginFragment()
        // The login page is popped first, then selecting the profile item runs the listener again,
        // which now sees a logged-in user and switches tabs, popping any remaining back stack.
        loginFragment.onLoginSuccess = {
            // 登录成功后返回并切换到个人中心（选中个人中心Tab，同时设置其回调）
            childFragmentManager.popBackStack()
            binding.bottomNavigation.selectedItemId = ViewIds.nav_profile
            profileFragment.refreshUserDataSafely()
        }
        loginFragment.onBack = {
            childFragmentManager.popBackStack()
        }
        
        val transaction = childFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        
        // With no active tab the method returns before adding, so the transaction is dropped
        // uncommitted.
        transaction.hide(activeFragment ?: return)
        // Because the hide and the add share one back-stack entry, popBackStack reverses both,
        // removing the page and showing the tab again.
        transaction
            .add(ViewIds.fragment_container, loginFragment)
            .addToBackStack("login")
            .commit()
    }
    
    /**
     * 显示添加食材登录页面
     */
    private fun showLoginFragmentForAddIngredient() {
        val loginFragment = LoginFragment()
        // The login page is popped first so the dialog appears over the ingredients tab rather
        // than over the login page.
        loginFragment.onLoginSuccess = {
            // 登录成功后返回并显示添加食材对话框
            childFragmentManager.popBackStack()
            ingredientsFragment.showAddIngredientDialog()
        }
        loginFragment.onBack = {
            childFragmentManager.popBackStack()
        }
        
        val transaction = childFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        
        transaction.hide(activeFragment ?: return)
        transaction
            .add(ViewIds.fragment_container, loginFragment)
            .addToBackStack("login")
            .commit()
    }

    /**
     * 显示膳食计划Fragment
     */
    private fun showMealPlanner() {
        // Same overlay pattern as the other show methods: hide the active tab, add the page, and
        // let its back callback pop the entry.
        val mealPlannerFragment = MealPlannerFragment()
        mealPlannerFragment.setOnBackListener {
            childFragmentManager.popBackStack()
        }
        
        val transaction = childFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        
        transaction.hide(activeFragment ?: return)
        transaction
            .add(ViewIds.fragment_container, mealPlannerFragment)
            .addToBackStack("meal_planner")
            .commit()
    }
    
    /**
     * 显示成就Fragment
     */
    fun showAchievements() {
        // Reached from the profile tab's achievements callback and follows the same hide, add and
        // back-stack pattern.
        val achievementsFragment = AchievementsFragment()
        achievementsFragment.setOnBackListener {
            childFragmentManager.popBackStack()
        }
        
        val transaction = childFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        
        transaction.hide(activeFragment ?: return)
        transaction
            .add(ViewIds.fragment_container, achievementsFragment)
            .addToBackStack("achievements")
            .commit()
    }
    

    
    /**
     * Builds a list screen for one category; its recipe clicks open a detail page stacked on top
     * of it.
     */
    fun showCategoryRecipes(category: com.landevik.qingshichuapp.data.model.CookbookCategory) {
        val categoryRecipesFragment = CategoryRecipesFragment.newInstance(category).apply {
            // Inside apply the receiver is the new fragment, so the qualifier is needed to pop
            // this fragment's child stack instead of the new fragment's own.
            setOnBack {
                this@MainFragment.childFragmentManager.popBackStack()
            }
            setOnRecipeClick { recipe ->
                showRecipeDetail(recipe.id)
            }
        }
        
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            .hide(activeFragment ?: return)
            .add(ViewIds.fragment_container, categoryRecipesFragment)
            .addToBackStack("category_recipes")
            .commit()
    }
    
    
    /**
     * 显示食谱详情
     * @param recipeId 食谱ID
     */
    fun showRecipeDetail(recipeId: String) {
        // Leaving the detail page and changing a favorite both refresh profile data; touching
        // profileFragment here creates it lazily if the profile tab was never opened.
        val recipeDetailFragment = RecipeDetailFragment.newInstance(recipeId)
        recipeDetailFragment.onBack = {
            childFragmentManager.popBackStack()
            profileFragment.refreshUserDataSafely()
        }
        recipeDetailFragment.onFavoriteChanged = {
            profileFragment.refreshUserDataSafely()
        }

        val transaction = childFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        
        transaction.hide(activeFragment ?: return)
        transaction
            .add(ViewIds.fragment_container, recipeDetailFragment)
            .addToBackStack("recipe_detail")
            .commit()
    }
    /**
     * 显示设置Fragment
     */
    fun showSettings() {
        val settingsFragment = SettingsFragment()
        // Popping everything and switching to home returns from any depth; if home is already
        // active, switchFragment returns early and the id assignment re-selects home.
        settingsFragment.setOnBackToHome {
            // 清除所有fragment栈（包括设置fragment）
            childFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // 切换到首页fragment
            switchFragment(homeFragment)
            // 更新底部导航栏选中状态为首页
            binding.bottomNavigation.selectedItemId = ViewIds.nav_home
        }
        
        val transaction = childFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        
        transaction.hide(activeFragment ?: return)
        transaction
            .add(ViewIds.fragment_container, settingsFragment)
            .addToBackStack("settings")
            .commit()
    }
    /**
     * 显示搜索Fragment
     */
    fun showSearch() {
        val searchFragment = SearchFragment()
        searchFragment.setOnBack {
            childFragmentManager.popBackStack()
        }
        // Both the pop and the following commit are queued in order, so the search page is removed
        // before the detail page is added and back from detail lands on the tab.
        searchFragment.setOnRecipeClick { recipe ->
            // 先返回到MainFragment，然后显示食谱详情
            childFragmentManager.popBackStack()
            showRecipeDetail(recipe.id)
        }
        
        val transaction = childFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        
        transaction.hide(activeFragment ?: return)
        transaction
            .add(ViewIds.fragment_container, searchFragment)
            .addToBackStack("search")
            .commit()
    }
    
    /**
     * Reached from the profile tab's shopping list callback; its back callback pops this page's
     * entry.
     */
    fun showShoppingList() {
        val shoppingListFragment = ShoppingListFragment()
        shoppingListFragment.onBack = {
            childFragmentManager.popBackStack()
        }
        
        val transaction = childFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        
        transaction.hide(activeFragment ?: return)
        transaction
            .add(ViewIds.fragment_container, shoppingListFragment)
            .addToBackStack("shopping_list")
            .commit()
    }
    /**
     * 切换Fragment
     * @param targetFragment 目标Fragment
     */
    private fun switchFragment(targetFragment: Fragment) {
        // Reselecting the current tab does nothing, so any page stacked on it stays open.
        if (activeFragment == targetFragment) return
        // 先关闭叠在当前Tab上的页面，否则返回时它会让旧Tab与新Tab同时显示
        childFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        
        // The pop above is queued ahead of this transaction, so overlays are cleared before tabs
        // are hidden or shown; tab switches themselves are not put on the back stack.
        val transaction = childFragmentManager.beginTransaction()
        
        // 隐藏当前Fragment
        activeFragment?.let { fragment ->
            if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        
        // 显示目标Fragment
        if (targetFragment.isAdded) {
            transaction.show(targetFragment)
        } else {
            // The class-name tag is what restoredTab looks up after recreation; without it a new
            // instance would be built next to the restored one.
            transaction.add(ViewIds.fragment_container, targetFragment, targetFragment.javaClass.name)
        }
        
        // 提交事务
        transaction.commit()
        
        // 更新活动Fragment
        activeFragment = targetFragment
    }

    /**
     * 显示计时器Fragment
     */
    private fun showCookingTimer() {
        // Reached from the profile tab's cooking timer callback and shown with the same fade
        // animations and back-stack entry as the other tools.
        val cookingTimerFragment = CookingTimerFragment()
        cookingTimerFragment.setOnBackListener {
            childFragmentManager.popBackStack()
        }
        
        val transaction = childFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        
        transaction.hide(activeFragment ?: return)
        transaction
            .add(ViewIds.fragment_container, cookingTimerFragment)
            .addToBackStack("cooking_timer")
            .commit()
    }
    


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone; the tab fragments and activeFragment are
        // kept for the next onCreateView.
        _binding = null
    }
}
