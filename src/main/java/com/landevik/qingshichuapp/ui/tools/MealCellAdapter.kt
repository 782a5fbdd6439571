/*
 * Shows one meal type across a row of days, one cell per day, and uses each cell's list position
 * as its day index. submitData replaces the days and the highlighted index and then redraws every
 * cell. Each bind asks getMealPlan for the plan stored under that day index and this adapter's
 * mealType. A found plan shows its name and cooking time, and a missing plan shows the add prompt.
 * Both the cell and its delete button send the same (day index, meal type) pair through
 * onCellClick, so the callback gets no hint of which one was tapped.
 */
package com.landevik.qingshichuapp.ui.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.landevik.qingshichuapp.data.model.MealPlan

import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds

class MealCellAdapter(
    private val getMealPlan: (Int, String) -> MealPlan?,
    val mealType: String,
    val onCellClick: (Int, String) -> Unit
) : RecyclerView.Adapter<MealCellAdapter.ViewHolder>() {

    /**
     * Compared with each cell's position to pick the highlighted background; it changes only
     * through submitData.
     */
    private var selectedDayIndex = 0
    private var days: List<MealPlannerViewModel.DayInfo> = emptyList()

    fun submitData(daysList: List<MealPlannerViewModel.DayInfo>, selectedIndex: Int) {
        days = daysList
        selectedDayIndex = selectedIndex
        // Every cell is rebound because both the selection and the plan lookups can differ from
        // the last draw.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_meal_cell, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(days[position], position)
    }

    override fun getItemCount(): Int = days.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val contentAdded: LinearLayout = itemView.findViewById(ViewIds.content_added)
        private val contentAdd: TextView = itemView.findViewById(ViewIds.content_add)
        private val recipeName: TextView = itemView.findViewById(ViewIds.recipe_name)
        private val recipeTime: TextView = itemView.findViewById(ViewIds.recipe_time)
        private val btnDelete: TextView = itemView.findViewById(ViewIds.btn_delete)

        fun bind(day: MealPlannerViewModel.DayInfo, dayIndex: Int) {
            // Looked up on every bind rather than cached, so a rebind always shows the plans as
            // they are now.
            val mealPlan = getMealPlan(dayIndex, mealType)

            val isSelected = dayIndex == selectedDayIndex
            itemView.setBackgroundResource(
                if (isSelected) DrawableIds.bg_meal_cell_selected else DrawableIds.bg_meal_cell_normal
            )

            if (mealPlan != null) {
                // 显示已添加状态
                contentAdded.visibility = View.VISIBLE
                contentAdd.visibility = View.GONE
                recipeName.text = mealPlan.recipeName
                // A null cooking time prints as 0, e.g. null gives "⏱ 0分钟" and 25 gives "⏱ 25分钟".
                recipeTime.text = "⏱ ${mealPlan.recipeTime ?: 0}分钟"

                // 删除按钮
                btnDelete.setOnClickListener {
                    onCellClick(dayIndex, mealType)
                }
            } else {
                // 显示添加状态
                contentAdded.visibility = View.GONE
                // A delete listener set by an earlier bind stays on the button, but its container
                // is hidden here, so it can't be tapped.
                contentAdd.visibility = View.VISIBLE
            }

            // 点击单元格
            itemView.setOnClickListener {
                onCellClick(dayIndex, mealType)
            }
        }
    }
}
