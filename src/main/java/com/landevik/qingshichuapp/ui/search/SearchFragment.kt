/*
 * Search page: the keyboard's search action and the companion's tag and recommendation handlers
 * each end in SearchViewModel.search. Observers set up in observeViewModel redraw the page from
 * the model's LiveData. showResults switches between a content section and the results section,
 * and the two HotRecipeAdapter instances fill the hot list and the results list. onViewCreated
 * binds searchInput and both adapters before calling observeViewModel, because the observers use
 * them.
 */
package com.landevik.qingshichuapp.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.ui.category.SharedClickListener
import com.landevik.qingshichuapp.util.ToastUtils

/**
 * 搜索页：搜索历史、热门推荐、热门菜谱、搜索结果
 */
class SearchFragment : Fragment() {

    /**
     * viewModels() scopes the model to this fragment, so its state survives configuration changes
     * but not the fragment's removal.
     */
    private val viewModel: SearchViewModel by viewModels()

    private var onBack: (() -> Unit)? = null
    /**
     * Both listeners are set by the host and may stay null, in which case back and recipe clicks
     * do nothing.
     */
    private var onRecipeClick: ((Recipe) -> Unit)? = null

    /**
     * Assigned in onViewCreated; the companion handlers that use these need the view to exist
     * first.
     */
    private lateinit var searchInput: EditText
    private lateinit var hotRecipeAdapter: HotRecipeAdapter
    private lateinit var resultAdapter: HotRecipeAdapter

    fun setOnBack(listener: () -> Unit) {
        onBack = listener
    }

    fun setOnRecipeClick(listener: (Recipe) -> Unit) {
        onRecipeClick = listener
    }

    companion object {
        @JvmStatic
        fun onBackClick(fragment: SearchFragment, view: View) {
            fragment.onBack?.invoke()
        }

        @JvmStatic
        fun onClearHistoryClick(fragment: SearchFragment, view: View) {
            fragment.viewModel.clearSearchHistory()
        }

        @JvmStatic
        fun onClearInputClick(fragment: SearchFragment, view: View) {
            // Clearing the text does not reach the model, so backToMain is called as well.
            fragment.searchInput.setText("")
            fragment.viewModel.backToMain()
        }

        @JvmStatic
        fun onHistoryTagClick(fragment: SearchFragment, keyword: String, view: View) {
            // Unlike the keyboard path, search also writes the keyword into the box first.
            fragment.search(keyword)
        }

        @JvmStatic
        fun onRecommendClick(fragment: SearchFragment, recommend: HotRecommend, view: View) {
            fragment.search(recommend.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchInput = view.findViewById<EditText>(ViewIds.search_input)
        view.findViewById<View>(ViewIds.btn_back).setOnClickListener(SearchFragmentClickListener(this, 0))
        view.findViewById<View>(ViewIds.btn_clear_history).setOnClickListener(SearchFragmentClickListener(this, 1))
        view.findViewById<View>(ViewIds.btn_clear).setOnClickListener(SearchFragmentClickListener(this, 2))
        // Only the IME search action is consumed; returning false for other actions leaves them to
        // the EditText's default handling.
        searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed, so "  鸡蛋 " searches for "鸡蛋" while the box keeps its spaces.
                viewModel.search(searchInput.text.toString().trim())
                true
            } else {
                false
            }
        }

        // The lambda reads onRecipeClick at click time, so a listener set after the view exists
        // still applies.
        hotRecipeAdapter = HotRecipeAdapter { recipe -> onRecipeClick?.invoke(recipe) }
        view.findViewById<RecyclerView>(ViewIds.hot_recipes_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = hotRecipeAdapter
            // With nested scrolling off, the list does not pass its scrolls to a nested-scrolling
            // parent.
            isNestedScrollingEnabled = false
        }
        resultAdapter = HotRecipeAdapter { recipe -> onRecipeClick?.invoke(recipe) }
        view.findViewById<RecyclerView>(ViewIds.results_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = resultAdapter
            isNestedScrollingEnabled = false
        }

        observeViewModel(view)
    }

    private fun search(keyword: String) {
        searchInput.setText(keyword)
        // Puts the cursor after the last character, e.g. at index 2 for "鸡蛋"; the keyword is not
        // trimmed on this path.
        searchInput.setSelection(keyword.length)
        viewModel.search(keyword)
    }

    /**
     * Views are looked up once here and captured by the observers. Observing with
     * viewLifecycleOwner ends each observer along with the view, so a recreated view gets fresh
     * observers instead of duplicates.
     */
    private fun observeViewModel(view: View) {
        val historySection = view.findViewById<View>(ViewIds.history_section)
        val historyFlow = view.findViewById<ViewGroup>(ViewIds.history_flow_layout)
        val hotGrid = view.findViewById<ViewGroup>(ViewIds.hot_recommend_grid)
        val contentSection = view.findViewById<View>(ViewIds.search_content_section)
        val resultsSection = view.findViewById<View>(ViewIds.results_section)
        val resultsCount = view.findViewById<TextView>(ViewIds.results_count_text)
        val emptyResults = view.findViewById<View>(ViewIds.empty_results)

        // 搜索历史：点击搜索，长按删除
        viewModel.searchHistory.observe(viewLifecycleOwner) { history ->
            historySection.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
            // Tags are rebuilt from scratch on every change, so a deleted or reordered keyword
            // leaves no stale view.
            historyFlow.removeAllViews()
            history.forEach { keyword ->
                val tag = layoutInflater.inflate(LayoutIds.item_search_tag, historyFlow, false)
                tag.findViewById<TextView>(ViewIds.tag_text).text = keyword
                tag.setOnClickListener(SharedClickListener(11, this, keyword))
                // Returning true consumes the long press, so releasing the finger does not also
                // fire the click.
                tag.setOnLongClickListener {
                    viewModel.deleteHistoryItem(keyword)
                    true
                }
                historyFlow.addView(tag)
            }
        }

        // 热门推荐
        viewModel.hotRecommendsList.observe(viewLifecycleOwner) { recommends ->
            hotGrid.removeAllViews()
            recommends.forEach { recommend ->
                val cell = layoutInflater.inflate(LayoutIds.item_hot_recommend, hotGrid, false)
                cell.findViewById<TextView>(ViewIds.recommend_icon).text = recommend.icon
                cell.findViewById<TextView>(ViewIds.recommend_name).text = recommend.name
                cell.setOnClickListener(SharedClickListener(12, this, recommend))
                hotGrid.addView(cell)
            }
        }

        viewModel.hotRecipes.observe(viewLifecycleOwner) { recipes ->
            hotRecipeAdapter.submitList(recipes)
        }

        viewModel.showResults.observe(viewLifecycleOwner) { show ->
            contentSection.visibility = if (show) View.GONE else View.VISIBLE
            resultsSection.visibility = if (show) View.VISIBLE else View.GONE
        }

        viewModel.searchResults.observe(viewLifecycleOwner) { results ->
            resultAdapter.submitList(results)
            // Example: 3 results read "共找到 3 道相关菜谱"; with none, the count reads 0 and the empty
            // view is shown.
            resultsCount.text = "共找到 ${results.size} 道相关菜谱"
            emptyResults.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                ToastUtils.showShort(requireContext(), error)
                // Cleared after the toast, so re-attaching the observer does not toast the same
                // error again; the null it leaves is skipped by the check.
                viewModel.clearError()
            }
        }
    }
}
