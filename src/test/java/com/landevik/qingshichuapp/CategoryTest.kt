/*
 * Robolectric tests that drive MainActivity's category tab against the server TestSupport points
 * the app at. setUp points the app there and logs the user out before each test, and finishCalls
 * runs after each one. The helpers reach the MainFragment inside the host fragment and take its
 * last visible child as the page shown. Through them, openCategoryTab, cell and openRecipes walk
 * from the tab to one category's recipe list. Loads and fragment changes finish asynchronously,
 * hence the looper idling and waitUntil calls between steps.
 */
package com.landevik.qingshichuapp

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.ui.MainFragment
import com.landevik.qingshichuapp.ui.category.CategoryFragment
import com.landevik.qingshichuapp.ui.category.CategoryRecipesFragment
import com.landevik.qingshichuapp.ui.recipe.RecipeDetailFragment
import com.landevik.qingshichuapp.ui.search.SearchFragment
import java.io.IOException
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J11 the category tab, J12 one category's recipes page by page, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    /**
     * Set only by openCategoryTab; main, shown and view fail in a test that has not called it.
     */
    private lateinit var activity: MainActivity

    @After
    fun finishCalls() = TestSupport.finishCalls()

    @Before
    fun setUp() {
        TestSupport.pointAppAtServer()
        UserManager.logout()
    }

    /**
     * single() throws unless the host holds exactly one child fragment.
     */
    private val main get() = activity.supportFragmentManager.findFragmentById(R.id.host_fragment)!!
        .childFragmentManager.fragments.single() as MainFragment

    /**
     * A wrong T fails the cast, which is how the tests check which page is showing.
     */
    private inline fun <reified T : Fragment> shown(): T =
        main.childFragmentManager.fragments.last { it.isVisible } as T // the page on top

    private fun openCategoryTab(): RecyclerView {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_category).performClick()
        // Runs the tab switch's fragment transaction before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return shown<CategoryFragment>().requireView().findViewById(R.id.category_recycler_view)
    }

    /** Scrolls the category list until the cell named [name] is laid out and returns it. */
    private fun cell(list: RecyclerView, name: String): View {
        // Positions are scrolled to one by one because only laid-out rows have views to search.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            val label = descendants(list).filterIsInstance<TextView>()
                .firstOrNull { it.id == R.id.category_name && it.text.toString() == name }
            // Climbs from the label to its nearest ancestor that has a click listener, which is
            // the clickable cell.
            if (label != null) return generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }
        }
        throw AssertionError("no cell $name")
    }

    /**
     * Depth-first with the view itself first; a view that is not a group contributes only itself.
     */
    private fun descendants(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descendants(g.getChildAt(it)) } } ?: emptyList())

    private fun openRecipes(name: String): RecyclerView {
        val list = openCategoryTab()
        // Cells exist only once the categories have loaded.
        TestSupport.waitUntil { list.adapter!!.itemCount > 0 }
        cell(list, name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shown<CategoryRecipesFragment>().requireView().findViewById(R.id.recipes_recycler_view)
    }

    private fun scrollToEnd(list: RecyclerView) {
        // A distance far beyond the list's height, so the list reaches its last row.
        list.scrollBy(0, 100_000)
    }

    /**
     * Calls the listener held in SwipeRefreshLayout's private mListener field, as a pull gesture
     * would; setRefreshing does not call it.
     */
    private fun pullToRefresh(): SwipeRefreshLayout = (view(R.id.swipe_refresh) as SwipeRefreshLayout).also {
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(it) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun view(id: Int): View = shown<Fragment>().requireView().findViewById(id)

    @Test
    fun categoryTabShowsGroupsWithCellsAndItsSearchBarOpensSearch() {
        val list = openCategoryTab()
        TestSupport.waitUntil { list.adapter!!.itemCount == 9 } // 4 headers + 5 rows of up to 3 cells
        val texts = TestSupport.visibleTexts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("家常菜谱", "🍳", "家常菜", "🍽️", "川湘菜", "粤式清淡", "下饭小炒")))
        view(R.id.search_bar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shown<SearchFragment>()
    }

    @Test
    fun aCategoryOpensItsRecipesPageByPageAndARecipeOpensItsDetail() {
        val list = openRecipes("面食粥点")
        // The first page shows 10 of the 12 recipes the title counts.
        TestSupport.waitUntil { list.adapter!!.itemCount == 10 }
        assertEquals("面食粥点 · 共12道", (view(R.id.toolbar_title) as TextView).text.toString())
        scrollToEnd(list)
        TestSupport.waitUntil { list.adapter!!.itemCount == 12 }
        // Scrolling again lays out the last row, so position 11, the twelfth recipe, has a holder
        // to click.
        scrollToEnd(list)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(11)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = shown<RecipeDetailFragment>()
        TestSupport.waitUntil { TestSupport.visibleTexts(detail.requireView()).contains("鲜肉馄饨") }
    }

    @Test
    fun theLastPageEndsPagingRefreshStartsOverAndBackReturnsToTheTab() {
        val list = openRecipes("面食粥点")
        TestSupport.waitUntil { list.adapter!!.itemCount == 10 }
        scrollToEnd(list)
        TestSupport.waitUntil { list.adapter!!.itemCount == 12 }
        // page 2 held 2 of 10: the last page, so reaching the end again loads nothing
        scrollToEnd(list)
        // Checked at once after the scroll, before any load could show the footer.
        assertEquals(View.GONE, view(R.id.footer_loading).visibility)
        TestSupport.waitUntil { true }
        assertEquals(12, list.adapter!!.itemCount)

        val refresh = pullToRefresh()
        // A refresh starts again from the first page, so the count returns to 10.
        TestSupport.waitUntil { list.adapter!!.itemCount == 10 && !refresh.isRefreshing }

        view(R.id.btn_back).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the fade-out
        shown<CategoryFragment>()
    }

    @Test
    fun aFailedPageIsAskedForAgainAndARefreshDropsAPageStillLoading() {
        var page2 = "fail"
        // Only request bodies containing "page":2, are affected: page2 "fail" throws, "slow"
        // delays 1.5 s, and any other value passes.
        TestSupport.onRequest { if ("\"page\":2," in it) when (page2) { "fail" -> throw IOException("网络错误"); "slow" -> Thread.sleep(1500) } }
        val list = openRecipes("面食粥点")
        TestSupport.waitUntil { list.adapter!!.itemCount == 10 }
        scrollToEnd(list)
        // The error reaches the user as a toast, and the footer is hidden again.
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "网络错误" && view(R.id.footer_loading).visibility == View.GONE }
        page2 = "ok"
        // Scrolling up first makes the next scroll a fresh arrival at the end.
        list.scrollBy(0, -300)
        scrollToEnd(list)
        TestSupport.waitUntil { list.adapter!!.itemCount == 12 } // page 2 again, not page 3

        val refresh = pullToRefresh()
        // The refresh drops the second page again.
        TestSupport.waitUntil { list.adapter!!.itemCount == 10 && !refresh.isRefreshing }
        page2 = "slow"
        list.scrollBy(0, -300)
        scrollToEnd(list) // page 2 is asked for and held back
        pullToRefresh()
        TestSupport.waitUntil { !refresh.isRefreshing }
        TestSupport.finishCalls() // the held page 2 answers after the refresh's page 1
        // The late page is not appended, so only the refreshed first page remains.
        assertEquals(10, list.adapter!!.itemCount)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndTheEmptyState() {
        // A loopback port 1 base url, which ApiClient picks up after reInit, makes the category
        // load fail.
        System.setProperty("api.baseUrl", "http://127.0.0.1:1/")
        ApiClient.reInit()
        openCategoryTab()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        // After the failed load, the tab shows its empty view.
        assertEquals(View.VISIBLE, view(R.id.empty_view).visibility)
    }
}
