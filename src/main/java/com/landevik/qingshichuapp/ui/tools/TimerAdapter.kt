/*
 * Draws one card per cooking timer from a list that the caller owns. Each bind turns the timer's
 * remaining and total seconds into an mm:ss readout, a progress bar width and a done marker, and
 * labels the start/pause button from isRunning. The adapter changes no timer itself. Its three
 * button callbacks pass the bound TimerData back to the caller, and any change the caller makes
 * shows only after the card is rebound.
 */
package com.landevik.qingshichuapp.ui.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.ColorIds
import app.res.LayoutIds
import app.res.ViewIds

/**
 * Read on every count and every bind, so the owner's edits to this list show up once the owner
 * notifies the adapter.
 */
class TimerAdapter(
    private val timers: List<CookingTimerFragment.TimerData>,
    val onStartPause: (CookingTimerFragment.TimerData) -> Unit,
    val onReset: (CookingTimerFragment.TimerData) -> Unit,
    val onDelete: (CookingTimerFragment.TimerData) -> Unit
) : RecyclerView.Adapter<TimerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_timer_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(timers[position])
    }

    override fun getItemCount(): Int = timers.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val timerName: TextView = itemView.findViewById(ViewIds.timer_name)
        private val timerDisplay: TextView = itemView.findViewById(ViewIds.timer_display)
        private val progressFill: View = itemView.findViewById(ViewIds.progress_fill)
        private val btnStartPause: LinearLayout = itemView.findViewById(ViewIds.btn_start_pause)
        private val btnIcon: TextView = itemView.findViewById(ViewIds.btn_icon)
        private val btnText: TextView = itemView.findViewById(ViewIds.btn_text)
        private val btnReset: LinearLayout = itemView.findViewById(ViewIds.btn_reset)
        private val btnDelete: TextView = itemView.findViewById(ViewIds.btn_delete)
        private val completeIndicator: LinearLayout = itemView.findViewById(ViewIds.complete_indicator)

        fun bind(timer: CookingTimerFragment.TimerData) {
            // 名称
            timerName.text = timer.name

            // 时间
            val minutes = timer.remainingSeconds / 60
            // 125 remaining seconds give 2 and 5, shown as "02:05"; past 99 minutes the minute
            // field grows beyond two digits.
            val seconds = timer.remainingSeconds % 60
            timerDisplay.text = String.format("%02d:%02d", minutes, seconds)
            
            // Zero remaining counts as done, both for this colour and for the indicator set
            // further down.
            if (timer.remainingSeconds == 0) {
                timerDisplay.setTextColor(itemView.context.getColor(ColorIds.primary))
            } else {
                timerDisplay.setTextColor(itemView.context.getColor(ColorIds.title_brown))
            }

            // 进度条
            val progress = if (timer.totalSeconds > 0) {
                ((timer.totalSeconds - timer.remainingSeconds).toFloat() / timer.totalSeconds * 100).toInt()
            } else 0
            // progress is the elapsed share in whole percent, e.g. total 300 and remaining 120
            // give 180 / 300 * 100 = 60. A total of 0 gives 0 instead of dividing by zero. If the
            // bar has no ViewGroup parent, its width is left unchanged.
            val parentGroup = progressFill.parent as? ViewGroup
            if (parentGroup != null) {
                // Posted so the parent's width is read after layout. A card bound before its first
                // layout would otherwise read a width of 0.
                progressFill.post {
                    val parentWidth = parentGroup.width
                    val params = progressFill.layoutParams
                    // A parent 500 px wide with progress 60 gives 500 * 60 / 100 = 300 px.
                    // Multiplying first stops integer division from turning every share below 100
                    // into 0.
                    params.width = parentWidth * progress / 100
                    progressFill.layoutParams = params
                }
            }

            // 按钮状态
            if (timer.isRunning) {
                btnIcon.text = "⏸"
                btnText.text = "暂停"
            } else {
                btnIcon.text = "▶"
                btnText.text = "开始"
            }

            // 完成状态
            completeIndicator.visibility = if (timer.remainingSeconds == 0) View.VISIBLE else View.GONE

            // 点击事件
            btnStartPause.setOnClickListener { onStartPause(timer) }
            // Each listener captures the TimerData bound now, so a recycled card reports the timer
            // it currently shows.
            btnReset.setOnClickListener { onReset(timer) }
            btnDelete.setOnClickListener { onDelete(timer) }
        }
    }
}
