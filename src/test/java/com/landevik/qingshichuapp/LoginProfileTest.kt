/*
 * Drives login, the agreement pages reached from login, the profile tab and settings through
 * MainActivity under Robolectric. The app is pointed at the test server and logged out before each
 * test. Views are found by walking the whole decor view, since a tab and a page over it can hold
 * views with the same id; find prefers the last shown match and otherwise takes the last match of
 * any state. Each click, typing and back press is followed by TestSupport.waitUntil with an
 * always-true condition, used as a settle step. assertTop reads MainFragment's child fragment
 * manager, reached through the NavHostFragment in host_fragment, to tell which page is on top.
 */
package com.landevik.qingshichuapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.repository.RecipeRepository
import com.landevik.qingshichuapp.ui.home.HomeFragment
import com.landevik.qingshichuapp.ui.login.LoginFragment
import com.landevik.qingshichuapp.ui.login.ProtocolWebViewActivity
import com.landevik.qingshichuapp.ui.profile.SettingsFragment
import com.landevik.qingshichuapp.ui.recipe.RecipeDetailFragment
import com.landevik.qingshichuapp.ui.tools.AchievementsFragment
import com.landevik.qingshichuapp.ui.tools.CookingTimerFragment
import com.landevik.qingshichuapp.ui.tools.MealPlannerFragment
import com.landevik.qingshichuapp.ui.tools.ShoppingListFragment
import com.landevik.qingshichuapp.ui.webview.WebViewFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** J17 login, J18 agreements from the login page, J19 profile and J24 settings, from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class LoginProfileTest {
    /**
     * Set by start; openProfile only creates it when it is not yet initialised.
     */
    private lateinit var activity: MainActivity

    @After
    fun finishCalls() = TestSupport.finishCalls()

    @Before
    fun setUp() {
        TestSupport.pointAppAtServer()
        UserManager.logout()
    }

    @Test
    fun loginFromProfileTabShowsServerCountsFavouritesAndWorkingTools() {
        val phone = "13700000017"
        TestSupport.login(phone)
        // Favourites are stored for this phone and the session is dropped, so the login below must
        // bring back what the server holds.
        runBlocking { RecipeRepository().run { addFavorite("r001"); addFavorite("r016") } }
        UserManager.logout()
        openLogin()
        type(R.id.phone_input, phone)
        click(R.id.btn_send_code)
        // Sending a code shows 验证码已发送, and the button then counts down from 60s while disabled.
        TestSupport.waitUntil { shown(R.id.success_message) && text(R.id.success_message) == "验证码已发送" }
        assertEquals("60s", text(R.id.btn_send_code))
        assertFalse(find<View>(R.id.btn_send_code).isEnabled)
        // sentCode reads the code the server issued for this phone.
        type(R.id.code_input, TestSupport.server.sentCode(phone))
        click(R.id.checkbox_agreement)
        click(R.id.btn_login)
        TestSupport.waitUntil { shown(R.id.success_message) && text(R.id.success_message) == "登录成功" }
        // Neither the login code nor the new token may appear in any captured log message.
        val secrets = listOf(TestSupport.server.sentCode(phone), UserManager.getToken())
        assertTrue(ShadowLog.getLogs().none { log -> secrets.any { it in log.msg } }) // not in the log of a release build
        // Half a second on the looper clock lets the move from login to the profile run before its
        // counts are polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        TestSupport.waitUntil { shown(R.id.favorites_count) && text(R.id.favorites_count) == "2" }
        // The nickname masks the middle digits of the phone, here 137****0017.
        assertEquals("137****0017", text(R.id.user_nickname))
        assertEquals(listOf("0", "1"), listOf(text(R.id.recipes_count), text(R.id.medals_count)))
        assertEquals(R.id.nav_profile, nav().selectedItemId)

        // The dessert category narrows the favourites to 戚风蛋糕, and 番茄炒蛋 must drop out.
        click(R.id.category_dessert)
        TestSupport.waitUntil { "戚风蛋糕" in texts() && "番茄炒蛋" !in texts() }
        val list = find<RecyclerView>(R.id.favorites_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { "戚风蛋糕" in TestSupport.visibleTexts(it) }.performClick()
        assertTop(RecipeDetailFragment::class.java)
        back()

        click(R.id.tab_tools)
        // After back, each tool's button must be shown again before the next one is clicked.
        listOf(
            R.id.btn_shopping_list to ShoppingListFragment::class.java,
            R.id.btn_meal_planner to MealPlannerFragment::class.java,
            R.id.btn_cooking_timer to CookingTimerFragment::class.java,
            R.id.btn_achievements to AchievementsFragment::class.java,
            R.id.btn_settings to SettingsFragment::class.java
        ).forEach { (button, screen) ->
            click(button)
            assertTop(screen)
            back()
            TestSupport.waitUntil { shown(button) }
        }
    }

    @Test
    fun loginRefusesBadPhoneShortCodeUntickedBoxAndWrongCode() {
        openLogin()
        // An empty phone number is refused first, then one in the wrong format.
        click(R.id.btn_send_code)
        assertEquals("请输入正确的手机号", error())
        type(R.id.phone_input, "23800000000")
        click(R.id.btn_send_code)
        assertEquals("请输入正确的手机号", error())
        type(R.id.phone_input, "13700000018")
        // A three-digit code is treated as no code and gets 请输入验证码.
        type(R.id.code_input, "123")
        click(R.id.btn_login)
        assertEquals("请输入验证码", error())
        // With a full-length code, the unticked agreement box is checked next.
        type(R.id.code_input, "000000")
        click(R.id.btn_login)
        assertEquals("请先阅读并同意用户协议和隐私政策", error())
        click(R.id.checkbox_agreement)
        click(R.id.btn_login)
        // Only with the box ticked does the request reach the server, which rejects the code; the
        // user stays logged out on the login page.
        TestSupport.waitUntil { error().startsWith("登录失败") }
        assertFalse(UserManager.isLoggedIn())
        assertTop(LoginFragment::class.java)
    }

    @Test
    fun loginPageAgreementsOpenTheirPagesAndBackReturns() {
        openLogin()
        // From the login page each agreement opens in a WebViewFragment inside this activity.
        listOf(
            Triple(R.id.btn_user_agreement, "用户协议", "https://app.example/agreement/UcQMKaMyRa8/user"),
            Triple(R.id.btn_privacy_policy, "隐私政策", "https://app.example/agreement/UcQMKaMyRa8/privacy")
        ).forEach { (link, title, url) ->
            click(link)
            // single fails unless exactly one added WebViewFragment exists at a time.
            val page = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single { it.isAdded }
            assertEquals(title, page.requireView().findViewById<TextView>(R.id.toolbar_title).text.toString())
            assertEquals(url, shadowOf(page.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            // The page's own back button, then the system back
            if (link == R.id.btn_user_agreement) page.requireView().findViewById<View>(R.id.btn_back).performClick() else back()
            // Either route must remove the page and leave the back stack empty again.
            TestSupport.waitUntil { !page.isAdded && activity.supportFragmentManager.backStackEntryCount == 0 }
            assertTop(LoginFragment::class.java)
            assertTrue(shown(R.id.phone_input))
        }
    }

    @Test
    fun goDiscoverAndSettingsAgreementsUpdateBackAndLogout() {
        TestSupport.login("13700000024")
        runBlocking { RecipeRepository().addFavorite("r001") }
        openProfile()
        // The go-discover button switches the bottom navigation to home, and the home page must be
        // on top.
        click(R.id.btn_go_discover)
        assertEquals(R.id.nav_home, nav().selectedItemId)
        assertTop(HomeFragment::class.java)
        openProfile()
        click(R.id.btn_settings)
        assertTop(SettingsFragment::class.java)
        assertEquals("v1.0", text(R.id.version_text))
        click(R.id.btn_check_update)
        assertEquals("当前版本 v1.0", ShadowToast.getTextOfLatestToast())
        click(R.id.btn_privacy_policy)
        // From settings, the privacy policy starts ProtocolWebViewActivity with the privacy type
        // extra, not the WebViewFragment used from the login page.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProtocolWebViewActivity::class.java.name, started.component!!.className)
        assertEquals(ProtocolWebViewActivity.PROTOCOL_TYPE_PRIVACY_POLICY,
            started.getStringExtra(ProtocolWebViewActivity.EXTRA_PROTOCOL_TYPE))
        click(R.id.btn_back)
        TestSupport.waitUntil { shown(R.id.btn_settings) }
        click(R.id.btn_settings)
        // Logout ends the session, selects home and pops every page off MainFragment's back stack,
        // as the next three checks require.
        click(R.id.btn_logout)
        assertFalse(UserManager.isLoggedIn())
        assertEquals(R.id.nav_home, nav().selectedItemId)
        assertTop(HomeFragment::class.java)
        assertEquals(0, main().childFragmentManager.backStackEntryCount)
        // Selecting profile while logged out shows the login page again.
        nav().selectedItemId = R.id.nav_profile
        TestSupport.waitUntil { true }
        assertTop(LoginFragment::class.java)
        // Another user logs in: the profile shows their phone and favourites, not the previous user's
        type(R.id.phone_input, "13700000025")
        click(R.id.btn_send_code)
        TestSupport.waitUntil { text(R.id.btn_send_code) == "60s" }
        type(R.id.code_input, TestSupport.server.sentCode("13700000025"))
        click(R.id.checkbox_agreement)
        click(R.id.btn_login)
        TestSupport.waitUntil { shown(R.id.success_message) && text(R.id.success_message) == "登录成功" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The second user's favourites count is 0, although the first user added one.
        TestSupport.waitUntil { shown(R.id.user_nickname) && text(R.id.favorites_count) == "0" }
        assertEquals("137****0025", text(R.id.user_nickname))
    }

    /**
     * Builds and sets up a new MainActivity each time, replacing the previous one.
     */
    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.waitUntil { true }
    }

    private fun openLogin() {
        start()
        nav().selectedItemId = R.id.nav_profile
        TestSupport.waitUntil { shown(R.id.phone_input) }
    }

    private fun openProfile() {
        // A second call reuses the same activity and only switches the tab.
        if (!::activity.isInitialized) start()
        nav().selectedItemId = R.id.nav_profile
        TestSupport.waitUntil { shown(R.id.btn_settings) }
    }

    /**
     * Takes the first child fragment of the NavHostFragment as MainFragment.
     */
    private fun main(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.first()

    /** The page on top of MainFragment's container: the last added fragment that is not hidden. */
    private fun assertTop(type: Class<out Fragment>) {
        // Polls rather than checking once, so fragment transactions started by the last action can
        // finish first.
        TestSupport.waitUntil { main().childFragmentManager.fragments.lastOrNull { !it.isHidden }?.javaClass == type }
    }

    private fun back() {
        // Goes through the activity's back dispatcher, as a system back press does.
        activity.onBackPressedDispatcher.onBackPressed()
        TestSupport.waitUntil { true }
    }

    private fun nav() = find<BottomNavigationView>(R.id.bottom_navigation)

    /**
     * Collects every view with this id anywhere in the decor view, in depth-first order.
     */
    private fun all(id: Int): List<View> = ArrayList<View>().also { collect(activity.window.decorView, id, it) }

    private fun collect(v: View, id: Int, out: MutableList<View>) {
        if (v.id == id) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), id, out)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(id: Int): T = all(id).let { l -> l.lastOrNull { it.isShown } ?: l.last() } as T

    private fun shown(id: Int) = all(id).any { it.isShown }
    private fun click(id: Int) { find<View>(id).performClick(); TestSupport.waitUntil { true } }
    private fun type(id: Int, s: String) { find<EditText>(id).setText(s); TestSupport.waitUntil { true } }
    private fun text(id: Int) = find<TextView>(id).text.toString()
    /**
     * Returns an empty string when no error message is shown, so the asserts compare text only
     * while it is visible.
     */
    private fun error() = if (shown(R.id.error_message)) text(R.id.error_message) else ""
    private fun texts() = TestSupport.visibleTexts(activity.window.decorView)
}
