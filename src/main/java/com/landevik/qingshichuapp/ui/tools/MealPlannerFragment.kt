/*
 * Runs a weekly meal planner screen with a day selector row and breakfast, lunch and dinner rows
 * that scroll horizontally in step. Tapping a meal cell either removes that cell's plan or opens a
 * recipe picker overlay; picking a recipe hands it to the view model, which already holds the
 * chosen day and meal. LiveData observers refresh the rows, the counts and the statistics whenever
 * the week or the plans change. onViewCreated builds the adapters before it starts observing, so
 * the first emissions already find adapters to fill. View references are valid only between
 * onCreateView and onDestroyView.
 */
package com.landevik.qingshichuapp.ui.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.landevik.qingshichuapp.databinding.FragmentMealPlannerBinding
import com.landevik.qingshichuapp.util.ToastUtils

class MealPlannerFragment : Fragment() {

    private var _binding: FragmentMealPlannerBinding? = null
    /**
     * Throws if read outside the view's lifetime, because onDestroyView sets the backing field to
     * null.
     */
    private val binding
        get() = _binding!!

    private val viewModel: MealPlannerViewModel by viewModels()
    private var onBack: (() -> Unit)? = null

    /**
     * Lives on the fragment instance rather than the view, so it survives view recreation; it is
     * not written to savedInstanceState.
     */
    private var selectedDayIndex = 0

    private var daySelectorAdapter: DaySelectorAdapter? = null
    private var breakfastAdapter: MealCellAdapter? = null
    private var lunchAdapter: MealCellAdapter? = null
    private var dinnerAdapter: MealCellAdapter? = null
    private var recipeAdapter: RecipeSelectAdapter? = null

    /**
     * Holds the four rows that share syncScrollListener, filled in setupRecyclerViews and emptied
     * in onDestroyView.
     */
    private val syncedRecyclerViews = mutableListOf<androidx.recyclerview.widget.RecyclerView>()

