/*
 * Lists cooking steps as rows of number and description, from a list that submitList replaces
 * whole.
 */
package com.landevik.qingshichuapp.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.data.model.RecipeStep

/**
 * 烹饪步骤列表适配器（序号 + 描述）
 */
class RecipeStepAdapter : RecyclerView.Adapter<RecipeStepAdapter.ViewHolder>() {

    private var steps: List<RecipeStep> = emptyList()

    fun submitList(list: List<RecipeStep>) {
        steps = list
        // No diff is computed, so every visible row is rebound after a replacement.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberText: TextView = itemView.findViewById(ViewIds.step_number)
        val descriptionText: TextView = itemView.findViewById(ViewIds.step_description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_recipe_step, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val step = steps[position]
        // The number is the step's id, not its position: steps with ids 3 and 1, in that order,
        // read 3 then 1.
        holder.numberText.text = step.id.toString()
        holder.descriptionText.text = step.description
    }

    /**
     * An empty list, which is the starting state, shows no rows.
     */
    override fun getItemCount(): Int = steps.size
}
