/*
 * Drives the cooking timers and the achievements screen under Robolectric, both opened from the
 * Profile tab's tools after logging in. Timer ticks run on the main looper, so idle moves
 * Robolectric's clock by whole seconds and the displays are read after each move; idle(0) only
 * runs work already posted. Timers are added through the create dialog, which is also checked for
 * input errors. The vibrator's shadow records the length of the vibration a timer triggers when it
 * runs out. Achievement titles are read by binding each adapter position by hand, so the filter
 * tabs can be compared against the full list of 12 entries.
 */
package com.landevik.qingshichuapp

import android.app.Activity
import android.os.Looper
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landevik.qingshichuapp.data.local.UserManager
import java.time.Duration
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

/** J22 cooking timers (under Robolectric's clock) and J23 achievements, opened from the Profile tab's tools. */
@RunWith(RobolectricTestRunner::class)
class TimerAchievementTest {
    /**
     * Set by openTool; the lookup helpers search this activity's window.
     */
    private lateinit var activity: Activity

    /**
     * Drains open requests so none of them lands in the next test.
     */
    @After
    fun finishCalls() = TestSupport.finishCalls()

    @Before
    fun setUp() {
        TestSupport.pointAppAtServer()
        // Drops any session left over; openTool logs in again.
        UserManager.logout()
    }

    @Test
    fun twoTimersOneRunsToZeroAndVibratesTheOtherResets() {
        openTool(R.id.btn_cooking_timer)
        // The first timer is added through the empty state's button, and later ones through
        // btn_add_timer.
        addTimer(R.id.btn_add_first, "煮蛋", "1")
        // With no minutes typed, the new timer shows 10:00.
        addTimer(R.id.btn_add_timer, "炖汤", null)
        assertEquals(listOf("煮蛋" to "01:00", "炖汤" to "10:00"), (0..1).map { text(card(it), R.id.timer_name) to display(it) })
        card(0).findViewById<View>(R.id.btn_start_pause).performClick()
        // While a timer runs, its button reads 暂停.
        assertEquals("暂停", text(card(0), R.id.btn_text))
        idle(30)
        assertEquals("00:30", display(0))
        // 30 + 31 seconds passes the 60-second mark, so the last tick has fallen due.
        idle(31)
        assertEquals("00:00", display(0))
        assertEquals(View.VISIBLE, card(0).findViewById<View>(R.id.complete_indicator).visibility)
        assertEquals("开始", text(card(0), R.id.btn_text))
        val vibrator = activity.getSystemService(VibratorManager::class.java).defaultVibrator
        // Finishing set off a vibration of 3000 ms.
        assertEquals(3000L, shadowOf(vibrator).milliseconds)
        card(1).findViewById<View>(R.id.btn_start_pause).performClick()
        idle(3)
        // Three seconds after the start, the display is 09:57.
        assertEquals("09:57", display(1))
        card(1).findViewById<View>(R.id.btn_reset).performClick()
        // idle(0) runs the reset's posted update without moving the clock.
        idle(0)
        assertEquals("10:00" to "开始", display(1) to text(card(1), R.id.btn_text))
        assertEquals(View.GONE, card(1).findViewById<View>(R.id.complete_indicator).visibility)
    }

    @Test
    fun timerInputChecksPauseResetOfFinishedAndDelete() {
        openTool(R.id.btn_cooking_timer)
        find(R.id.btn_add_first).performClick()
        find(R.id.btn_create_timer).performClick()
        // Creating with an empty name sets this error on the name field.
        assertEquals("请输入计时器名称", (find(R.id.input_timer_name) as EditText).error)
        (find(R.id.input_timer_name) as EditText).setText("焯水")
        // A blank, zero or non-numeric minutes value each gets the same error.
        for (bad in listOf("", "0", "abc")) {
            (find(R.id.input_timer_minutes) as EditText).setText(bad)
            find(R.id.btn_create_timer).performClick()
            assertEquals("请输入有效的时间", (find(R.id.input_timer_minutes) as EditText).error)
        }
        // No timer was created, so the empty state is still shown.
        assertTrue(find(R.id.empty_state).isShown)
        find(R.id.btn_close_dialog).performClick()
        assertFalse(find(R.id.dialog_overlay).isShown)
        addTimer(R.id.btn_add_first, "焯水", "1")
        card(0).findViewById<View>(R.id.btn_start_pause).performClick()
        idle(2)
        card(0).findViewById<View>(R.id.btn_start_pause).performClick()
        // The timer is paused, so these five seconds do not count: it shows 00:58 after the two
        // running seconds.
        idle(5)
        assertEquals("00:58", display(0))
        card(0).findViewById<View>(R.id.btn_start_pause).performClick()
        // The 60 seconds cover the 58 that remain.
        idle(60)
        assertEquals("00:00", display(0))
        // a finished timer does not start again until reset
        card(0).findViewById<View>(R.id.btn_start_pause).performClick()
        idle(0)
        assertEquals("开始", text(card(0), R.id.btn_text))
        card(0).findViewById<View>(R.id.btn_reset).performClick()
        idle(0)
        assertEquals("01:00", display(0))
        card(0).findViewById<View>(R.id.btn_delete).performClick()
        idle(0)
        // Deleting the only timer brings back the empty state and hides the list.
        assertTrue(find(R.id.empty_state).isShown)
        assertFalse(find(R.id.timers_recycler).isShown)
    }

