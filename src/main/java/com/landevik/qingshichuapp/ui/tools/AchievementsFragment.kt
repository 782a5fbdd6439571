/*
 * Shows a screen of cooking achievements with a points total, a level with a progress bar, and
 * four filter tabs that narrow the list shown in a RecyclerView. When the view is created, the
 * adapter and click listeners are wired first. A fixed list of twelve achievements then fills the
 * shared achievements list, and updateUI derives every figure from it. Counts, points, level and
 * filtered rows are all computed on demand from that one list and the activeFilter string, so
 * changing either and calling updateUI refreshes the screen. View state is released in
 * onDestroyView, while the back callback stays set.
 */
package com.landevik.qingshichuapp.ui.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.landevik.qingshichuapp.R
import com.landevik.qingshichuapp.databinding.FragmentAchievementsBinding

class AchievementsFragment : Fragment() {

    private var _binding: FragmentAchievementsBinding? = null
    /**
     * Non-null accessor for the view binding. It is valid only between onCreateView and
     * onDestroyView and throws a NullPointerException outside that window, which is why the posted
     * bar update checks _binding itself.
     */
    private val binding get() = _binding!!

    private var achievementAdapter: AchievementAdapter? = null
    /**
     * Back callback supplied by the host through setOnBackListener. It is not cleared in
     * onDestroyView, so it stays set if the view is rebuilt, and a click does nothing while it is
     * null.
     */
    private var onBack: (() -> Unit)? = null

    /**
     * One achievement row. Progress and unlocked together decide which filter tab the row belongs
     * to, and points count towards the level only once unlocked is true.
     */
    data class AchievementData(
        val id: String,
        val title: String,
        val description: String,
        val icon: String,
        val progress: Int,
        val total: Int,
        val unlocked: Boolean,
        val points: Int,
        val unlockedDate: String
    )