    // Keeps the horizontal scroll position of all synced lists aligned with the one being scrolled
    private val syncScrollListener = object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        // Each scrollBy here fires the target row's own onScrolled, which repeats the alignment;
        // rows that already match get a zero delta, so the chain settles.
        override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val offset = recyclerView.computeHorizontalScrollOffset()
            syncedRecyclerViews.forEach { rv ->
                if (rv != recyclerView) {
                    // Scrolls by the difference rather than to an absolute position, e.g. source
                    // at 300 and lunch at 250 gives scrollBy(50, 0).
                    rv.scrollBy(offset - rv.computeHorizontalScrollOffset(), 0)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMealPlannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        setupViews()
        observeViewModel()
    }

    private fun setupRecyclerViews() {
        // A day tap stores the index, redraws the whole selector so the highlight moves, and
        // resubmits all three meal rows with the new index.
        daySelectorAdapter = DaySelectorAdapter { index ->
            selectedDayIndex = index
            daySelectorAdapter?.notifyDataSetChanged()
            updateAllAdapters()
        }.apply { selectedIndex = selectedDayIndex } // a recreated view highlights the day the meal rows keep
        binding.rvDaysSelector.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvDaysSelector.adapter = daySelectorAdapter
        binding.rvDaysSelector.addOnScrollListener(syncScrollListener)
        syncedRecyclerViews.add(binding.rvDaysSelector)

        // The meal type string is handed back in the click callback and used as a view model key,
        // so the three rows differ only by this value.
        breakfastAdapter = MealCellAdapter(
            getMealPlan = { dayIndex, mealType -> viewModel.getMealPlan(dayIndex, mealType) },
            mealType = "早餐",
            onCellClick = { dayIndex, mealType -> handleCellClick(dayIndex, mealType) }
        )
        binding.rvBreakfast.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvBreakfast.adapter = breakfastAdapter
        binding.rvBreakfast.addOnScrollListener(syncScrollListener)
        syncedRecyclerViews.add(binding.rvBreakfast)

        lunchAdapter = MealCellAdapter(
            getMealPlan = { dayIndex, mealType -> viewModel.getMealPlan(dayIndex, mealType) },
            mealType = "午餐",
            onCellClick = { dayIndex, mealType -> handleCellClick(dayIndex, mealType) }
        )
        binding.rvLunch.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvLunch.adapter = lunchAdapter
        binding.rvLunch.addOnScrollListener(syncScrollListener)
        syncedRecyclerViews.add(binding.rvLunch)

        dinnerAdapter = MealCellAdapter(
            getMealPlan = { dayIndex, mealType -> viewModel.getMealPlan(dayIndex, mealType) },
            mealType = "晚餐",
            onCellClick = { dayIndex, mealType -> handleCellClick(dayIndex, mealType) }
        )
        binding.rvDinner.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvDinner.adapter = dinnerAdapter
        binding.rvDinner.addOnScrollListener(syncScrollListener)
        syncedRecyclerViews.add(binding.rvDinner)
    }

    /**
     * Works as a toggle: an occupied cell is cleared at once with no picker, and an empty cell
     * opens the picker for that day and meal.
     */
    private fun handleCellClick(dayIndex: Int, mealType: String) {
        val plan = viewModel.getMealPlan(dayIndex, mealType)
        if (plan != null) {
            viewModel.removeMealPlan(dayIndex, mealType)
        } else {
            viewModel.openRecipeSelector(dayIndex, mealType)
        }
    }

    private fun setupViews() {
        binding.btnBack.setOnClickListener { onBack?.invoke() }

        binding.btnPrevWeek.setOnClickListener { viewModel.prevWeek() }
        binding.btnNextWeek.setOnClickListener { viewModel.nextWeek() }
        binding.btnToday.setOnClickListener { viewModel.goToCurrentWeek() }

        binding.recipeSelectorOverlay.setOnClickListener { viewModel.closeRecipeSelector() }
        binding.btnCloseSelector.setOnClickListener { viewModel.closeRecipeSelector() }

        // Only the recipe is passed on; the target day and meal come from the selection state that
        // openRecipeSelector stored in the view model.
        recipeAdapter = RecipeSelectAdapter { recipe ->
            viewModel.addMealPlan(recipe)
        }
        binding.recipeSelectorRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recipeSelectorRecycler.adapter = recipeAdapter
    }

    private fun observeViewModel() {
        // This observer and the next one write the same header, each reading the other value
        // directly and falling back to a default until it has emitted.
        viewModel.currentYear.observe(viewLifecycleOwner) { year ->
            val month = viewModel.currentMonth.value ?: 1
            binding.monthText.text = "${year}年${month}月"
        }

        viewModel.currentMonth.observe(viewLifecycleOwner) { month ->
            val year = viewModel.currentYear.value ?: 2026
            binding.monthText.text = "${year}年${month}月"
        }

        // A week change refreshes the range text, the day list, the meal rows and the statistics,
        // in that order.
        viewModel.weekDays.observe(viewLifecycleOwner) { days ->
            binding.weekRangeText.text = viewModel.getWeekRange()
            daySelectorAdapter?.submitList(days)
            updateAllAdapters()
            renderStatistics()
        }

        viewModel.mealPlans.observe(viewLifecycleOwner) {
            updateAllAdapters()
            updatePlannedCount()
            renderStatistics()
        }

        // The label joins the selected day's name and the meal type, e.g. a dayName and "午餐"; an
        // index beyond the day list leaves the name empty.
        viewModel.showRecipeSelector.observe(viewLifecycleOwner) { show ->
            binding.recipeSelectorOverlay.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                val dayIndex = viewModel.selectingDayIndex.value ?: 0
                val mealType = viewModel.selectingMealType.value ?: ""
                val days = viewModel.weekDays.value ?: emptyList()
                val dayName = if (dayIndex < days.size) days[dayIndex].dayName else ""
                binding.selectorInfoText.text = "$dayName - $mealType"
            }
        }

        viewModel.allRecipes.observe(viewLifecycleOwner) { recipes ->
            recipeAdapter?.submitList(recipes)
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        // A non-null error is shown once as a toast and then handed back to the view model through
        // clearError.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                ToastUtils.showShort(requireContext(), it)
                viewModel.clearError()
            }
        }
    }

    /**
     * Every row gets the same day list and selected index, so their cells line up with the day
     * selector.
     */
    private fun updateAllAdapters() {
        val days = viewModel.weekDays.value ?: emptyList()
        breakfastAdapter?.submitData(days, selectedDayIndex)
        lunchAdapter?.submitData(days, selectedDayIndex)
        dinnerAdapter?.submitData(days, selectedDayIndex)
    }

    private fun updatePlannedCount() {
        val count = viewModel.getPlannedCount()
        // Uses a fixed total of 21, the same constant renderStatistics uses.
        binding.plannedCountText.text = "已规划 $count/21 餐"
    }

    private fun renderStatistics() {
        val planned = viewModel.getPlannedCount()
        val total = 21
        val remaining = total - planned
        // Integer division truncates, e.g. 10 planned gives 1000 / 21 = 47%.
        val progress = planned * 100 / total
        val uniqueRecipes = viewModel.getUniqueRecipeCount()

        binding.statPlanned.text = planned.toString()
        binding.statRemaining.text = remaining.toString()
        binding.statProgress.text = "$progress%"
        binding.statRecipes.text = uniqueRecipes.toString()
    }

    /**
     * Emptying the sync list stops a recreated view from adding its rows next to stale ones, and
     * nulling the adapters makes late callbacks that use ?. do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        syncedRecyclerViews.clear()
        _binding = null
        recipeAdapter = null
        daySelectorAdapter = null
        breakfastAdapter = null
        lunchAdapter = null
        dinnerAdapter = null
    }

    /**
     * The listener is kept on the fragment and is not cleared in onDestroyView, so it persists
     * across view recreation.
     */
    fun setOnBackListener(listener: () -> Unit) {
        onBack = listener
    }

    /**
     * Static handlers that take the fragment and the clicked view; the view is ignored, and each
     * one calls the same action as the matching listener set in setupViews.
     */
    companion object {
        @JvmStatic fun onBackClick(f: MealPlannerFragment, v: View) { f.onBack?.invoke() }
        @JvmStatic fun onPrevWeekClick(f: MealPlannerFragment, v: View) { f.viewModel.prevWeek() }
        @JvmStatic fun onNextWeekClick(f: MealPlannerFragment, v: View) { f.viewModel.nextWeek() }
        @JvmStatic fun onTodayClick(f: MealPlannerFragment, v: View) { f.viewModel.goToCurrentWeek() }
        @JvmStatic fun onSelectorCloseClick(f: MealPlannerFragment, v: View) { f.viewModel.closeRecipeSelector() }
        @JvmStatic fun onSelectorOverlayClick(f: MealPlannerFragment, v: View) { f.viewModel.closeRecipeSelector() }
    }
}
