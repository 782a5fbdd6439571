/*
 * Exercises the ingredients tab of MainActivity under Robolectric against the server TestSupport
 * points the app at, with UserManager logged out before each test. Most tests first seed data for
 * a phone through IngredientRepository and then open the tab through the bottom navigation. They
 * read rows, statistics and category tab counts straight from the view tree. Dialogs are found
 * through ShadowAlertDialog and filled by collecting their EditTexts in layout order, so the add
 * dialog's first field is taken as the name and the second as the amount. One test calls
 * IngredientsViewModel.inferCategory directly, with no activity.
 */
package com.landevik.qingshichuapp

import android.app.AlertDialog
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.repository.IngredientRepository
import com.landevik.qingshichuapp.ui.ingredients.IngredientsViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** J13–J16: the ingredients tab (list, statistics, tabs, filter, add, delete, suggestions) against the stub server. */
@RunWith(RobolectricTestRunner::class)
class IngredientsTest {
    /**
     * Set by openTab; every view helper below reads from it.
     */
    private lateinit var activity: MainActivity

    @After
    fun finishCalls() = TestSupport.finishCalls()

    @Before
    fun setUp() {
        TestSupport.pointAppAtServer()
        // Each test starts logged out unless seed logs a phone in.
        UserManager.logout()
    }

    /** Logs [phone] in and stores ingredients (name to expiry days) for it on the server. */
    private fun seed(phone: String, vararg items: Pair<String, Int?>) {
        TestSupport.login(phone)
        // runBlocking makes the adds finish, in order, before the tab opens. Every item gets the
        // amount 1份 and null as the third argument, and getOrThrow turns a failed add into a test
        // failure.
        runBlocking { items.forEach { IngredientRepository().addIngredient(it.first, "1份", null, it.second).getOrThrow() } }
    }

