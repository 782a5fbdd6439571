/*
 * Renders a list of day entries and tracks one selected position, which gets its own background
 * and text colours. submitList replaces the whole list and redraws every row. Clicking a row moves
 * selectedIndex, redraws only the old and new rows, and passes the new index to onDaySelected.
 */
package com.landevik.qingshichuapp.ui.tools

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landevik.qingshichuapp.R

class DaySelectorAdapter(
    private val onDaySelected: (Int) -> Unit
) : RecyclerView.Adapter<DaySelectorAdapter.ViewHolder>() {

    private var days: List<MealPlannerViewModel.DayInfo> = emptyList()
    /**
     * This is a position, not a day; submitList leaves it unchanged, so after a new list arrives
     * it refers to the same index in that list.
     */
    var selectedIndex = 0

    fun submitList(list: List<MealPlannerViewModel.DayInfo>) {
        days = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_day_selector, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = days[position]
        // Only the row at selectedIndex gets the highlighted style; all others get the normal one.
        val isSelected = position == selectedIndex
        holder.bind(day, isSelected)
    }

    override fun getItemCount(): Int = days.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dayName: TextView = itemView.findViewById(R.id.day_name)
        private val dayDate: TextView = itemView.findViewById(R.id.day_date)

        fun bind(day: MealPlannerViewModel.DayInfo, isSelected: Boolean) {
            dayName.text = day.dayName
            dayDate.text = "${day.date}日"

            if (isSelected) {
                itemView.setBackgroundResource(R.drawable.bg_day_selected)
                dayName.setTextColor(Color.WHITE)
                // The date text on the selected row is a translucent white, dimmer than the day
                // name.
                dayDate.setTextColor(Color.parseColor("#B3FFFFFF"))
            } else {
                itemView.setBackgroundResource(R.drawable.bg_day_selector_normal)
                dayName.setTextColor(itemView.context.getColor(R.color.title_brown))
                dayDate.setTextColor(itemView.context.getColor(R.color.text_hint))
            }

            // The listener is set again on every bind and reads bindingAdapterPosition when
            // clicked, not when bound, because the row may have moved since it was bound.
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION is returned while the row has no valid adapter position, and the
                // click is then ignored.
                if (position != RecyclerView.NO_POSITION) {
                    val oldSelected = selectedIndex
                    selectedIndex = position
                    // Both rows are rebound so the old one loses its highlight; for example moving
                    // from 0 to 3 rebinds rows 0 and 3 only.
                    notifyItemChanged(oldSelected)
                    notifyItemChanged(selectedIndex)
                    onDaySelected(selectedIndex)
                }
            }
        }
    }
}