    @Test
    fun achievementTabsFilterAndAllShowsEveryEntryAgain() {
        openTool(R.id.btn_achievements)
        assertEquals(12, titles().size)
        click(R.id.tab_unlocked)
        assertEquals(listOf("初学者"), titles())
        click(R.id.tab_not_started)
        assertEquals(listOf("烘焙达人", "海鲜达人", "速度之星"), titles())
        click(R.id.tab_in_progress)
        // The filters split the 12 entries into 1 + 3 + 8.
        assertEquals(8, titles().size)
        click(R.id.tab_all)
        assertEquals(12, titles().size)
        assertTrue(titles().containsAll(listOf("初学者", "厨房新手", "烘焙达人", "速度之星", "甜点大师")))
        // Each tab's label shows its count.
        assertEquals(listOf("全部 12", "已解锁 1", "进行中 8", "未开始 3"),
            listOf(R.id.tab_all, R.id.tab_unlocked, R.id.tab_in_progress, R.id.tab_not_started).map { (find(it) as TextView).text.toString() })
    }

    @Test
    fun achievementLevelAndPointsStayWhateverTheFilter() {
        openTool(R.id.btn_achievements)
        val summary = { listOf(R.id.level_text, R.id.total_points, R.id.next_level_hint, R.id.unlocked_count, R.id.total_count).map { (find(it) as TextView).text.toString() } }
        val expected = listOf("Lv.1", "10", "距离下一级还需 10 积分", "1", "12")
        // Lv.1 with 10 points and 10 more needed.
        assertEquals(expected, summary())
        // These filter tabs must leave the summary unchanged.
        for (tab in listOf(R.id.tab_unlocked, R.id.tab_not_started, R.id.tab_all)) {
            click(tab)
            assertEquals(expected, summary())
        }
    }

    // --- helpers ---

    private fun openTool(button: Int) {
        // All tests here use the same phone number.
        TestSupport.login("13900000010")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (find(R.id.bottom_navigation) as BottomNavigationView).selectedItemId = R.id.nav_profile
        TestSupport.waitUntil { all(R.id.tab_tools).any { it.isShown } }
        click(R.id.tab_tools)
        click(button)
        // Unlike the shopping test, this does not wait for a progress bar.
        TestSupport.waitUntil { !all(button).any { it.isShown } }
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
    private fun find(id: Int): View = all(id).let { l -> l.lastOrNull { it.isShown } ?: l.last() }

    /**
     * waitUntil { true } idles the main looper once after the click.
     */
    private fun click(id: Int) { find(id).performClick(); TestSupport.waitUntil { true } }
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** Advances Robolectric's clock, running the 1 s ticks that fall due. */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Checks that the dialog opens, then that it closes after create, which means the input
     * passed.
     */
    private fun addTimer(button: Int, name: String, minutes: String?) {
        find(button).performClick()
        assertTrue(find(R.id.dialog_overlay).isShown)
        (find(R.id.input_timer_name) as EditText).setText(name)
        minutes?.let { (find(R.id.input_timer_minutes) as EditText).setText(it) }
        find(R.id.btn_create_timer).performClick()
        assertFalse(find(R.id.dialog_overlay).isShown)
        // Runs the posted list update, so the new card can be laid out.
        idle(0)
    }

    /**
     * Waits until the card at pos has a holder.
     */
    private fun card(pos: Int): View {
        val rv = find(R.id.timers_recycler) as RecyclerView
        TestSupport.waitUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * The countdown text of the card at pos, such as 01:00.
     */
    private fun display(pos: Int) = text(card(pos), R.id.timer_display)

    /** Titles of every entry the achievements list holds (bound one by one, not only the laid-out ones). */
    private fun titles(): List<String> {
        val rv = find(R.id.achievements_recycler) as RecyclerView
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { pos ->
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos))
            adapter.bindViewHolder(holder, pos)
            text(holder.itemView, R.id.achievement_title)
        }
    }
}
