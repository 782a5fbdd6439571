/*
 * Shows the category screen as one list of grouped sections fed by CategoryViewModel.
 * onViewCreated wires the list, the search bar and pull-to-refresh, then observes groups, loading
 * state and errors. Clicks leave the fragment only through the two callbacks the host sets. The
 * swipe spinner and the empty view follow loading state, and each error is shown once as a toast.
 */
package com.landevik.qingshichuapp.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.data.model.CookbookCategory
import com.landevik.qingshichuapp.util.ToastUtils

/**
 * 分类页：按板块展示菜系分类
 */
class CategoryFragment : Fragment() {

    private val viewModel: CategoryViewModel by viewModels()

    /**
     * These callbacks are plain fields, not saved state. After the system recreates the fragment
     * they are null until the host sets them again, and clicks do nothing until then.
     */
    private var onCategoryClick: ((CookbookCategory) -> Unit)? = null
    private var onNavigateToSearch: (() -> Unit)? = null

    fun setOnCategoryClick(listener: (CookbookCategory) -> Unit) {
        onCategoryClick = listener
    }

    fun setOnNavigateToSearch(listener: () -> Unit) {
        onNavigateToSearch = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_category, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh)
        val emptyView = view.findViewById<View>(ViewIds.empty_view)
        // The lambda reads onCategoryClick at click time, so a listener set after the view exists
        // still receives clicks.
        val sectionAdapter = CategorySectionAdapter(requireContext()) { category ->
            onCategoryClick?.invoke(category)
        }
        view.findViewById<RecyclerView>(ViewIds.category_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = sectionAdapter
        }
        view.findViewById<View>(ViewIds.search_bar).setOnClickListener { onNavigateToSearch?.invoke() }
        // A pull only asks the view model to refresh; the spinner is turned off by the isLoading
        // observer, not here.
        swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        viewModel.categoryGroups.observe(viewLifecycleOwner) { groups ->
            sectionAdapter.submitList(groups)
        }
        // The empty view is recomputed only when isLoading emits, from whatever categoryGroups
        // holds at that moment.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            swipeRefresh.isRefreshing = isLoading
            // 加载结束仍无分类时显示空状态
            emptyView.visibility =
                if (!isLoading && viewModel.categoryGroups.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // Only non-null errors are shown, and each toast is followed by clearError on the view
        // model.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                ToastUtils.showShort(requireContext(), error)
                viewModel.clearError()
            }
        }
    }
}
