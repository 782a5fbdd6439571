/*
 * A RecyclerView adapter that shows one row per ingredient with its name and amount. submitList
 * swaps the whole list and redraws. Each holder finds its two text views once, and
 * onBindViewHolder fills them from the item at that position.
 */
package com.landevik.qingshichuapp.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.data.model.Ingredient

/**
 * 食材列表适配器（名称 + 用量）
 */
class IngredientAdapter : RecyclerView.Adapter<IngredientAdapter.ViewHolder>() {

    private var ingredients: List<Ingredient> = emptyList()

    /**
     * The list is stored as passed, not copied. notifyDataSetChanged rebinds every row, since no
     * diff against the old list is computed.
     */
    fun submitList(list: List<Ingredient>) {
        ingredients = list
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both lookups run once per holder; later binds reuse these references.
         */
        val nameText: TextView = itemView.findViewById(ViewIds.ingredient_name)
        val amountText: TextView = itemView.findViewById(ViewIds.ingredient_amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_ingredient, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ingredient = ingredients[position]
        holder.nameText.text = ingredient.name
        holder.amountText.text = ingredient.amount
    }

    /**
     * An empty list, the initial state, gives zero rows.
     */
    override fun getItemCount(): Int = ingredients.size
}