    private val achievements = mutableListOf<AchievementData>()
    /**
     * Current tab key, one of "all", "unlocked", "inProgress" or "notStarted". The same literals
     * are compared in updateFilterTabs and filteredAchievements, so a new tab must be added in
     * both places.
     */
    private var activeFilter: String = "all"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAchievementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupViews creates the adapter before any data is loaded, so on first
        // creation it starts from a copy of an empty list. Only the later updateUI fills it with
        // the filtered rows and recounts the tabs.
        setupViews()
        loadMockData()
        updateUI()
    }

    private fun setupViews() {
        binding.btnBack.setOnClickListener {
            onBack?.invoke()
        }

        // The adapter gets a copy, not the live list, so later changes to achievements reach it
        // only through updateData.
        achievementAdapter = AchievementAdapter(achievements.toMutableList())
        binding.achievementsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.achievementsRecycler.adapter = achievementAdapter

        binding.tabAll.setOnClickListener { setFilter("all") }
        binding.tabUnlocked.setOnClickListener { setFilter("unlocked") }
        binding.tabInProgress.setOnClickListener { setFilter("inProgress") }
        binding.tabNotStarted.setOnClickListener { setFilter("notStarted") }

        updateFilterTabs()
    }

    private fun setFilter(filter: String) {
        activeFilter = filter
        updateFilterTabs()
        updateUI()
    }

    /**
     * Relabels the four tabs with their counts and highlights the active one. The three non-"all"
     * buckets do not overlap: with the sample data, 12 in all split into 1 unlocked, 8 in progress
     * (locked, progress above zero) and 3 not started (locked, progress zero).
     */
    private fun updateFilterTabs() {
        val all = achievements.size
        val unlocked = achievements.count { it.unlocked }
        val inProgress = achievements.count { !it.unlocked && it.progress > 0 }
        val notStarted = achievements.count { !it.unlocked && it.progress == 0 }

        binding.tabAll.text = "全部 $all"
        binding.tabUnlocked.text = "已解锁 $unlocked"
        binding.tabInProgress.text = "进行中 $inProgress"
        binding.tabNotStarted.text = "未开始 $notStarted"

        val primaryColor = ContextCompat.getColor(requireContext(), R.color.primary)
        val brownColor = ContextCompat.getColor(requireContext(), R.color.text_brown)

        binding.tabAll.setTextColor(if (activeFilter == "all") primaryColor else brownColor)
        // Passing 0 as the resource removes the background, clearing the highlight from a tab that
        // was selected before.
        binding.tabAll.setBackgroundResource(if (activeFilter == "all") R.drawable.bg_filter_tab_selected else 0)
        binding.tabUnlocked.setTextColor(if (activeFilter == "unlocked") primaryColor else brownColor)
        binding.tabUnlocked.setBackgroundResource(if (activeFilter == "unlocked") R.drawable.bg_filter_tab_selected else 0)
        binding.tabInProgress.setTextColor(if (activeFilter == "inProgress") primaryColor else brownColor)
        binding.tabInProgress.setBackgroundResource(if (activeFilter == "inProgress") R.drawable.bg_filter_tab_selected else 0)
        binding.tabNotStarted.setTextColor(if (activeFilter == "notStarted") primaryColor else brownColor)
        binding.tabNotStarted.setBackgroundResource(if (activeFilter == "notStarted") R.drawable.bg_filter_tab_selected else 0)
    }

    private fun loadMockData() {
        // Clearing first keeps a repeated call from duplicating the twelve entries.
        achievements.clear()
        achievements.addAll(listOf(
            AchievementData(
                id = "1",
                title = "初学者",
                description = "完成你的第一道菜",
                icon = "🍳",
                progress = 1,
                total = 1,
                unlocked = true,
                points = 10,
                unlockedDate = "2026-07-01"
            ),
            AchievementData(
                id = "2",
                title = "厨房新手",
                description = "完成5道不同的菜谱",
                icon = "🧐",
                progress = 3,
                total = 5,
                unlocked = false,
                points = 20,
                unlockedDate = ""
            ),
            AchievementData(
                id = "3",
                title = "家常高手",
                description = "完成20道菜谱",
                icon = "👨‍🍳",
                progress = 10,
                total = 20,
                unlocked = false,
                points = 50,
                unlockedDate = ""
            ),
            AchievementData(
                id = "4",
                title = "健康饮食",
                description = "收藏10个低热量菜谱",
                icon = "🥗",
                progress = 4,
                total = 10,
                unlocked = false,
                points = 15,
                unlockedDate = ""
            ),
            AchievementData(
                id = "5",
                title = "烘焙达人",
                description = "完成5个烘焙食谱",
                icon = "🍚",
                progress = 0,
                total = 5,
                unlocked = false,
                points = 30,
                unlockedDate = ""
            ),
            AchievementData(
                id = "6",
                title = "早餐达人",
                description = "收藏并完成10个早餐菜谱",
                icon = "🥞",
                progress = 2,
                total = 10,
                unlocked = false,
                points = 20,
                unlockedDate = ""
            ),
            AchievementData(
                id = "7",
                title = "素食主义者",
                description = "完成10个素食菜谱",
                icon = "🥗",
                progress = 6,
                total = 10,
                unlocked = false,
                points = 25,
                unlockedDate = ""
            ),
            AchievementData(
                id = "8",
                title = "肉食爱好者",
                description = "完成10个肉类菜谱",
                icon = "🥩",
                progress = 8,
                total = 10,
                unlocked = false,
                points = 25,
                unlockedDate = ""
            ),
            AchievementData(
                id = "9",
                title = "汤品专家",
                description = "完成5个汤类食谱",
                icon = "🍲",
                progress = 2,
                total = 5,
                unlocked = false,
                points = 15,
                unlockedDate = ""
            ),
            AchievementData(
                id = "10",
                title = "甜点大师",
                description = "完成10个甜点食谱",
                icon = "🍰",
                progress = 1,
                total = 10,
                unlocked = false,
                points = 40,
                unlockedDate = ""
            ),
            AchievementData(
                id = "11",
                title = "海鲜达人",
                description = "完成10个海鲜菜谱",
                icon = "🐟",
                progress = 0,
                total = 10,
                unlocked = false,
                points = 35,
                unlockedDate = ""
            ),
            AchievementData(
                id = "12",
                title = "速度之星",
                description = "在10分钟内完成一道菜",
                icon = "⏱️",
                progress = 0,
                total = 1,
                unlocked = false,
                points = 20,
                unlockedDate = ""
            )
        ))
    }

    private fun updateUI() {
        binding.levelText.text = "Lv.$level"
        binding.nextLevelHint.text = "距离下一级还需 $pointsToNextLevel 积分"
        binding.totalPoints.text = totalPoints.toString()
        binding.unlockedCount.text = unlockedCount.toString()
        binding.totalCount.text = achievements.size.toString()

        // The track's width is known only after layout, so the bar is sized in a posted runnable.
        // The view may have been destroyed by the time it runs, hence the binding check.
        binding.levelProgressFill.post {
            if (_binding != null) applyLevelBarWidth()
        }

        updateFilterTabs()
        achievementAdapter?.updateData(filteredAchievements)
    }

    /**
     * Sum of points over unlocked achievements only; with the sample data that is 10, from the
     * single unlocked entry.
     */
    private val totalPoints: Int
        get() = achievements.filter { it.unlocked }.sumOf { it.points }

    private val unlockedCount: Int
        get() = achievements.count { it.unlocked }

    /**
     * Points map to levels as follows: 0–19 is 1, 20–49 is 2, 50–99 is 3, 100–199 is 4, and 200
     * and up is 5.
     */
    private val level: Int
        get() {
            val points = totalPoints
            return when {
                points >= 200 -> 5
                points >= 100 -> 4
                points >= 50 -> 3
                points >= 20 -> 2
                else -> 1
            }
        }

    /**
     * Percent of the way from the current level's minimum to the next one. levelThresholds[lvl -
     * 1] is the current minimum because levels start at 1. For 10 points at level 1: (10 - 0) /
     * (20 - 0) * 100 = 50.
     */
    private val levelProgress: Int
        get() {
            val points = totalPoints
            val levelThresholds = listOf(0, 20, 50, 100, 200, 999)
            val lvl = level
            val currentLevelMin = levelThresholds[lvl - 1]
            val nextLevelMin = levelThresholds[lvl]
            return if (nextLevelMin > currentLevelMin) {
                (((points - currentLevelMin).toFloat() / (nextLevelMin - currentLevelMin)) * 100).toInt()
            } else {
                100
            }
        }

    /**
     * Uses the same threshold list as levelProgress: 10 points at level 1 gives 20 - 10 = 10, and
     * level 5 is measured against 999.
     */
    private val pointsToNextLevel: Int
        get() {
            val points = totalPoints
            val levelThresholds = listOf(0, 20, 50, 100, 200, 999)
            val lvl = level
            val nextLevelMin = levelThresholds[lvl]
            return nextLevelMin - points
        }

    /**
     * Any filter key other than the three named ones shows every row. toList hands the adapter a
     * snapshot rather than the backing list.
     */
    private val filteredAchievements: List<AchievementData>
        get() = when (activeFilter) {
            "unlocked" -> achievements.filter { it.unlocked }
            "inProgress" -> achievements.filter { !it.unlocked && it.progress > 0 }
            "notStarted" -> achievements.filter { !it.unlocked && it.progress == 0 }
            else -> achievements.toList()
        }

    // Sizes the fill bar to the level progress share of its parent's width.
    private fun applyLevelBarWidth() {
        val progressTrack = binding.levelProgressFill.parent as? ViewGroup ?: return
        val parentWidth = progressTrack.width
        val progress = levelProgress
        // Multiplying before dividing keeps integer math from truncating small percentages to
        // zero; a 600 px track at 50 percent gives 300 px.
        val fillWidth = (parentWidth * progress / 100)
        val params = binding.levelProgressFill.layoutParams
        params.width = fillWidth
        // Reassigning layoutParams is what makes the view request a new layout with the changed
        // width.
        binding.levelProgressFill.layoutParams = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        achievementAdapter = null
        // Emptying the list means the next onViewCreated starts from nothing and reloads the
        // sample entries.
        achievements.clear()
    }

    fun setOnBackListener(listener: () -> Unit) {
        onBack = listener
    }

    /**
     * Static entry points that take the fragment explicitly and route to the same back and filter
     * actions as the click listeners set in setupViews; the view argument is not used.
     */
    companion object {
        @JvmStatic fun onBackClicked(f: AchievementsFragment, v: View) { f.onBack?.invoke() }
        @JvmStatic fun onAllTabClicked(f: AchievementsFragment, v: View) { f.setFilter("all") }
        @JvmStatic fun onUnlockedTabClicked(f: AchievementsFragment, v: View) { f.setFilter("unlocked") }
        @JvmStatic fun onInProgressTabClicked(f: AchievementsFragment, v: View) { f.setFilter("inProgress") }
        @JvmStatic fun onNotStartedTabClicked(f: AchievementsFragment, v: View) { f.setFilter("notStarted") }
    }
}
