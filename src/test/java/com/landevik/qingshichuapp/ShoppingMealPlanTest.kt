/*
 * Drives the shopping list and the weekly meal planner, both opened from the Profile tab's tools
 * page, against the stub server under Robolectric. openTool logs in with a phone number of its own
 * for each test, so the lists each test writes on the shared server do not mix. Helpers look views
 * up across the whole window and prefer the shown copy, because the tool screen is laid over the
 * hidden profile. Dialogs are reached through ShadowAlertDialog. Adapter rows are bound by hand,
 * so that names of items off screen can be read. The stats, category counts and planner progress
 * are read back after each step to check that they follow the list.
 */
package com.landevik.qingshichuapp

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landevik.qingshichuapp.data.local.UserManager
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** J20 shopping list and J21 weekly meal planner, opened from the Profile tab's tools, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ShoppingMealPlanTest {
    /**
     * Set by openTool; every helper searches this activity's window.
     */
    private lateinit var activity: Activity

    /**
     * Waits for open requests to finish so none of them lands in the next test.
     */
    @After
    fun finishCalls() = TestSupport.finishCalls()

    @Before
    fun setUp() {
        TestSupport.pointAppAtServer()
        // Clears any session left by an earlier test before openTool logs in.
        UserManager.logout()
    }

    @Test
    fun shoppingListAddsByHandAndFromRecipesChecksAndClearsChecked() {
        openTool("13900000001", R.id.btn_shopping_list)
        // Adds an item by hand through the manual-add dialog and waits until its name shows.
        addByHand("牛奶", "1盒", "水果")
        TestSupport.waitUntil { "牛奶" in texts() }
        click(R.id.btn_add_from_recipes)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Picks the recipe's row in the dialog's list, then confirms with the positive button.
        rowWith(dialog.window!!.decorView, "番茄炒蛋").performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Adding from a recipe brings in its ingredients as items.
        TestSupport.waitUntil { listOf("番茄", "鸡蛋", "葱").all { it in texts() } }
        // Items taken from a recipe carry a source line naming that recipe.
        assertTrue("• 来自: 番茄炒蛋" in texts())
        // Clicking a row toggles its checked state, and the 已购买 stat counts checked items.
        rowWith(find(R.id.shopping_list_container), "牛奶").performClick()
        TestSupport.waitUntil { stat("已购买") == "1" }
        click(R.id.btn_clear_checked)
        TestSupport.waitUntil { "牛奶" !in texts() }
        // Clearing checked items removes only 牛奶, and the recipe's items stay.
        assertTrue(listOf("番茄", "鸡蛋", "葱").all { it in texts() })
    }

    @Test
    fun shoppingStatisticsFollowTheListAndClearCheckedKeepsTheRest() {
        openTool("13900000002", R.id.btn_shopping_list)
        addByHand("苹果", "3个", "水果")
        // An empty amount is accepted.
        addByHand("香蕉", "", "水果")
        addByHand("鸡腿", "2只", "肉类")
        TestSupport.waitUntil { stat("总计") == "3" }
        // Category counts hold one entry per category that has items.
        assertEquals(mapOf("水果" to "2", "肉类" to "1"), categoryCounts())
        rowWith(find(R.id.shopping_list_container), "苹果").performClick()
        TestSupport.waitUntil { stat("已购买") == "1" }
        assertEquals("2", stat("待购买"))
        // uncheck, check again, delete one, then clear only the checked
        rowWith(find(R.id.shopping_list_container), "苹果").performClick()
        TestSupport.waitUntil { stat("已购买") == "0" }
        rowWith(find(R.id.shopping_list_container), "苹果").performClick()
        TestSupport.waitUntil { stat("已购买") == "1" }
        // The delete button sits inside the row, so the search starts from the row found by name.
        rowWith(find(R.id.shopping_list_container), "鸡腿").findViewById<View>(R.id.shopping_delete).performClick()
        TestSupport.waitUntil { stat("总计") == "2" }
        assertEquals(mapOf("水果" to "2"), categoryCounts())
        click(R.id.btn_clear_checked)
        TestSupport.waitUntil { stat("总计") == "1" }
        // Trace: three items, 苹果 checked, 鸡腿 deleted leaves two, and clearing checked leaves only
        // 香蕉.
        assertEquals(listOf("香蕉"), names())
        // clearing all asks first
        click(R.id.btn_clear_all)
        // Clear-all only acts after its confirm dialog's positive button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.waitUntil { names().isEmpty() }
        // The clear buttons' group hides once the list is empty.
        assertFalse(find<View>(R.id.clear_group).isShown)
    }

    @Test
    fun mealPlannerPlansThisWeekAndNextEachShownByRecipeName() {
        openTool("13900000003", R.id.btn_meal_planner)
        val recipes = find<RecyclerView>(R.id.recipe_selector_recycler)
        // At least three recipes are needed for the destructuring on the next line.
        TestSupport.waitUntil { (recipes.adapter?.itemCount ?: 0) > 2 }
        val (a, b, c) = recipeNames().take(3)
        plan(R.id.rv_breakfast, 0, a)
        plan(R.id.rv_lunch, 1, b)
        // The time label must show a positive whole number of minutes without a leading zero.
        assertTrue(cell(R.id.rv_breakfast, 0).findViewById<TextView>(R.id.recipe_time).text.matches(Regex("⏱ [1-9]\\d*分钟")))
        click(R.id.btn_next_week)
        // Next week's Monday breakfast starts empty, which shows that the week has changed.
        TestSupport.waitUntil { cellName(R.id.rv_breakfast, 0) == null }
        plan(R.id.rv_dinner, 2, c)
        // Counts only the week on screen, so this week's two plans are not included.
        assertEquals("1", text(R.id.stat_planned))
        click(R.id.btn_today)
        TestSupport.waitUntil { cellName(R.id.rv_breakfast, 0) == a }
        assertEquals(b, cellName(R.id.rv_lunch, 1))
        // The dinner planned for next week does not show in this week.
        assertEquals(null, cellName(R.id.rv_dinner, 2))
        // 21 is seven days times three meals.
        assertEquals("已规划 2/21 餐", text(R.id.planned_count_text))
    }

    @Test
    fun weekRangeAndStatisticsAndDelete() {
        openTool("13900000004", R.id.btn_meal_planner)
        // with(DayOfWeek.MONDAY) moves to the Monday of the current Monday-to-Sunday week, even
        // when today is Sunday.
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        assertEquals("$monday ~ ${monday.plusDays(6)}", text(R.id.week_range_text))
        // Each click moves back one week.
        click(R.id.btn_prev_week); click(R.id.btn_prev_week)
        assertEquals("${monday.minusWeeks(2)} ~ ${monday.minusWeeks(2).plusDays(6)}", text(R.id.week_range_text))
        click(R.id.btn_today)
        assertEquals("$monday ~ ${monday.plusDays(6)}", text(R.id.week_range_text))
        val recipes = find<RecyclerView>(R.id.recipe_selector_recycler)
        TestSupport.waitUntil { (recipes.adapter?.itemCount ?: 0) > 0 }
        val name = recipeNames().first()
        plan(R.id.rv_breakfast, 0, name)
        plan(R.id.rv_dinner, 0, name)
        TestSupport.waitUntil { text(R.id.stat_planned) == "2" }
        // Trace: 2 of 21 planned leaves 19; 2/21 is about 9.5 and shows as 9%, so the percentage
        // is cut down, not rounded; one distinct recipe gives 1.
        assertEquals(listOf("19", "9%", "1"), listOf(R.id.stat_remaining, R.id.stat_progress, R.id.stat_recipes).map { text(it) })
        cell(R.id.rv_dinner, 0).findViewById<View>(R.id.btn_delete).performClick()
        TestSupport.waitUntil { cellName(R.id.rv_dinner, 0) == null }
        // After the delete, 1/21 is about 4.8 and shows as 4%.
        assertEquals(listOf("1", "20", "4%"), listOf(R.id.stat_planned, R.id.stat_remaining, R.id.stat_progress).map { text(it) })
    }

    // --- helpers ---

    private fun openTool(phone: String, button: Int) {
        // Logs in before building the activity, so the profile opens as this user.
        TestSupport.login(phone)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        find<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_profile
        // Waits for the profile's tools tab to be shown before clicking it.
        TestSupport.waitUntil { all(R.id.tab_tools).any { it.isShown } }
        click(R.id.tab_tools)
        click(button)
        // The tool has opened once its button is hidden and its loading bar is gone.
        TestSupport.waitUntil { !all(button).any { it.isShown } && !find<View>(R.id.progress_bar).isShown }
    }

    /**
     * Collects every view with id, shown or not, in depth-first order.
     */
    private fun all(id: Int): List<View> = ArrayList<View>().also { collect(activity.window.decorView, id, it) }

    private fun collect(v: View, id: Int, out: MutableList<View>) {
        if (v.id == id) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), id, out)
    }

    /** The shown view with [id] (the tool screen is added over the hidden profile). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(id: Int): T = all(id).let { l -> l.lastOrNull { it.isShown } ?: l.last() } as T

    /**
     * waitUntil { true } idles the main looper once, so the click's posted work runs.
     */
    private fun click(id: Int) { find<View>(id).performClick(); TestSupport.waitUntil { true } }
    private fun text(id: Int) = find<TextView>(id).text.toString()
    private fun texts() = TestSupport.visibleTexts(activity.window.decorView)

    /** The clickable row or chip around the first TextView under [root] containing [text]. */
    private fun rowWith(root: View, text: String): View {
        // Searches depth first and matches on contains, so a longer text that holds text also
        // matches.
        fun search(v: View): View? = when {
            v is TextView && v.text.toString().contains(text) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { search(v.getChildAt(it)) }
            else -> null
        }
        // Walks up the parents to the first view with a click listener, and throws if there is
        // none.
        return generateSequence(search(root)) { it.parent as? View }.first { it.hasOnClickListeners() }
    }

    private fun addByHand(name: String, amount: String, category: String) {
        click(R.id.btn_manual_add)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Collects the dialog's EditTexts in layout order; the first is taken as the name and the
        // second as the amount.
        val inputs = ArrayList<View>().also { collectEdits(dialog.window!!.decorView, it) }
        (inputs[0] as EditText).setText(name)
        (inputs[1] as EditText).setText(amount)
        // The category is chosen by clicking the chip whose text matches.
        rowWith(dialog.window!!.decorView, category).performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.waitUntil { name in texts() }
    }

    private fun collectEdits(v: View, out: MutableList<View>) {
        if (v is EditText) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) collectEdits(v.getChildAt(i), out)
    }

    /**
     * Returns null when no stat card carries label.
     */
    private fun stat(label: String): String? {
        val container = find<ViewGroup>(R.id.stats_container)
        return (0 until container.childCount).map { container.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.stat_label).text == label }
            ?.findViewById<TextView>(R.id.stat_value)?.text?.toString()
    }

    private fun categoryCounts(): Map<String, String> {
        val row = find<ViewGroup>(R.id.category_stats_row)
        return (0 until row.childCount).map { row.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.category_stat_name).text.toString() to it.findViewById<TextView>(R.id.category_stat_count).text.toString()
        }
    }

    /**
     * Children without a shopping_name view are skipped.
     */
    private fun names(): List<String> {
        val list = find<ViewGroup>(R.id.shopping_list_container)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.shopping_name)?.text?.toString() }
    }

    /**
     * Creates and binds a holder for each position, so names of items outside the laid-out rows
     * are read too.
     */
    private fun recipeNames(): List<String> {
        val rv = find<RecyclerView>(R.id.recipe_selector_recycler)
        return (0 until rv.adapter!!.itemCount).map { pos ->
            val adapter = rv.adapter!!
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos))
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, pos)
            holder.itemView.findViewById<TextView>(R.id.recipe_name).text.toString()
        }
    }

    /**
     * day is the adapter position; the wait holds until that row is laid out.
     */
    private fun cell(rvId: Int, day: Int): View {
        val rv = find<RecyclerView>(rvId)
        TestSupport.waitUntil { rv.findViewHolderForAdapterPosition(day) != null }
        return rv.findViewHolderForAdapterPosition(day)!!.itemView
    }

    /**
     * Returns null for an empty slot, where content_added is not visible.
     */
    private fun cellName(rvId: Int, day: Int): String? =
        cell(rvId, day).takeIf { it.findViewById<View>(R.id.content_added).visibility == View.VISIBLE }
            ?.findViewById<TextView>(R.id.recipe_name)?.text?.toString()

    private fun plan(rvId: Int, day: Int, recipe: String) {
        // the week's plans are loaded first, so that their answer cannot replace the new plan
        TestSupport.waitUntil { !find<View>(R.id.progress_bar).isShown }
        // Clicking a cell opens the recipe selector overlay.
        cell(rvId, day).performClick()
        TestSupport.waitUntil { find<View>(R.id.recipe_selector_overlay).isShown }
        val rv = find<RecyclerView>(R.id.recipe_selector_recycler)
        val pos = recipeNames().indexOf(recipe)
        // Scrolls first so that the row at pos gets a holder before it is clicked.
        rv.scrollToPosition(pos)
        TestSupport.waitUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        TestSupport.waitUntil { cellName(rvId, day) == recipe }
        // Choosing a recipe closes the overlay.
        assertFalse(find<View>(R.id.recipe_selector_overlay).isShown)
    }
}
