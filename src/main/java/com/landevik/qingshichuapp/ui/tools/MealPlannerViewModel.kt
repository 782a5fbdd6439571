/*
 * Drives a weekly meal planner screen. It works out the Monday-to-Sunday dates of a week, chosen
 * as an offset from the current week, and loads that week's meal plans and a list of recipes from
 * the repositories. It also lets the user fill or clear one plan per day and meal slot. Week
 * navigation rebuilds the day list before reloading, because loadMealPlans takes its start and end
 * dates from weekDays. openRecipeSelector stores the day index and meal type that addMealPlan
 * later reads. Results, errors and the loading flag all go out through LiveData, and every
 * repository failure writes to the same error value.
 */
package com.landevik.qingshichuapp.ui.tools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.model.MealPlan
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.repository.MealPlanRepository
import com.landevik.qingshichuapp.repository.RecipeRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MealPlannerViewModel : ViewModel() {

    private val mealPlanRepository = MealPlanRepository()
    private val recipeRepository = RecipeRepository()

    /**
     * Counts weeks from the current one: 0 is this week, -1 last week and 1 next week.
     */
    private val _weekOffset = MutableLiveData(0)
    val weekOffset: LiveData<Int> = _weekOffset

    private val _currentYear = MutableLiveData(0)
    val currentYear: LiveData<Int> = _currentYear

    private val _currentMonth = MutableLiveData(0)
    val currentMonth: LiveData<Int> = _currentMonth

    private val _weekDays = MutableLiveData<List<DayInfo>>(emptyList())
    val weekDays: LiveData<List<DayInfo>> = _weekDays

    private val _mealPlans = MutableLiveData<List<MealPlan>>(emptyList())
    val mealPlans: LiveData<List<MealPlan>> = _mealPlans

    private val _allRecipes = MutableLiveData<List<Recipe>>(emptyList())
    val allRecipes: LiveData<List<Recipe>> = _allRecipes

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _showRecipeSelector = MutableLiveData(false)
    val showRecipeSelector: LiveData<Boolean> = _showRecipeSelector

    /**
     * Index into weekDays (0 is Monday, 6 is Sunday) for the slot being filled, read by
     * addMealPlan.
     */
    private val _selectingDayIndex = MutableLiveData(0)
    val selectingDayIndex: LiveData<Int> = _selectingDayIndex

    private val _selectingMealType = MutableLiveData("")
    val selectingMealType: LiveData<String> = _selectingMealType

    val dayNames = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    val mealTypes = listOf("早餐", "午餐", "晚餐")

    val mealIcons = listOf("🌅", "🌞", "🌙")

    /**
     * date is the day of the month shown in the header, and fullDate is the yyyy-MM-dd string
     * matched against MealPlan.date.
     */
    data class DayInfo(val dayName: String, val date: Int, val fullDate: String)

    /**
     * Plans are found by comparing its output with MealPlan.date as strings, so both must use the
     * same format.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private var loadJob: Job? = null

    /**
     * updateWeekDays must run first, because loadMealPlans returns without loading while weekDays
     * holds fewer than seven days.
     */
    init { updateWeekDays(); loadRecipes(); loadMealPlans() }

    fun loadMealPlans() {
        if (!UserManager.isLoggedIn()) {
            _error.value = "请先登录后再查看膳食计划"
            _mealPlans.value = emptyList()
            _loading.value = false
            return
        }
        // Without a full week no date range can be formed, so nothing is requested and the loading
        // flag is left as it is.
        val days = _weekDays.value ?: return
        if (days.size < 7) return
        // An earlier week's load still running is cancelled, so its answer cannot replace this week's
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _loading.value = true; _error.value = null
            val startDate = days[0].fullDate
            val endDate = days[6].fullDate
            mealPlanRepository.getMealPlans(startDate, endDate)
                .onSuccess { plans -> _mealPlans.value = plans }
                .onFailure { _error.value = it.message ?: "加载失败" }
            _loading.value = false
        }
    }

    fun loadRecipes() {
        viewModelScope.launch {
            // Only the first page of up to 50 recipes is fetched, so later recipes never reach the
            // selector.
            recipeRepository.getRecipes(page = 1, pageSize = 50)
                .onSuccess { result ->
                    _allRecipes.value = result.list
                }
                .onFailure {
                    // The recipe list keeps its previous value and the error is shown.
                    _error.value = it.message ?: "加载失败"
                }
        }
    }

    private fun updateWeekDays() {
        val cal = Calendar.getInstance()
        val dow = cal.get(Calendar.DAY_OF_WEEK)
        // Calendar numbers Sunday as 1 and Monday as 2. For a Wednesday (4) the shift is 2-4 = -2.
        // Sunday needs -6, because 2-1 = +1 would land on the following Monday.
        val offset = if (dow == Calendar.SUNDAY) -6 else Calendar.MONDAY - dow
        val currentOffset = _weekOffset.value ?: 0
        cal.add(Calendar.DAY_OF_MONTH, offset + currentOffset * 7)

        val days = mutableListOf<DayInfo>()
        for (i in 0 until 7) {
            // Each day is cloned from Monday so that adding i days never moves cal itself.
            val day = cal.clone() as Calendar
            day.add(Calendar.DAY_OF_MONTH, i)
            val fullDate = dateFormat.format(day.time)
            val dayName = dayNames[i]
            val date = day.get(Calendar.DAY_OF_MONTH)
            days.add(DayInfo(dayName, date, fullDate))
        }
        _weekDays.value = days
        // Year and month are taken from the Monday, so a week that runs into the next month shows
        // Monday's month. Calendar.MONTH starts at 0, hence the +1.
        _currentYear.value = cal.get(Calendar.YEAR)
        _currentMonth.value = cal.get(Calendar.MONTH) + 1
    }

    fun getWeekRange(): String {
        val days = _weekDays.value ?: return ""
        if (days.size < 7) return ""
        return "${days[0].fullDate} ~ ${days[6].fullDate}"
    }

    fun getPlannedCount(): Int {
        val days = _weekDays.value ?: return 0
        val plans = _mealPlans.value ?: return 0
        // Counts only plans whose date falls in this week, one for each plan, so two plans in the
        // same slot count twice.
        return plans.count { plan -> days.any { it.fullDate == plan.date } }
    }

    fun getUniqueRecipeCount(): Int {
        val plans = _mealPlans.value ?: return 0
        // Counts distinct recipe names across all loaded plans, so the same recipe planned three
        // times counts once.
        return plans.map { it.recipeName }.toSet().size
    }

    fun getMealPlan(dayIndex: Int, mealType: String): MealPlan? {
        val days = _weekDays.value ?: return null
        if (dayIndex < 0 || dayIndex >= days.size) return null
        val date = days[dayIndex].fullDate
        // If several plans share the slot, the first one in the list is returned.
        return _mealPlans.value?.find { it.date == date && it.mealType == mealType }
    }

    fun prevWeek() {
        // A missing offset is treated as 0, so this moves to last week.
        _weekOffset.value = (_weekOffset.value ?: 0) - 1
        updateWeekDays(); loadMealPlans()
    }

    fun nextWeek() {
        _weekOffset.value = (_weekOffset.value ?: 0) + 1
        updateWeekDays(); loadMealPlans()
    }

    fun goToCurrentWeek() {
        _weekOffset.value = 0
        updateWeekDays(); loadMealPlans()
    }

    fun openRecipeSelector(dayIndex: Int, mealType: String) {
        _selectingDayIndex.value = dayIndex
        _selectingMealType.value = mealType
        _showRecipeSelector.value = true
    }

    fun closeRecipeSelector() {
        _showRecipeSelector.value = false
    }

    /**
     * Uses the slot stored by openRecipeSelector. Without an earlier call these are 0 and "",
     * which means Monday with an empty meal type.
     */
    fun addMealPlan(recipe: Recipe) {
        val dayIndex = _selectingDayIndex.value ?: return
        val mealType = _selectingMealType.value ?: return
        val days = _weekDays.value ?: return
        if (dayIndex < 0 || dayIndex >= days.size) return
        val date = days[dayIndex].fullDate

        viewModelScope.launch {
            _loading.value = true; _error.value = null
            mealPlanRepository.addMealPlan(date, mealType, recipe.name, "", null)
                .onSuccess { newPlan ->
                    val currentPlans = _mealPlans.value ?: emptyList()
                    // Any plan already held for this slot is dropped from the local list before
                    // the new one is appended, so the slot shows only the new plan.
                    val filtered = currentPlans.filter { !(it.date == date && it.mealType == mealType) }
                    _mealPlans.value = filtered + newPlan
                    // The selector closes only on success and stays open after a failure.
                    closeRecipeSelector()
                }
                .onFailure { _error.value = it.message ?: "添加失败" }
            _loading.value = false
        }
    }

    fun removeMealPlan(dayIndex: Int, mealType: String) {
        val days = _weekDays.value ?: return
        if (dayIndex < 0 || dayIndex >= days.size) return
        val date = days[dayIndex].fullDate
        // If the slot has no plan, no request is made.
        val plan = _mealPlans.value?.find { it.date == date && it.mealType == mealType } ?: return

        viewModelScope.launch {
            _loading.value = true; _error.value = null
            mealPlanRepository.deleteMealPlan(plan.id)
                .onSuccess {
                    val currentPlans = _mealPlans.value ?: emptyList()
                    // Filtering starts from the list as it is when the delete finishes, so plans
                    // added in the meantime are kept.
                    _mealPlans.value = currentPlans.filter { it.id != plan.id }
                }
                .onFailure { _error.value = it.message ?: "删除失败" }
            _loading.value = false
        }
    }

    fun clearError() { _error.value = null }
}
