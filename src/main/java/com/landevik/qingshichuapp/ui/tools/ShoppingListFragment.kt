/*
 * Shows a shopping list that ShoppingListViewModel owns and lets the user edit it. Every change to
 * the items LiveData rebuilds all item rows and both statistics rows by hand from inflated
 * layouts. Edits go back to the ViewModel by item id, through row listeners and two dialogs: one
 * adds a single item with a chosen category, the other adds the ingredients of recipes picked from
 * a fixed sample list. The recipe dialog and its confirm handler share selectedRecipeIds.
 * Companion handlers take the fragment as a parameter, and any of them touching the view must run
 * only while the binding is set.
 */
package com.landevik.qingshichuapp.ui.tools

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.landevik.qingshichuapp.data.model.Ingredient
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.data.model.ShoppingItem
import com.landevik.qingshichuapp.databinding.FragmentShoppingListBinding
import com.landevik.qingshichuapp.util.ToastUtils
import kotlin.jvm.internal.Ref

/**
 * 智能购物清单 Fragment
 */
class ShoppingListFragment : Fragment() {

    /**
     * Holds the binding only from onCreateView until onDestroyView, and is null outside that
     * window.
     */
    private var _binding: FragmentShoppingListBinding? = null
    /**
     * Throws a NullPointerException through !! if it is read before onCreateView or after
     * onDestroyView, for example from a click that arrives late.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment by viewModels(), so the list outlives view rebuilds such as
     * rotation, while the views are recreated.
     */
    private val viewModel: ShoppingListViewModel by viewModels()

    /** 返回回调 */
    var onBack: (() -> Unit)? = null

    // 示例菜谱数据
    private val availableRecipes = listOf(
        Recipe(
            "r1",
            "番茄炒蛋",
            "",
            15,
            1,
            200,
            "家常",
            listOf("快手"),
            listOf(
                Ingredient("番茄", "2个", "main"),
                Ingredient("鸡蛋", "3个", "main"),
                Ingredient("葱", "适量", "secondary")
            ),
            emptyList(),
            2
        ),
        Recipe(
            "r2",
            "宫保鸡丁",
            "",
            25,
            2,
            320,
            "川菜",
            listOf("经典"),
            listOf(
                Ingredient("鸡胸肉", "300g", "main"),
                Ingredient("花生", "50g", "secondary"),
                Ingredient("辣椒", "适量", "secondary")
            ),
            emptyList(),
            2
        ),
        Recipe(
            "r3",
            "酸辣土豆丝",
            "",
            15,
            1,
            180,
            "家常",
            listOf("下饭"),
            listOf(
                Ingredient("土豆", "2个", "main"),
                Ingredient("辣椒", "适量", "secondary"),
                Ingredient("醋", "适量", "secondary")
            ),
            emptyList(),
            2
        ),
        Recipe(
            "r4",
            "红烧肉",
            "",
            60,
            3,
            480,
            "肉菜",
            listOf("经典"),
            listOf(
                Ingredient("五花肉", "500g", "main"),
                Ingredient("酱油", "适量", "secondary"),
                Ingredient("糖", "30g", "secondary")
            ),
            emptyList(),
            3
        ),
        Recipe(
            "r5",
            "蒜蓉西兰花",
            "",
            10,
            1,
            120,
            "素菜",
            listOf("清淡"),
            listOf(
                Ingredient("西兰花", "1颗", "main"),
                Ingredient("大蒜", "适量", "secondary")
            ),
            emptyList(),
            2
        )
    )

