/*
 * Lists one category's recipes, loading pages as the list is scrolled. newInstance stores the
 * category id and name as arguments. onViewCreated reads them back, builds the list and observers,
 * and hands the category to CategoryRecipesViewModel only when it has none yet. The view model's
 * recipes, total, refresh and loading state, and errors drive the adapter, the title, the spinner,
 * the footer and the empty view. Back and recipe clicks go to callbacks the host sets.
 */
package com.landevik.qingshichuapp.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.data.model.CookbookCategory
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.ui.components.RecipeListCardAdapter
import com.landevik.qingshichuapp.util.ToastUtils

/**
 * 分类菜谱列表页（分页加载）
 */
class CategoryRecipesFragment : Fragment() {

    private val viewModel: CategoryRecipesViewModel by viewModels()

    /**
     * Not saved with the fragment; after recreation these stay null until the host calls the
     * setters again.
     */
    private var onBack: (() -> Unit)? = null
    private var onRecipeClick: ((Recipe) -> Unit)? = null

    fun setOnBack(listener: () -> Unit) {
        onBack = listener
    }

    fun setOnRecipeClick(listener: (Recipe) -> Unit) {
        onRecipeClick = listener
    }

    companion object {
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_CATEGORY_NAME = "categoryName"

        /**
         * The other category fields are dropped here; onViewCreated rebuilds a category from just
         * these two values.
         */
        fun newInstance(category: CookbookCategory): CategoryRecipesFragment {
            val fragment = CategoryRecipesFragment()
            val args = Bundle()
            // CookbookCategory is not Parcelable, so only the id and name are kept in arguments.
            args.putString(ARG_CATEGORY_ID, category.id)
            args.putString(ARG_CATEGORY_NAME, category.name)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_category_recipes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, for example when created without newInstance, both values fall back
        // to empty strings instead of throwing.
        val categoryId = arguments?.getString(ARG_CATEGORY_ID) ?: ""
        val categoryName = arguments?.getString(ARG_CATEGORY_NAME) ?: ""
        val titleText = view.findViewById<TextView>(ViewIds.toolbar_title)
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh)
        val footerLoading = view.findViewById<View>(ViewIds.footer_loading)
        val emptyView = view.findViewById<View>(ViewIds.empty_view)
        // The plain name shows until total emits. For example, name 川菜 and total 12 become 川菜 ·
        // 共12道.
        titleText.text = categoryName

        view.findViewById<View>(ViewIds.btn_back).setOnClickListener { onBack?.invoke() }
        swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        val recipeAdapter = RecipeListCardAdapter { recipe -> onRecipeClick?.invoke(recipe) }
        view.findViewById<RecyclerView>(ViewIds.recipes_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recipeAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // 滑到底部且还有更多时加载下一页
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && viewModel.hasMore.value == true) {
                        viewModel.loadMore()
                    }
                }
            })
        }

        viewModel.recipes.observe(viewLifecycleOwner) { recipes ->
            recipeAdapter.submitList(recipes)
        }
        viewModel.total.observe(viewLifecycleOwner) { total ->
            titleText.text = "$categoryName · 共${total}道"
        }
        // Two indicators are kept apart: isRefreshing drives the pull spinner, while isLoading
        // drives the footer and the empty view.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            swipeRefresh.isRefreshing = isRefreshing
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            footerLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            // This reads recipes.value at the moment isLoading changes, so the empty view shows
            // only once loading ends with no recipes.
            emptyView.visibility =
                if (!isLoading && viewModel.recipes.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                ToastUtils.showShort(requireContext(), error)
                viewModel.clearError()
            }
        }

        // 视图重建时ViewModel已持有分类，不重复加载
        if (viewModel.category.value == null) {
            // Only the id and name are real here; the remaining constructor arguments are nulls
            // and zeros.
            viewModel.setCategory(CookbookCategory(categoryId, categoryName, null, null, null, 0, 0))
        }
    }
}
