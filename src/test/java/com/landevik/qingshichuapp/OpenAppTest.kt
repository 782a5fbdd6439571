/*
 * Checks the first start of the app under Robolectric: the consent dialog of
 * PrivacyAgreementActivity, the agreement pages it opens, SplashActivity's timed move to
 * MainActivity, and switching the four bottom tabs, also after a configuration change and a
 * recreation. Started activities do not launch on their own. The tests read the next started
 * intent from the shadow and, where needed, build the target activity from it. Tab checks look
 * into MainFragment's child fragment manager and require exactly one visible fragment, so a switch
 * that leaves two pages visible fails. Each test starts logged out, with the app pointed at the
 * test server.
 */
package com.landevik.qingshichuapp

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landevik.qingshichuapp.data.local.PreferencesManager
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.ui.MainFragment
import com.landevik.qingshichuapp.ui.category.CategoryFragment
import com.landevik.qingshichuapp.ui.home.HomeFragment
import com.landevik.qingshichuapp.ui.ingredients.IngredientsFragment
import com.landevik.qingshichuapp.ui.login.LoginFragment
import com.landevik.qingshichuapp.ui.login.PrivacyAgreementActivity
import com.landevik.qingshichuapp.ui.login.ProtocolWebViewActivity
import com.landevik.qingshichuapp.ui.login.SplashActivity
import com.landevik.qingshichuapp.ui.profile.ProfileFragment
import com.landevik.qingshichuapp.ui.profile.SettingsFragment
import com.landevik.qingshichuapp.ui.recipe.RecipeDetailFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** J1 consent, J2 agreements from the dialog, J3 splash, J4 the four tabs. */
@RunWith(RobolectricTestRunner::class)
class OpenAppTest {
    @After
    fun finishCalls() = TestSupport.finishCalls()

    @Before
    fun setUp() {
        TestSupport.pointAppAtServer()
        UserManager.logout()
    }