    /**
     * Waits for the bottom navigation and switches to the ingredients item. It then waits for the
     * total statistic to be shown, which marks the tab as ready to read.
     */
    private fun openTab() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.waitUntil { activity.findViewById<View>(R.id.bottom_navigation) != null }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_ingredients
        TestSupport.waitUntil { shown(R.id.stat_total_value) }
    }

    private fun <T : View> v(id: Int): T = activity.findViewById(id)
    /**
     * False both when the view is absent and when it or an ancestor is hidden.
     */
    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun list(): ViewGroup = v(R.id.ingredients_list_container)
    /**
     * Gives the row names in list order; children without an ingredient_name view are skipped by
     * mapNotNull.
     */
    private fun rows() = (0 until list().childCount).mapNotNull { list().getChildAt(it).findViewById<TextView>(R.id.ingredient_name)?.text?.toString() }
    /**
     * Category tabs carry their category key as the view tag.
     */
    private fun tab(key: String): View = v<ViewGroup>(R.id.category_container).findViewWithTag(key)
    /**
     * A hidden count badge reads as an empty string, which is how an empty category shows up in
     * the assertions.
     */
    private fun tabCount(key: String) = tab(key).findViewById<TextView>(R.id.tab_count).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    /**
     * Only a dialog that is still showing counts, so a dismissed one is never returned.
     */
    private fun latestDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
    private fun edits(d: Dialog): List<EditText> = mutableListOf<EditText>().also { collect(d.window!!.decorView, it) }
    /**
     * Walks the tree depth-first, so EditTexts come out in layout order.
     */
    private fun collect(view: View, out: MutableList<EditText>) {
        if (view is EditText) out += view
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), out) }
    }

    /** Fills the open add dialog and confirms it. */
    private fun addInDialog(name: String, amount: String) {
        val dialog = latestDialog()!!
        edits(dialog).let { it[0].setText(name); it[1].setText(amount) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work posted by the positive button before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listShowsStatisticsCategoryTabsAndFilter() {
        seed("13900000013", "番茄" to 3, "牛肉" to 8, "牛奶" to 7, "面粉" to null)
        openTab()
        // Waits for the total, since the statistics fill in after the tab opens.
        TestSupport.waitUntil { text(R.id.stat_total_value) == "4" }
        // expiring: ≤ 3 days (番茄); fresh: > 7 days (牛肉); 7 days and no expiry count as neither
        assertEquals(listOf("4", "1", "1"), listOf(text(R.id.stat_total_value), text(R.id.stat_expiring_value), text(R.id.stat_fresh_value)))
        // Counts follow CATEGORIES order. The empty string belongs to a category with no seeded
        // item, whose badge is hidden.
        assertEquals(listOf("4", "1", "1", "", "1", "1"), IngredientsViewModel.CATEGORIES.map { tabCount(it.key) })
        // Rows come out newest first, the reverse of the order they were seeded in.
        assertEquals(listOf("面粉", "牛奶", "牛肉", "番茄"), rows())

        // Tab filtering takes effect synchronously, so the rows are checked without waiting.
        tab("meat").performClick()
        assertEquals(listOf("牛肉"), rows())
        assertEquals("肉蛋禽类" to "共 1 项", text(R.id.section_title) to text(R.id.section_count_pill))

        tab("all").performClick()
        // The search text filters the list by substring, so 牛 keeps both 牛奶 and 牛肉.
        v<EditText>(R.id.search_ingredients_input).setText("牛")
        assertEquals(listOf("牛奶", "牛肉"), rows())
        v<EditText>(R.id.search_ingredients_input).setText("苹果")
        // With no match, the list is empty and the add-from-empty button appears.
        assertTrue(rows().isEmpty() && v<View>(R.id.btn_add_from_empty).isShown)
        v<View>(R.id.btn_clear_search).performClick()
        assertEquals(4, rows().size)
    }

    @Test
    fun categoryIsGuessedFromTheNameFirstMatchingListWins() {
        val vm = IngredientsViewModel()
        val names = listOf("有机番茄", "番茄炒蛋", "鸡蛋", "五花肉", "苹果", "酸奶", "奶油白菜", "大米")
        // Worked cases: 番茄炒蛋 counts as vegetable although it also holds 蛋, and 奶油白菜 as vegetable
        // rather than dairy, because the first list that matches decides; 大米 matches none and
        // falls to other.
        assertEquals(listOf("vegetable", "vegetable", "meat", "meat", "fruit", "dairy", "vegetable", "other"), names.map(vm::inferCategory))
    }

    @Test
    fun loggedOutAddLeadsThroughLoginIntoTheDialogAndAddsTwo() {
        val phone = "13900000014"
        seed(phone, "鸡蛋" to 7)
        // The item belongs to this phone, but the session ends so the tab opens logged out.
        UserManager.logout()
        openTab()
        assertEquals("请先登录后再查看食材", ShadowToast.getTextOfLatestToast())
        // For a logged-out user, the empty-state add button leads to the login page.
        v<View>(R.id.btn_add_from_empty).performClick()
        TestSupport.waitUntil { shown(R.id.phone_input) }

        v<EditText>(R.id.phone_input).setText(phone)
        v<View>(R.id.btn_send_code).performClick()
        // The send-code label turns into a countdown ending in s once the code has gone out; only
        // then can the server report it.
        TestSupport.waitUntil { text(R.id.btn_send_code).endsWith("s") }
        v<EditText>(R.id.code_input).setText(TestSupport.server.sentCode(phone))
        v<android.widget.CheckBox>(R.id.checkbox_agreement).isChecked = true
        v<View>(R.id.btn_login).performClick()
        // Polls in 100 ms steps of the looper clock until, after login, the add dialog is open and
        // this user's seeded row has loaded.
        TestSupport.waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            latestDialog() != null && rows() == listOf("鸡蛋")
        }
        assertEquals("添加新食材", shadowOf(latestDialog()).title)

        // A blank name is refused with a toast; the dialog is reopened from the add button for
        // each later add.
        addInDialog("  ", "2个")
        assertEquals("请输入食材名称", ShadowToast.getTextOfLatestToast())

        v<View>(R.id.btn_add_ingredient).performClick()
        addInDialog("番茄", "2个")
        TestSupport.waitUntil { rows().size == 2 }
        v<View>(R.id.btn_add_ingredient).performClick()
        addInDialog("牛奶", "1盒")
        TestSupport.waitUntil { rows().size == 3 }
        assertEquals(listOf("牛奶", "番茄", "鸡蛋"), rows())
        assertEquals("3", text(R.id.stat_total_value))
        // Worked split: 番茄 goes to vegetable, 鸡蛋 to meat and 牛奶 to dairy, each with a count of
        // one.
        assertEquals(listOf("1", "1", "1"), listOf("vegetable", "meat", "dairy").map(::tabCount))
        v<EditText>(R.id.search_ingredients_input).setText("番")
        assertEquals(listOf("番茄"), rows())
    }

    @Test
    fun deleteAfterConfirmingRemovesTheRow() {
        seed("13900000015", "番茄" to 7, "牛奶" to 7)
        openTab()
        TestSupport.waitUntil { rows().size == 2 }
        // The more button on the first row, 牛奶 as the newest, opens the delete confirmation.
        list().getChildAt(0).findViewById<View>(R.id.btn_more).performClick()
        val confirm = latestDialog()!!
        assertEquals("确认删除该食材？", shadowOf(confirm).title)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.waitUntil { rows() == listOf("番茄") }
        assertEquals("1", text(R.id.stat_total_value))
        // The server's own list is read back, so the delete must have reached it and not only the
        // view.
        assertEquals(listOf("番茄"), runBlocking { IngredientRepository().getIngredients().getOrThrow().map { it.name } })
    }

    @Test
    fun suggestsUpToFourRecipesEachOpeningItsDetail() {
        seed("13900000016", "番茄" to 7, "鸡蛋" to 7)
        openTab()
        val cards = v<ViewGroup>(R.id.recommend_list_container)
        TestSupport.waitUntil { cards.childCount > 0 }
        // Two ingredients yield exactly four suggestion cards once any have appeared.
        assertEquals(4, cards.childCount)
        val first = cards.getChildAt(0)
        assertEquals("番茄炒蛋", first.findViewById<TextView>(R.id.recommend_recipe_name).text.toString())
        first.performClick()
        // Opening a suggestion hides the cards and shows the recipe's name together with its 烹饪步骤
        // section.
        TestSupport.waitUntil { !cards.isShown && TestSupport.visibleTexts(activity.window.decorView).containsAll(listOf("番茄炒蛋", "烹饪步骤")) }
    }
}
