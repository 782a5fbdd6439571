/*
 * Drives MainActivity under Robolectric through the home screen, scene filtering and search, with
 * responses coming from the server that TestSupport.pointAppAtServer sets before each test. Each
 * test first starts the activity through startHome or openSearch. It then acts through view
 * clicks, editor actions or the SwipeRefreshLayout listener, and polls with await, which moves the
 * main looper's clock on by 50 ms before each check. Views are looked up only among shown ones, so
 * hidden views with the same id are skipped, and v fails with the view's resource entry name when
 * nothing is shown.
 */
package com.landevik.qingshichuapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res.ViewIds
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.landevik.qingshichuapp.data.local.PreferencesManager
import com.landevik.qingshichuapp.data.remote.ApiClient
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** J5 home, J6 scene filter, J7 search, driven through MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class HomeSearchTest {
    /**
     * Set by startHome, which openSearch also calls. Every helper below reads views from this
     * activity's window, so one of them must run before any lookup.
     */
    private lateinit var activity: MainActivity

    @After
    fun finishCalls() = TestSupport.finishCalls()

    /**
     * Every test starts on the shared server; the empty-scene test then moves the app to a server
     * of its own.
     */
    @Before fun setUp() = TestSupport.pointAppAtServer()

    @Test fun homeShowsFeaturedScenesAndSceneRecipes() {
        startHome()
        assertTrue("藜麦鸡胸肉沙拉" in texts(ViewIds.featured_recycler))
        assertTrue(texts(ViewIds.scene_recycler_view).containsAll(listOf("快手早餐", "减脂午餐")))
        // Before any chip is clicked, the list header shows the first scene, 快手早餐, with its
        // subtitle.
        assertEquals("快手早餐", text(ViewIds.recipe_list_title))
        assertEquals("15分钟搞定营养早餐", text(ViewIds.recipe_list_subtitle))
        // The recipe rows arrive after the header, so they are polled for rather than asserted at
        // once.
        await { texts(ViewIds.recipe_recycler_view).containsAll(listOf("番茄炒蛋", "燕麦牛奶粥", "鸡蛋灌饼")) }
    }

    @Test fun sceneChipFiltersAndPullToRefreshHighlightsShownScene() {
        startHome()
        click(ViewIds.scene_recycler_view, "减脂午餐")
        // Both the new title and a row from the new scene are awaited, since the header and the
        // list update separately.
        await { textOrNull(ViewIds.recipe_list_title) == "减脂午餐" && "香煎三文鱼" in texts(ViewIds.recipe_recycler_view) }
        assertEquals("5道精选", text(ViewIds.recipe_count_tag))
        // selectedChip fails unless exactly one chip is selected, so this also checks that the old
        // highlight was cleared.
        assertEquals("减脂午餐", selectedChip())

        // The refresh brings the list back to 快手早餐, and the chip highlight must follow the scene
        // actually shown, not the one clicked before.
        pullToRefresh()
        await { textOrNull(ViewIds.recipe_list_title) == "快手早餐" && textOrNull(ViewIds.recipe_count_tag) == "5道精选" && "燕麦牛奶粥" in texts(ViewIds.recipe_recycler_view) }
        assertEquals("快手早餐", selectedChip())
    }

    @Test fun emptySceneFallsBackToRecommendedAndFailedRefreshShowsEmptyState() {
        // A server of its own whose scene s2 (减脂午餐) has no recipes, stopped later to fail the refresh.
        val seed = JsonParser.parseString(File("stubs/seed.json").readText()).asJsonObject
        // Removing s2 from every recipe's scene_ids leaves that scene with no recipes; remove
        // matches the element by JsonPrimitive equality.
        seed.getAsJsonArray("recipes").forEach { it.asJsonObject.getAsJsonArray("scene_ids").remove(JsonPrimitive("s2")) }
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        System.setProperty("stub.seed", file.path)
        // The seed property only needs to be set while StubServer.start runs. Clearing it in
        // finally keeps it from reaching later servers even when start throws.
        val server = try { StubServer.start(0) } finally { System.clearProperty("stub.seed") }
        System.setProperty("api.baseUrl", server.baseUrl())
        // reInit follows the property change, so the client is rebuilt after the new base URL is
        // in place.
        ApiClient.reInit()

        startHome()
        click(ViewIds.scene_recycler_view, "减脂午餐")
        // The empty scene still keeps its own title, but the count tag shows 20道精选 rather than an
        // empty list, the recommended fallback.
        await { textOrNull(ViewIds.recipe_list_title) == "减脂午餐" && textOrNull(ViewIds.recipe_count_tag) == "20道精选" }

        // Stopping this server makes the refresh below fail.
        server.stop()
        pullToRefresh()
        // After the failed refresh, the empty state takes the place of both the count tag and the
        // list, and a toast is raised.
        await { TestSupport.shown<View>(activity.window.decorView, ViewIds.empty_state) != null }
        assertNull(TestSupport.shown<View>(activity.window.decorView, ViewIds.recipe_count_tag))
        assertNull(TestSupport.shown<View>(activity.window.decorView, ViewIds.recipe_recycler_view))
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    @Test fun searchShowsHotContentAndOpensResultDetail() {
        openSearch()
        assertTrue(texts(ViewIds.hot_recommend_grid).containsAll(listOf("早餐", "川菜", "点心")))
        assertTrue(texts(ViewIds.hot_recipes_recycler_view).containsAll(listOf("番茄炒蛋", "红烧肉")))

        search("粥") // 12 matches in the seed: more than one page of the repository's default size
        // the list takes its new rows after the count line (its diff runs off the main thread)
        await { textOrNull(ViewIds.results_count_text) == "共找到 12 道相关菜谱" && v<RecyclerView>(ViewIds.results_recycler_view).adapter!!.itemCount == 12 }
        search("番茄")
        await { textOrNull(ViewIds.results_count_text) == "共找到 3 道相关菜谱" && texts(ViewIds.results_recycler_view).containsAll(listOf("番茄炒蛋", "藜麦鸡胸肉沙拉", "番茄牛腩汤")) }
        // The detail page is recognised by its share button being shown together with the clicked
        // recipe's name.
        click(ViewIds.results_recycler_view, "番茄牛腩汤")
        await { TestSupport.shown<View>(activity.window.decorView, ViewIds.btn_share) != null && textOrNull(ViewIds.recipe_name) == "番茄牛腩汤" }
    }

    @Test fun searchHistoryDedupesDeletesClearsAndEmptyResultShows() {
        openSearch()
        // A keyword with no matches still shows a count line of zero, plus the empty_results view.
        search("火星菜")
        await { textOrNull(ViewIds.results_count_text) == "共找到 0 道相关菜谱" }
        assertNotNull(TestSupport.shown<View>(activity.window.decorView, ViewIds.empty_results))

        // 鸡蛋 is searched twice. The history below keeps it once and at the front, so entries are
        // deduplicated and ordered newest first.
        search("鸡蛋"); search("番茄"); search("鸡蛋")
        // Only the last search's count, 6 for 鸡蛋, is awaited; the earlier searches must still
        // reach the history.
        await { textOrNull(ViewIds.results_count_text)?.startsWith("共找到 6") == true }
        // Clearing the input brings the history section back in place of the results.
        v<View>(ViewIds.btn_clear).performClick()
        await { TestSupport.shown<View>(activity.window.decorView, ViewIds.history_section) != null }
        assertEquals(listOf("鸡蛋", "番茄", "火星菜"), texts(ViewIds.history_flow_layout))

        // A long click on a history chip deletes that one entry.
        item(ViewIds.history_flow_layout, "火星菜").performLongClick()
        // Back and in again: the history comes from PreferencesManager.
        v<View>(ViewIds.btn_back).performClick()
        openSearch(home = false)
        // After leaving and reopening search, the deleted 火星菜 stays gone while the other two keep
        // their order.
        assertEquals(listOf("鸡蛋", "番茄"), texts(ViewIds.history_flow_layout))

        v<View>(ViewIds.btn_clear_history).performClick()
        await { TestSupport.shown<View>(activity.window.decorView, ViewIds.history_section) == null }
        // Clearing the history empties the stored history too, not only the layout.
        assertEquals(emptyList<String>(), PreferencesManager.getSearchHistory())
    }

    /**
     * Builds and fully sets up a fresh MainActivity each time it is called.
     */
    private fun startHome() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first scene's count tag reading 5道精选 is taken as the sign that the home data has
        // loaded.
        await { textOrNull(ViewIds.recipe_count_tag) == "5道精选" }
    }

    /**
     * With home = false the current activity is reused, as after pressing back from search.
     * Opening search waits for both the search input and the hot recipes.
     */
    private fun openSearch(home: Boolean = true) {
        if (home) startHome()
        await { TestSupport.shown<View>(activity.window.decorView, ViewIds.search_bar) != null }
        v<View>(ViewIds.search_bar).performClick()
        await { TestSupport.shown<View>(activity.window.decorView, ViewIds.search_input) != null && texts(ViewIds.hot_recipes_recycler_view).isNotEmpty() }
    }

    /**
     * Sets the text and fires the search editor action directly, without a keyboard. Results then
     * come through the debounced search, which await lets run.
     */
    private fun search(keyword: String) = v<EditText>(ViewIds.search_input).run {
        setText(keyword)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun pullToRefresh() {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh on it, so
        // the refresh runs without a simulated drag gesture; this depends on the library keeping
        // that field name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(v(ViewIds.swipe_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun selectedChip(): String {
        val chips = v<ViewGroup>(ViewIds.scene_recycler_view)
        // Takes the last visible text of the only selected chip; single throws when no chip, or
        // more than one, is selected.
        return (0 until chips.childCount).map { chips.getChildAt(it) }.single { it.isSelected }.let { TestSupport.visibleTexts(it).last() }
    }

    /**
     * Returns only a shown view with this id; the error names the resource entry, so a failure
     * says which view was missing.
     */
    private fun <T : View> v(id: Int): T = TestSupport.shown(activity.window.decorView, id)
        ?: error("not shown: " + activity.resources.getResourceEntryName(id))
    /**
     * Null while the view is not shown, which lets await conditions poll without throwing.
     */
    private fun textOrNull(id: Int) = TestSupport.shown<TextView>(activity.window.decorView, id)?.text?.toString()
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Gives an empty list, not an exception, when the container is not shown.
     */
    private fun texts(id: Int) = TestSupport.shown<View>(activity.window.decorView, id)?.let { TestSupport.visibleTexts(it) } ?: emptyList()
    /**
     * Returns the first current child whose visible texts contain the label, so the row must
     * already be laid out; first throws when none matches.
     */
    private fun item(listId: Int, label: String): View = v<ViewGroup>(listId).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { label in TestSupport.visibleTexts(it) }
    }
    private fun click(listId: Int, label: String) { item(listId, label).performClick() }

    /** Waits while the clock moves on, so delayed work (the search's 300 ms debounce, layout) runs too. */
    private fun await(condition: () -> Boolean) = TestSupport.waitUntil {
        // The clock moves on before every check, so a condition that depends on a 300 ms debounce
        // is only met after several passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }
}
