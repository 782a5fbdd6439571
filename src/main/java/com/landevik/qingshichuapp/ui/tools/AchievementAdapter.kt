/*
 * Shows a list of achievement records in a RecyclerView, styling each row as unlocked or locked.
 * onCreateViewHolder inflates a row and ViewHolder finds its child views once; onBindViewHolder
 * hands the record at that position to bind, which sets text, colours, backgrounds and visibility.
 * For locked achievements with some progress, the bar's fill width is set in a later posted step,
 * once the row's width is known. updateData replaces the contents of the list passed to the
 * constructor in place, so the caller and the adapter share that list object.
 */
package com.landevik.qingshichuapp.ui.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 成就列表适配器
 */
class AchievementAdapter(private val achievements: MutableList<AchievementsFragment.AchievementData>) : 
    RecyclerView.Adapter<AchievementAdapter.ViewHolder>() {

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row does no further
     * view lookups.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconContainer: LinearLayout = itemView.findViewById(app.res.ViewIds.icon_container)
        private val achievementIcon: TextView = itemView.findViewById(app.res.ViewIds.achievement_icon)
        private val achievementTitle: TextView = itemView.findViewById(app.res.ViewIds.achievement_title)
        private val achievementBadge: TextView = itemView.findViewById(app.res.ViewIds.achievement_badge)
        private val achievementPoints: TextView = itemView.findViewById(app.res.ViewIds.achievement_points)
        private val achievementDescription: TextView = itemView.findViewById(app.res.ViewIds.achievement_description)
        private val achievementUnlockedDate: TextView = itemView.findViewById(app.res.ViewIds.achievement_unlocked_date)
        private val progressContainer: LinearLayout = itemView.findViewById(app.res.ViewIds.progress_container)
        private val progressText: TextView = itemView.findViewById(app.res.ViewIds.progress_text)
        private val progressFill: View = itemView.findViewById(app.res.ViewIds.progress_fill)

        /**
         * Each branch sets the row and item backgrounds, icon and title colours, alpha, badge,
         * date and progress visibility, because recycled rows keep the look of the previous item
         * they showed.
         */
        fun bind(achievement: AchievementsFragment.AchievementData) {
            // 设置基本信息
            achievementIcon.text = achievement.icon
            achievementTitle.text = achievement.title
            achievementDescription.text = achievement.description
            achievementPoints.text = "${achievement.points} 积分"

            val context = itemView.context

            // 根据解锁状态设置样式
            if (achievement.unlocked) {
                // 已解锁样式
                iconContainer.setBackgroundResource(app.res.DrawableIds.bg_achievement_icon_bg)
                achievementIcon.setTextColor(
                    androidx.core.content.ContextCompat.getColor(context, app.res.ColorIds.primary)
                )
                achievementTitle.setTextColor(
                    androidx.core.content.ContextCompat.getColor(context, app.res.ColorIds.title_brown)
                )

                // 整个成就项的背景
                itemView.setBackgroundResource(app.res.DrawableIds.bg_achievement_unlocked)
                // Alpha is set back to full here, since a recycled row may still have 0.8 from a
                // locked item.
                itemView.alpha = 1.0f

                // 显示勋章标记
                achievementBadge.visibility = View.VISIBLE

                // 显示解锁日期
                achievementUnlockedDate.visibility = View.VISIBLE
                achievementUnlockedDate.text = "解锁于 ${achievement.unlockedDate}"

                // 隐藏进度条
                progressContainer.visibility = View.GONE

            } else {
                // 未解锁样式
                iconContainer.setBackgroundResource(app.res.DrawableIds.bg_achievement_icon_bg)
                achievementIcon.setTextColor(
                    androidx.core.content.ContextCompat.getColor(context, app.res.ColorIds.text_brown)
                )
                achievementTitle.setTextColor(
                    androidx.core.content.ContextCompat.getColor(context, app.res.ColorIds.text_brown)
                )

                // 整个成就项的背景
                itemView.setBackgroundResource(app.res.DrawableIds.bg_achievement_normal)
                // A locked row is drawn at 80% opacity to set it apart from unlocked rows.
                itemView.alpha = 0.8f

                // 隐藏勋章标记
                achievementBadge.visibility = View.GONE

                // 隐藏解锁日期
                achievementUnlockedDate.visibility = View.GONE

                // 显示进度条（如果有进度）
                if (achievement.progress > 0) {
                    progressContainer.visibility = View.VISIBLE
                    // Shows the raw counts, for example "3 / 8", rather than a percentage.
                    progressText.text = "${achievement.progress} / ${achievement.total}"

                    // 设置进度条填充
                    progressFill.post {
                        // Posting delays the work until the view has been laid out; before that
                        // the parent's width can still be 0, which would give a zero-width fill.
                        updateProgressFill(achievement)
                    }
                } else {
                    progressContainer.visibility = View.GONE
                }
            }
        }
        
        private fun updateProgressFill(achievement: AchievementsFragment.AchievementData) {
            // If the fill's parent is not a ViewGroup, the method returns and leaves the fill's
            // width unchanged.
            val parentWidth = (progressFill.parent as? ViewGroup)?.width ?: return
            // The percentage is truncated to an integer: with progress 3 and total 8, the result
            // is 37.5, which becomes 37. A total of 0 gives 0, so there is no division by zero.
            val progressPercent = if (achievement.total > 0) {
                (achievement.progress.toFloat() / achievement.total.toFloat() * 100).toInt()
            } else 0
            
            // With a parent 200 px wide and 37%, the fill width is 200 * 37 / 100 = 74 px.
            val fillWidth = (parentWidth * progressPercent / 100)
            val layoutParams = progressFill.layoutParams
            layoutParams.width = fillWidth
            // The layout params are assigned back so that the view requests a new layout with the
            // new width.
            progressFill.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(app.res.LayoutIds.item_achievement, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(achievements[position])
    }

    override fun getItemCount(): Int = achievements.size

    /**
     * 更新数据
     */
    fun updateData(list: List<AchievementsFragment.AchievementData>) {
        // This clears the same list object the adapter was built with, so any caller holding that
        // list sees the change.
        achievements.clear()
        achievements.addAll(list)
        // Rebinds every visible row, because the old and new lists are not compared.
        notifyDataSetChanged()
    }
}
