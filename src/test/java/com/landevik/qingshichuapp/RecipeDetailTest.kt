/*
 * Drives MainActivity under Robolectric from a home recipe card into the detail screen, then
 * checks its ingredient lists, step list, nutrition tab, favourite button (logged in and logged
 * out) and share intent. Each test starts in openDetail, which builds the activity, waits for the
 * home list and clicks the card. The favourite test then goes back, opens another recipe, returns
 * and reaches the same recipe from the profile's favourites. Views are found through
 * TestSupport.shown, because screens on the back stack keep hidden views with the same ids. After
 * every test, finishCalls drains open requests so their answers cannot reach the next test's
 * looper.
 */
package com.landevik.qingshichuapp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableIds
import app.res.ViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/** J8 recipe detail, J9 favourite, J10 share, from a home recipe card against the stub server. */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailTest {
    /**
     * Set only by openDetail with start = true; reopening with start = false reuses this activity,
     * so its back stack and the loaded home list carry over.
     */
    private lateinit var activity: MainActivity

    /**
     * Waits until no request has run for three rounds, with a 10 s cap.
     */
    @After
    fun finishCalls() = TestSupport.finishCalls()

    /**
     * Re-initialises ApiClient against the stub server before every test.
     */
    @Before fun setUp() = TestSupport.pointAppAtServer()

    @Test fun detailShowsIngredientsStepsAndNutritionTab() {
        openDetail("番茄炒蛋")
        // The filter keeps only the four known names and drops the rows' other texts, so only
        // which names sit in each list, and their order, is compared.
        assertEquals(listOf("番茄", "鸡蛋"), texts(ViewIds.main_ingredients_list).filter { it in setOf("番茄", "鸡蛋", "葱", "盐") })
        assertEquals(listOf("葱", "盐"), texts(ViewIds.secondary_ingredients_list).filter { it in setOf("番茄", "鸡蛋", "葱", "盐") })
        // childCount counts laid-out rows only, so all three steps must fit in the Robolectric
        // window for this to hold.
        assertEquals(3, v<ViewGroup>(ViewIds.steps_recycler_view).childCount)
        // shown returns null for a hidden view, so the nutrition content starts hidden.
        assertNull(shown(ViewIds.nutrition_content))

        v<View>(ViewIds.tab_nutrition).performClick()
        assertNull(shown(ViewIds.cooking_content))
        // The protein value must be digits followed by g, for example "12g".
        assertTrue(text(ViewIds.protein_value).matches(Regex("\\d+g")))
    }

    @Test fun favouriteShowsOnReopenAndInProfileAndNextRecipeStartsClean() {
        // Logs in first so the favourite status and toggle requests are made as a user.
        TestSupport.login("13900000009")
        openDetail("番茄炒蛋")
        // Gives the favourite-status answer time to arrive before the click, so that a late answer
        // cannot overwrite the toggled icon.
        settle()
        assertEquals(DrawableIds.ic_favorite_outline, favIcon())
        v<View>(ViewIds.btn_favorite).performClick()
        // Both conditions are checked in one wait because the icon and the toast are set by the
        // same answer.
        await { favIcon() == DrawableIds.ic_favorite_filled && ShadowToast.getTextOfLatestToast() == "收藏成功" }

        // Another recipe opened next shows itself, not the favourite one, even before it loads.
        back()
        click(ViewIds.recipe_recycler_view, "虾仁滑蛋")
        // Idles once instead of waiting, so the next checks see the detail screen before the new
        // recipe's answer can arrive.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(shown(ViewIds.btn_share))
        assertNotEquals("番茄炒蛋", detailName())
        // The icon left over from the favourited recipe must not show on the new screen.
        assertNotEquals(DrawableIds.ic_favorite_filled, favIcon())
        await { detailName() == "虾仁滑蛋" }
        settle()
        assertEquals(DrawableIds.ic_favorite_outline, favIcon())
        back()
        // The home list is already loaded, so only the row wait and the click are needed.
        openDetail("番茄炒蛋", start = false)
        await { favIcon() == DrawableIds.ic_favorite_filled }

        // The profile's favourites list shows it; opened from there, unfavouriting removes it.
        back()
        // Switching the bottom navigation to the profile makes its favourites list load.
        activity.findViewById<BottomNavigationView>(ViewIds.bottom_navigation).selectedItemId = ViewIds.nav_profile
        await { "番茄炒蛋" in texts(ViewIds.favorites_list) }
        click(ViewIds.favorites_list, "番茄炒蛋")
        await { detailName() == "番茄炒蛋" && favIcon() == DrawableIds.ic_favorite_filled }
        settle()
        v<View>(ViewIds.btn_favorite).performClick()
        await { favIcon() == DrawableIds.ic_favorite_outline }
        back()
        // Going back shows the profile again, and its list no longer holds the recipe.
        await { "番茄炒蛋" !in texts(ViewIds.favorites_list) }
    }

    @Test fun favouriteWhileLoggedOutAsksToLogIn() {
        openDetail("番茄炒蛋")
        v<View>(ViewIds.btn_favorite).performClick()
        await { ShadowToast.getTextOfLatestToast() == "请先登录" }
        // The icon stays outlined because no favourite is stored.
        assertEquals(DrawableIds.ic_favorite_outline, favIcon())
    }

    @Test fun shareHandsRecipeTextToShareSheet() {
        openDetail("番茄炒蛋")
        v<View>(ViewIds.btn_share).performClick()
        // Robolectric records started intents; the share button starts a chooser that wraps an
        // ACTION_SEND intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text starts with the bracketed name, joins the main ingredients with "、" and ends
        // with a fixed closing line.
        assertTrue(text.startsWith("【番茄炒蛋】") && "番茄、鸡蛋" in text && text.endsWith("来自轻食小厨，快来一起做美食吧！"))
    }

    private fun openDetail(name: String, start: Boolean = true) {
        if (start) {
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Waits until the count tag reads exactly "5道精选", which means the home data has
            // arrived.
            await { textOrNull(ViewIds.recipe_count_tag) == "5道精选" }
        }
        await { name in texts(ViewIds.recipe_recycler_view) } // the list's rows follow its count (the diff runs off the main thread)
        click(ViewIds.recipe_recycler_view, name)
        await { detailName() == name }
    }

    /**
     * The detail screen counts as gone once its share button is no longer shown.
     */
    private fun back() {
        v<View>(ViewIds.btn_back).performClick()
        await { shown(ViewIds.btn_share) == null }
    }

    /** The name the detail screen shows (recipe_name is also the id of the list cards' names), or null. */
    private fun detailName() = shown(ViewIds.btn_share)?.let { textOrNull(ViewIds.recipe_name) }

    /** Lets the favourite status (a second request after the detail) arrive. */
    private fun settle() = repeat(6) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

    /** Which favourite icon the detail shows (the drawables of one resource share their constant state). */
    private fun favIcon(): Int? = v<ImageView>(ViewIds.btn_favorite).drawable?.constantState.let { state ->
        listOf(DrawableIds.ic_favorite_filled, DrawableIds.ic_favorite_outline).firstOrNull { activity.getDrawable(it)!!.constantState == state }
    }

    private fun shown(id: Int): View? = TestSupport.shown(activity.window.decorView, id)
    /**
     * Unlike shown, throws and names the missing view by its resource entry name.
     */
    private fun <T : View> v(id: Int): T = TestSupport.shown(activity.window.decorView, id)
        ?: error("not shown: " + activity.resources.getResourceEntryName(id))
    private fun textOrNull(id: Int) = TestSupport.shown<TextView>(activity.window.decorView, id)?.text?.toString()
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Yields an empty list while the view is hidden, so wait conditions can run before the list
     * appears.
     */
    private fun texts(id: Int) = shown(id)?.let { TestSupport.visibleTexts(it) } ?: emptyList()
    /**
     * Clicks the first laid-out row whose texts contain label; it throws if no such row exists.
     */
    private fun click(listId: Int, label: String) = v<ViewGroup>(listId).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { label in TestSupport.visibleTexts(it) }.performClick()
    }

    /**
     * Each round advances Robolectric's clock by 50 ms before checking; TestSupport.waitUntil adds
     * its own idle, a 20 ms sleep and a 10 s timeout.
     */
    private fun await(condition: () -> Boolean) = TestSupport.waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }
}