    /**
     * Launches as the launcher would, with ACTION_MAIN and CATEGORY_LAUNCHER, then idles the main
     * looper so the dialog is up before it is read.
     */
    private fun launch(): PrivacyAgreementActivity = Robolectric.buildActivity(PrivacyAgreementActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Null when no dialog has been shown since the last ShadowDialog.reset; the cast expects the
     * AppCompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun agreeingStoresConsentGoesToSplashAndTheNextStartSkipsTheDialog() {
        val activity = launch()
        val dialog = dialog()!!
        assertTrue(dialog.isShowing)
        val texts = TestSupport.visibleTexts(dialog.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("《用户协议》", "《隐私政策》", "同意并继续", "暂不同意")))
        // Agreeing is the positive button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(PreferencesManager.isPrivacyAgreed())
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // Resetting the shadow's record lets the second launch prove that no dialog appears,
        // instead of finding the first one.
        ShadowDialog.reset()
        val second = launch()
        assertNull(dialog())
        assertEquals(SplashActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        assertTrue(second.isFinishing)
    }

    @Test
    fun decliningClosesTheAppStoresNothingAndTheDialogReturns() {
        val activity = launch()
        // Declining is the negative button: it finishes the activity, starts nothing and leaves
        // consent unset.
        dialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertFalse(PreferencesManager.isPrivacyAgreed())
        assertNull(shadowOf(activity).nextStartedActivity)

        ShadowDialog.reset()
        launch()
        // Because nothing was stored, the next launch shows the dialog again.
        assertTrue(dialog()!!.isShowing)
    }

    @Test
    fun agreementLinksOpenTheirPagesAndBackClosesThem() {
        val activity = launch()
        val dialog = dialog()!!
        for ((button, title, url) in listOf(
            Triple(R.id.btn_user_agreement, "用户协议", "https://app.example/agreement/UcQMKaMyRa8/user"),
            Triple(R.id.btn_privacy_policy, "隐私政策", "https://app.example/agreement/UcQMKaMyRa8/privacy"))) {
            dialog.findViewById<View>(button)!!.performClick()
            // The link starts ProtocolWebViewActivity. Its intent is built into a real activity
            // here to check the title and the URL loaded into the WebView.
            val intent = shadowOf(activity).nextStartedActivity
            val page = Robolectric.buildActivity(ProtocolWebViewActivity::class.java, intent).setup().get()
            assertEquals(title, page.findViewById<TextView>(R.id.toolbar_title).text.toString())
            assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            page.findViewById<View>(R.id.btn_back).performClick()
            assertTrue(page.isFinishing)
        }
        // The dialog is still open after both pages have closed.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun splashGoesOnToTheMainScreenAfterItsDelay() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(TestSupport.visibleTexts(splash.window.decorView).contains("轻食小厨"))
        // Nothing is started before the delay has passed.
        assertNull(shadowOf(splash).nextStartedActivity)
        // One second on the looper clock is enough for the splash to start MainActivity and
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /**
     * single asserts that the NavHostFragment holds only the MainFragment.
     */
    private fun mainFragment(activity: MainActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.host_fragment)!!.childFragmentManager.fragments.single() as MainFragment

    /**
     * Exactly one child fragment may be visible; single throws otherwise, which makes every call
     * an assertion.
     */
    private inline fun <reified T : Fragment> shown(main: MainFragment): T =
        main.childFragmentManager.fragments.filter { it.isVisible }.single() as T

    /**
     * Clicks the navigation item's view as a tap does, rather than setting selectedItemId, and
     * then idles the looper.
     */
    private fun tap(activity: MainActivity, item: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tabsSwitchFromHomeAndProfileAsksForLoginWhileLoggedOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val main = mainFragment(activity)
        val home = shown<HomeFragment>(main)
        tap(activity, R.id.nav_category)
        shown<CategoryFragment>(main)
        tap(activity, R.id.nav_ingredients)
        shown<IngredientsFragment>(main)
        tap(activity, R.id.nav_home)
        // Going back to home shows the same fragment instance, so tabs are kept rather than
        // rebuilt.
        assertSame(home, shown<HomeFragment>(main))
        // a tab tapped while a page lies over the current tab shows alone (the page is closed)
        val list = home.requireView().findViewById<ViewGroup>(R.id.recipe_recycler_view)
        TestSupport.waitUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
        idle()
        shown<RecipeDetailFragment>(main)
        tap(activity, R.id.nav_category)
        shown<CategoryFragment>(main)
        tap(activity, R.id.nav_profile)
        shown<LoginFragment>(main)
        // The closed detail page is not kept: four child fragments remain.
        assertEquals(4, main.childFragmentManager.fragments.size)
    }

    @Test
    fun profileTabShowsTheProfileWhenLoggedInAndTabsStillWorkAfterRotation() {
        // Logged in, the profile tab shows ProfileFragment rather than the login page.
        TestSupport.login("13600000004")
        val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        tap(controller.get(), R.id.nav_profile)
        shown<ProfileFragment>(mainFragment(controller.get()))
        // The landscape change recreates the activity through the controller; the restored profile
        // must still be the one visible tab.
        controller.configurationChange(Configuration(controller.get().resources.configuration)
            .apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        val main = mainFragment(controller.get())
        shown<ProfileFragment>(main)
        tap(controller.get(), R.id.nav_category)
        shown<CategoryFragment>(main)
        // Three child fragments remain after the change, so restoring added no duplicates.
        assertEquals(3, main.childFragmentManager.fragments.size)
    }

    @Test
    fun afterARecreationOneTabShowsAtATimeAndItsControlsWork() {
        TestSupport.login("13600000005")
        // Recreating right after setup checks that restored tabs do not end up visible together,
        // and that the list click still opens the detail.
        val onHome = Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        idle()
        val main = mainFragment(onHome.get())
        shown<HomeFragment>(main)
        tap(onHome.get(), R.id.nav_category)
        shown<CategoryFragment>(main)
        tap(onHome.get(), R.id.nav_home)
        val list = shown<HomeFragment>(main).requireView().findViewById<ViewGroup>(R.id.recipe_recycler_view)
        TestSupport.waitUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
        idle()
        shown<RecipeDetailFragment>(main)

        val onProfile = Robolectric.buildActivity(MainActivity::class.java).setup()
        tap(onProfile.get(), R.id.nav_profile)
        // Recreating while profile is selected must restore it as the one visible tab, and its
        // settings button must still open SettingsFragment.
        onProfile.recreate()
        idle()
        val profile = shown<ProfileFragment>(mainFragment(onProfile.get()))
        profile.requireView().findViewById<View>(R.id.btn_settings).performClick()
        idle()
        shown<SettingsFragment>(mainFragment(onProfile.get()))
    }
}