    // 选中的菜谱
    private val selectedRecipeIds = mutableSetOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes attachToRoot false because the fragment manager attaches the returned root
        // itself.
        _binding = FragmentShoppingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // Listeners are wired first. Rendering happens only through the observers, which fire once
        // the view lifecycle is active and the LiveData has a value.
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment, which may stay on the back stack, does not
        // keep the destroyed hierarchy alive.
        _binding = null
    }

    private fun setupViews() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            onBack?.invoke()
        }

        // 添加食材按钮
        binding.btnAddFromRecipes.setOnClickListener {
            showRecipeSelectDialog()
        }

        // 清空已购按钮
        binding.btnClearChecked.setOnClickListener {
            viewModel.clearChecked()
        }

        // 清空列表按钮
        binding.btnClearAll.setOnClickListener { onClearAllClicked(this, it) }

        // 手动添加按钮
        binding.btnManualAdd.setOnClickListener {
            showAddItemDialog()
        }
    }

    private fun observeViewModel() {
        // Each emission rebuilds everything. renderStats and renderCategoryStats read their
        // numbers from ViewModel getters rather than from the emitted list, so those getters must
        // already reflect it.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            renderList(items)
            renderStats()
            renderCategoryStats()
            // The clear buttons are hidden while the list is empty, since there is nothing to
            // clear.
            binding.clearGroup.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                ToastUtils.showShort(requireContext(), it)
                viewModel.clearError()
            }
        }
    }

    private fun renderCategoryStats() {
        val stats = viewModel.getCategoryStats()

        // With no categories, the whole block is hidden and the row is left unchanged.
        if (stats.isEmpty()) {
            binding.categoryStatsContainer.visibility = View.GONE
            return
        }

        binding.categoryStatsContainer.visibility = View.VISIBLE
        val row = binding.categoryStatsRow
        // Removes the previous render's views; without this each update would append duplicates.
        row.removeAllViews()

        // Counts the views added so that the last one, and only it, is left without a trailing
        // gap.
        var index = 0
        stats.forEach { (category, count) ->
            val statView = LayoutInflater.from(requireContext())
                .inflate(com.landevik.qingshichuapp.R.layout.layout_category_stat, row, false)

            val icon = statView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.category_stat_icon)
            val name = statView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.category_stat_name)
            val countText = statView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.category_stat_count)

            icon.text = ShoppingListViewModel.getIcon(category)
            name.text = category
            countText.text = count.toString()

            // Width 0 with weight 1 gives every category an equal share of the row.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.weight = 1f
            // With three categories, indices 0 and 1 get an 8dp end margin and index 2 gets none,
            // so gaps appear only between cells.
            if (index < stats.size - 1) {
                params.marginEnd = dpToPx(8)
            }
            row.addView(statView, params)
            index++
        }
    }

    private fun renderList(items: List<ShoppingItem>) {
        val container = binding.shoppingListContainer
        // The list is rebuilt from scratch on each emission; no rows are reused.
        container.removeAllViews()

        if (items.isEmpty()) {
            renderEmptyState(container)
            return
        }

        items.forEach { item ->
            val itemView = LayoutInflater.from(requireContext())
                .inflate(com.landevik.qingshichuapp.R.layout.item_shopping_v2, container, false)

            val checkBox = itemView.findViewById<FrameLayout>(com.landevik.qingshichuapp.R.id.shopping_check)
            val checkMark = itemView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.shopping_check_mark)
            val categoryBadge = itemView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.shopping_category)
            val name = itemView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.shopping_name)
            val amount = itemView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.shopping_amount)
            val from = itemView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.shopping_from_recipe)
            val delete = itemView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.shopping_delete)

            // 分类标签
            categoryBadge.text = "${ShoppingListViewModel.getIcon(item.category)} ${item.category}"
            // The string from getColor is parsed by Color.parseColor, which throws
            // IllegalArgumentException on a value it cannot read.
            categoryBadge.setBackgroundColor(Color.parseColor(ShoppingListViewModel.getColor(item.category)))
            categoryBadge.visibility = View.VISIBLE

            // 食材名称
            name.text = item.name
            if (item.checked) {
                // Sets only the strike-through bit and keeps any other paint flags the layout gave
                // the text.
                name.setPaintFlags(name.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                // Clears only the strike-through bit by ANDing with its inverse, leaving the other
                // flags unchanged.
                name.setPaintFlags(name.getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())
            }

            // 数量
            if (item.amount.isNotEmpty()) {
                amount.text = item.amount
                amount.visibility = View.VISIBLE
            }

            // 菜谱来源
            if (!item.fromRecipe.isNullOrEmpty()) {
                from.text = "• 来自: ${item.fromRecipe}"
                from.visibility = View.VISIBLE
            } else {
                from.visibility = View.GONE
            }

            // 复选框状态
            if (item.checked) {
                checkBox.setBackgroundResource(com.landevik.qingshichuapp.R.drawable.bg_check_checked)
                checkMark.visibility = View.VISIBLE
            } else {
                checkBox.setBackgroundResource(com.landevik.qingshichuapp.R.drawable.bg_check_unchecked)
                // INVISIBLE rather than GONE keeps the box the same size whether checked or not.
                checkMark.visibility = View.INVISIBLE
            }

            // 点击事件
            checkBox.setOnClickListener {
                // Captures the item's id rather than its position, so the ViewModel looks the item
                // up by id whatever the list order.
                viewModel.toggleCheck(item.id)
            }

            // 删除按钮
            delete.setOnClickListener {
                // The delete view has its own listener and takes the click, so deleting does not
                // also toggle the row.
                viewModel.deleteItem(item.id)
            }

            // Tapping anywhere else on the row toggles it just as the check box does.
            itemView.setOnClickListener {
                viewModel.toggleCheck(item.id)
            }

            container.addView(itemView)
        }
    }

    private fun renderEmptyState(container: LinearLayout) {
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(com.landevik.qingshichuapp.R.layout.layout_empty_shopping, container, false)
        container.addView(emptyView)
    }

    private fun renderStats() {
        binding.statsContainer.removeAllViews()

        // Fixed order: total, bought, still to buy, each with its own value colour.
        val stats = listOf(
            Triple(viewModel.getTotalCount(), "总计", "#FF7A3D"),
            Triple(viewModel.getCheckedCount(), "已购买", "#78A84F"),
            Triple(viewModel.getUncheckedCount(), "待购买", "#FF9B6A")
        )

        stats.forEachIndexed { index, (value, label, colorHex) ->
            val statView = LayoutInflater.from(requireContext())
                .inflate(com.landevik.qingshichuapp.R.layout.layout_shopping_stat, binding.statsContainer, false)

            val valueText = statView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.stat_value)
            val labelText = statView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.stat_label)

            valueText.text = value.toString()
            labelText.text = label
            valueText.setTextColor(Color.parseColor(colorHex))

            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.weight = 1f

            // Only the middle of the three cells gets margins on both sides, giving two 12dp gaps
            // between equal-width cells.
            if (index == 1) {
                params.marginStart = dpToPx(12)
                params.marginEnd = dpToPx(12)
            }

            binding.statsContainer.addView(statView, params)
        }
    }

    private fun dpToPx(dp: Int): Int {
        // toInt truncates. At density 2.625, 12dp gives 31.5, which becomes 31px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun showAddItemDialog() {
        val context = requireContext()

        // The form is built in code. Views added without params get the vertical LinearLayout
        // defaults of full width and wrapped height.
        val dialogView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(24), dpToPx(24), dpToPx(24), dpToPx(24))
        }

        val nameInput = EditText(context).apply {
            hint = "例如：鸡胸肉"
            setBackgroundResource(com.landevik.qingshichuapp.R.drawable.bg_search_ingredients)
            setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14))
        }

        val amountInput = EditText(context).apply {
            hint = "例如：300g"
            setBackgroundResource(com.landevik.qingshichuapp.R.drawable.bg_search_ingredients)
            setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14))
        }

        dialogView.apply {
            addView(makeLabel("食材名称"))
            addView(nameInput)
            addView(makeLabel("数量"), makeParams(dpToPx(16)))
            addView(amountInput, makeParams(dpToPx(8)))
            addView(makeLabel("分类"), makeParams(dpToPx(16)))
        }

        // 分类选择
        val categoryContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        val categories = ShoppingListViewModel.CATEGORY_DEFINITIONS.map { it.first }
        // Defaults to the first category, so an item is filed there if no chip is tapped. Each
        // chip's callback overwrites this captured local.
        var selectedCategory = categories.first()

        // 两行布局：前三个分类一行，其余一行
        val row1 = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Needs at least three categories; with fewer, subList throws IndexOutOfBoundsException.
        categories.subList(0, 3).forEach { cat ->
            val chip = buildCategoryChip(cat, categories) { selectedCategory = it }
            row1.addView(chip) // the chip keeps its own params (weight and gap)
        }

        val row2 = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; setPadding(0, dpToPx(8), 0, 0) }
        // The rest of the categories, however many, all go into the second row.
        categories.subList(3, categories.size).forEach { cat ->
            val chip = buildCategoryChip(cat, categories) { selectedCategory = it }
            row2.addView(chip)
        }

        categoryContainer.addView(row1)
        categoryContainer.addView(row2)
        dialogView.addView(categoryContainer, makeParams(dpToPx(8)))

        AlertDialog.Builder(context)
            .setTitle("添加购物项")
            .setView(dialogView)
            .setPositiveButton("添加到购物清单") { dialog, which ->
                val category = Ref.ObjectRef<String>().apply { element = selectedCategory }
                // Here this is the fragment, since the listener lambda has no receiver of its own.
                onAddItemConfirmed(nameInput, this, amountInput, category, dialog, which)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun makeLabel(text: String): TextView {
        return TextView(requireContext()).apply {
            this.text = text
            textSize = 14f
            // The hex literal is too large for Int, so Kotlin types it as Long. toInt keeps the
            // low 32 bits, which is the ARGB int setTextColor expects.
            setTextColor(0xFF8B7355.toInt())
        }
    }

    /**
     * Full width with only a top margin, which spaces the stacked form fields.
     */
    private fun makeParams(top: Int = 0): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = top
        }
    }

    private fun buildCategoryChip(
        cat: String,
        allCats: List<String>,
        onSelected: (String) -> Unit
    ): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            setBackgroundResource(com.landevik.qingshichuapp.R.drawable.bg_btn_orange_outline)
            layoutParams = LinearLayout.LayoutParams(0, dpToPx(40)).apply {
                weight = 1f
                // Position in the whole category list decides the gap. Index 4 gives 4 % 3 = 1 and
                // gets 8dp, while indices 2 and 5 give 2 and end their row with no trailing gap.
                if (allCats.indexOf(cat) % 3 != 2) marginEnd = dpToPx(8)
            }

            val label = TextView(context).apply {
                text = "${ShoppingListViewModel.getIcon(cat)} $cat"
                textSize = 13f
            }

            addView(label)
            setOnClickListener { onSelected(cat) }
        }
    }

    private fun showRecipeSelectDialog() {
        val context = requireContext()

        val dialogView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(24), dpToPx(24), dpToPx(24), dpToPx(24))
        }

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        // Pairs each recipe with its ingredients as (name, amount) tuples, the form addFromRecipes
        // takes.
        val recipes = availableRecipes.map { recipe ->
            Pair(recipe, recipe.ingredients.map { Pair(it.name, it.amount) })
        }

        // The set is shared with onRecipesConfirmed and is reset here, so earlier choices never
        // carry into a new dialog.
        selectedRecipeIds.clear()

        // Shows at most the first five recipes.
        recipes.take(5).forEach { (recipe, ingredients) ->
            val itemView = LayoutInflater.from(context)
                .inflate(com.landevik.qingshichuapp.R.layout.item_recipe_select, container, false)

            val checkBox = itemView.findViewById<FrameLayout>(com.landevik.qingshichuapp.R.id.recipe_check)
            val checkMark = itemView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.recipe_check_mark)
            val name = itemView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.recipe_select_name)
            val count = itemView.findViewById<TextView>(com.landevik.qingshichuapp.R.id.recipe_select_count)

            name.text = recipe.name
            count.text = "${ingredients.size} 种食材"

            // Keeps the shared set and the check visuals in step. The check box and the row both
            // call it, so either tap flips the same state.
            fun toggle() {
                if (selectedRecipeIds.contains(recipe.id)) {
                    selectedRecipeIds.remove(recipe.id)
                    checkBox.setBackgroundResource(com.landevik.qingshichuapp.R.drawable.bg_check_unchecked)
                    checkMark.visibility = View.INVISIBLE
                } else {
                    selectedRecipeIds.add(recipe.id)
                    checkBox.setBackgroundResource(com.landevik.qingshichuapp.R.drawable.bg_check_checked)
                    checkMark.visibility = View.VISIBLE
                }
            }

            checkBox.setOnClickListener { toggle() }
            itemView.setOnClickListener { toggle() }

            // Only the recipe equal to the first one sits flush at the top; every other row gets
            // an 8dp gap above it.
            val margin = if (recipe == recipes.first().first) 0 else dpToPx(8)
            container.addView(itemView, makeParams(margin))
        }

        // A fixed 400dp height keeps the dialog bounded, and longer lists scroll.
        val scrollView = ScrollView(context).apply {
            addView(container)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(400)
            )
        }

        dialogView.addView(scrollView)

        AlertDialog.Builder(context)
            .setTitle("选择菜谱添加食材")
            .setView(dialogView)
            .setPositiveButton("添加") { dialog, which -> onRecipesConfirmed(recipes, this, dialog, which) }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * These handlers take the fragment explicitly and reach its private members, which the
     * companion object of the same class is allowed to do.
     */
    companion object {
        @JvmStatic fun onBackClicked(f: ShoppingListFragment, v: View) { f.onBack?.invoke() }
        @JvmStatic fun onRecipeSelectClicked(f: ShoppingListFragment, v: View) { f.showRecipeSelectDialog() }
        @JvmStatic fun onClearCheckedClicked(f: ShoppingListFragment, v: View) { f.viewModel.clearChecked() }
        @JvmStatic fun onManualAddClicked(f: ShoppingListFragment, v: View) { f.showAddItemDialog() }
        @JvmStatic fun onItemCheckClicked(f: ShoppingListFragment, item: ShoppingItem, v: View) { f.viewModel.toggleCheck(item.id) }
        @JvmStatic fun onItemDeleteClicked(f: ShoppingListFragment, item: ShoppingItem, v: View) { f.viewModel.deleteItem(item.id) }
        @JvmStatic fun onCategoryChipClicked(onSelected: (String) -> Unit, cat: String, v: View) { onSelected(cat) }

        @JvmStatic
        fun onClearAllClicked(f: ShoppingListFragment, v: View): Unit = with(f) {
            AlertDialog.Builder(requireContext())
                .setTitle("确认清空列表")
                .setMessage("所有购物项将被移除")
                .setPositiveButton("确认") { _, _ ->
                    viewModel.clearAll()
                }
                .setNegativeButton("取消", null)
                .show()
        }

        @JvmStatic
        fun onAddItemConfirmed(
            nameInput: EditText, f: ShoppingListFragment, amountInput: EditText, selectedCategory: Ref.ObjectRef<String>,
            dialog: DialogInterface?, which: Int
        ): Unit = with(f) {
            // Whitespace is trimmed. A blank name adds nothing, though the dialog still closes,
            // while an empty amount is passed on as is.
            val name = nameInput.text.toString().trim()
            if (name.isNotEmpty()) {
                viewModel.addItem(name, amountInput.text.toString().trim(), selectedCategory.element)
            }
        }

        @JvmStatic
        fun onRecipesConfirmed(
            recipes: List<Pair<Recipe, List<Pair<String, String>>>>, f: ShoppingListFragment, dialog: DialogInterface, which: Int
        ): Unit = with(f) {
            // Keeps the order of the recipe list, not the tap order. Picking the third recipe and
            // then the first still yields the first recipe, then the third.
            val selectedRecipes = recipes.filter { selectedRecipeIds.contains(it.first.id) }
            // Each entry pairs the recipe's name with its ingredient tuples; the recipe objects
            // themselves are not passed on.
            val pairs = selectedRecipes.map { Pair(it.first.name, it.second) }
            viewModel.addFromRecipes(pairs)
        }
    }
}
