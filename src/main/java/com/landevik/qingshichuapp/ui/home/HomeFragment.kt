/*
 * Shows the home screen: a search entry, a horizontal list of scene categories, a featured recipe
 * card and a vertical list of recommended recipes, with pull-to-refresh. User actions go two ways:
 * scene taps and refresh go to HomeViewModel, while recipe, search and "view all" taps go to
 * navigation callbacks that the host assigns. Every visible state comes from HomeViewModel
 * LiveData: scenes, selected scene, featured recipe, recommended recipes, loading flag and error
 * message. The view binding exists only from onCreateView until onDestroyView.
 */
package com.landevik.qingshichuapp.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.data.model.SceneCategory
import com.landevik.qingshichuapp.databinding.FragmentHomeBinding
import com.landevik.qingshichuapp.ui.components.SceneCategoryAdapter
import com.landevik.qingshichuapp.util.ToastUtils

/**
 * 首页 - 场景化食谱
 *
 * 功能：
 * - 搜索栏入口
 * - 场景分类选择
 * - 精选食谱大卡片
 * - 推荐食谱列表
 * - 下拉刷新
 */
class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so its data outlives a recreated view while the binding and
     * adapters are rebuilt.
     */
    private val viewModel: HomeViewModel by viewModels()

    // RecyclerView Adapters
    private lateinit var sceneCategoryAdapter: SceneCategoryAdapter
    private lateinit var featuredAdapter: HomeFeaturedAdapter
    private lateinit var recipeAdapter: HomeRecipeAdapter

    // 导航回调
    var onRecipeClick: ((Recipe) -> Unit)? = null
    /**
     * The host assigns these callbacks; while one is null, the matching click does nothing.
     */
    var onNavigateToSearch: (() -> Unit)? = null
    var onNavigateToChefRecommend: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // The observers use the lateinit adapters, so the adapters must be created first or an
        // UninitializedPropertyAccessException is thrown.
        setupRecyclerViews()
        observeViewModel()
    }

    /**
     * 设置视图和点击事件
     */
    private fun setupViews() {
        // 搜索栏点击
        binding.searchBar.setOnClickListener { onNavigateToSearch?.invoke() }

        // 更多按钮点击
        binding.btnViewAll.setOnClickListener { onNavigateToChefRecommend?.invoke() }

        // 下拉刷新
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is not stopped here; the isLoading observer turns it off once the view
            // model reports it is done.
            viewModel.refresh()
        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerViews() {
        // 场景分类列表（水平）
        sceneCategoryAdapter = SceneCategoryAdapter { scene ->
            viewModel.selectScene(scene)
        }
        binding.sceneRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = sceneCategoryAdapter
        }

        // 精选食谱大卡片
        featuredAdapter = HomeFeaturedAdapter { recipe ->
            onRecipeClick?.invoke(recipe)
        }
        binding.featuredRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = featuredAdapter
            // With nested scrolling off, this list does not pass its scroll events to a
            // nested-scrolling parent.
            isNestedScrollingEnabled = false
        }

        // 食谱列表（垂直）
        recipeAdapter = HomeRecipeAdapter { recipe ->
            onRecipeClick?.invoke(recipe)
        }
        binding.recipeRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recipeAdapter
            isNestedScrollingEnabled = false
        }
    }

    /**
     * 观察ViewModel数据变化
     */
    private fun observeViewModel() {
        // 精选食谱
        viewModel.featuredRecipe.observe(viewLifecycleOwner) { recipe ->
            if (recipe != null) {
                featuredAdapter.setRecipe(recipe)
                binding.featuredRecycler.visibility = View.VISIBLE
            } else {
                featuredAdapter.setRecipe(null)
                // GONE rather than INVISIBLE, so the empty card takes no space.
                binding.featuredRecycler.visibility = View.GONE
            }
        }

        // 推荐食谱列表
        viewModel.recommendedRecipes.observe(viewLifecycleOwner) { recipes ->
            recipeAdapter.submitList(recipes)
            // An empty list swaps the list and count tag for the empty state; for example, five
            // recipes show the list and the tag "5道精选".
            if (recipes.isEmpty()) {
                binding.emptyState.visibility = View.VISIBLE
                binding.recipeRecyclerView.visibility = View.GONE
                binding.recipeCountTag.visibility = View.GONE
            } else {
                binding.emptyState.visibility = View.GONE
                binding.recipeRecyclerView.visibility = View.VISIBLE
                binding.recipeCountTag.visibility = View.VISIBLE
                binding.recipeCountTag.text = "${recipes.size}道精选"
            }
        }

        // 场景列表
        viewModel.scenes.observe(viewLifecycleOwner) { scenes ->
            sceneCategoryAdapter.submitList(scenes)
            // 显示第一个场景的标题
            if (scenes.isNotEmpty()) {
                // Each new scenes list resets the title to its first entry, even when another
                // scene is selected; the selectedScene observer sets it again when it fires.
                updateRecipeListTitle(scenes[0])
            }
        }

        // 选中的场景
        viewModel.selectedScene.observe(viewLifecycleOwner) { scene ->
            if (scene != null) {
                // The highlight falls back to position 0 while the scenes LiveData has no value
                // yet.
                updateRecipeListTitle(scene)
                // 高亮正在显示菜谱的场景（下拉刷新后回到第一个）
                sceneCategoryAdapter.setSelectedPosition(viewModel.scenes.value?.indexOf(scene) ?: 0)
            }
        }

        // 加载状态
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.swipeRefresh.isRefreshing = isLoading
        }

        // 错误消息
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                ToastUtils.showShort(requireContext(), error)
                // Clearing the error stops the same toast from showing again when the observer
                // re-delivers the value, for example after the view is recreated.
                viewModel.clearError()
            }
        }
    }

    /**
     * 更新食谱列表标题
     */
    private fun updateRecipeListTitle(scene: SceneCategory) {
        binding.recipeListTitle.text = scene.name
        // A scene with no description gets an empty subtitle rather than keeping the previous
        // scene's text.
        binding.recipeListSubtitle.text = scene.description ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here so that destroyed
        // views are not held.
        _binding = null
    }

    companion object {
        @JvmStatic fun onSearchClick(f: HomeFragment, v: View) { f.onNavigateToSearch?.invoke() }
        @JvmStatic fun onChefRecommendClick(f: HomeFragment, v: View) { f.onNavigateToChefRecommend?.invoke() }
    }
}
