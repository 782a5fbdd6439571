/*
 * Renders the ingredients screen from IngredientsViewModel LiveData: a search box, a row of
 * category tabs, a stats strip, the filtered ingredient list and up to four recommended recipes.
 * onViewCreated wires the input listeners, builds the tabs once and then subscribes. Each observer
 * rebuilds its views from scratch by reading the view model's current values, not the emitted
 * value. A change to the ingredients also starts a new recommendation load, whose result comes
 * back through recommendedRecipes and redraws the list. Navigation is left to the host through
 * onAddIngredientClick and onRecipeClick, and the companion's static handlers route into those
 * same callbacks and view-model calls.
 */
package com.landevik.qingshichuapp.ui.ingredients

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.landevik.qingshichuapp.R
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.data.model.UserIngredient
import com.landevik.qingshichuapp.databinding.FragmentIngredientsBinding
import com.landevik.qingshichuapp.util.ToastUtils

class IngredientsFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the non-null accessor
     * below throws if it is touched outside that window, for example from a delayed callback after
     * the view is gone.
     */
    private var _binding: FragmentIngredientsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: IngredientsViewModel by viewModels()

    /**
     * Set by the host; while either callback is null, the matching tap is silently ignored.
     */
    var onAddIngredientClick: (() -> Unit)? = null
    var onRecipeClick: ((Recipe) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentIngredientsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupCategoryTabs()
        observeViewModel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The tab is kept while hidden: reload when it shows again, so a login or logout elsewhere shows here
        if (!hidden) viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // destroyed view tree.
        _binding = null
    }

    private fun setupViews() {
        binding.btnAddIngredient.setOnClickListener {
            onAddIngredientClick?.invoke()
        }

        binding.searchIngredientsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit pushes the full current text as the query, so filtering follows every
            // keystroke. The clear button shows only while the text is non-empty.
            override fun afterTextChanged(s: android.text.Editable?) {
                val query = s?.toString() ?: ""
                viewModel.setSearchQuery(query)
                binding.btnClearSearch.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
            }
        })

        binding.btnClearSearch.setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty string, which resets the
            // query and hides this button in one path.
            binding.searchIngredientsInput.text?.clear()
        }
    }

    private fun setupCategoryTabs() {
        val container = binding.categoryContainer
        container.removeAllViews()

        // Tabs are inflated once in CATEGORIES order. Their colours and counts are filled later by
        // updateCategoryTabsUI, which finds each tab's category through the key stored in its tag.
        IngredientsViewModel.CATEGORIES.forEach { config ->
            val itemView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_category_tab, container, false
            )
            itemView.findViewById<TextView>(R.id.tab_icon).text = config.icon
            itemView.findViewById<TextView>(R.id.tab_label).text = config.label
            itemView.setOnClickListener {
                viewModel.setActiveCategory(config.key)
            }
            itemView.tag = config.key
            container.addView(itemView)
        }
    }

    private fun observeViewModel() {
        // The emitted list is ignored; every render helper reads the view model's current state,
        // so the order of these calls does not change what they read.
        viewModel.ingredients.observe(viewLifecycleOwner) {
            renderList()
            renderStats()
            updateCategoryTabsUI()
            // 食材列表变化后按食材名称重新加载推荐
            val ingredientNames = viewModel.ingredients.value?.map { it.name } ?: emptyList()
            viewModel.loadRecommendedRecipes(ingredientNames)
        }

        viewModel.recommendedRecipes.observe(viewLifecycleOwner) {
            renderList()
        }

        // Switching category redraws only the list and the tab highlight; renderStats runs only
        // when the ingredients change.
        viewModel.activeCategory.observe(viewLifecycleOwner) {
            renderList()
            updateCategoryTabsUI()
        }

        viewModel.searchQuery.observe(viewLifecycleOwner) {
            renderList()
        }

        // The error is cleared after the toast, because LiveData replays its last value to a new
        // observer and the message would otherwise reappear whenever the view is recreated.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                ToastUtils.showShort(requireContext(), it)
                viewModel.clearError()
            }
        }
    }

    /**
     * Runs from four observers, so it can run several times in a row. Each run drops and
     * re-inflates every row, which also discards any pending width updates from the old rows.
     */
    private fun renderList() {
        val listContainer = binding.ingredientsListContainer
        listContainer.removeAllViews()

        val filtered = viewModel.getFilteredIngredients()
        // Falls back to "all" before any category has been chosen; the same default is used in
        // updateCategoryTabsUI.
        val activeCategory = viewModel.activeCategory.value ?: "all"
        val categoryConfig = IngredientsViewModel.getCategoryConfig(activeCategory)

        binding.sectionTitle.text = categoryConfig.label
        binding.sectionCountPill.text = "共 ${filtered.size} 项"

        // The empty branch returns early but repeats the same recommendation-section update as the
        // normal path, so recommendations still appear with no ingredients shown.
        if (filtered.isEmpty()) {
            renderEmptyState(listContainer)
            // 空状态下也要显示推荐菜谱
            binding.recommendSection.visibility = 
                if (viewModel.recommendedRecipes.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            renderRecommendedList()
            return
        }

        filtered.forEach { ingredient ->
            val itemView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_ingredient_v2, listContainer, false
            )
            bindIngredient(itemView, ingredient)
            listContainer.addView(itemView)
        }

        // 每次都更新推荐区域可见性和内容
        binding.recommendSection.visibility = 
            if (viewModel.recommendedRecipes.value.isNullOrEmpty()) View.GONE else View.VISIBLE
        renderRecommendedList()
    }

    private fun bindIngredient(itemView: View, ingredient: UserIngredient) {
        val iconContainer: View = itemView.findViewById(R.id.ingredient_icon_container)
        val iconTv: TextView = itemView.findViewById(R.id.ingredient_icon)
        val nameTv: TextView = itemView.findViewById(R.id.ingredient_name)
        val amountTv: TextView = itemView.findViewById(R.id.ingredient_amount)
        val expiryTv: TextView = itemView.findViewById(R.id.ingredient_expiry_text)
        val progressBar: View = itemView.findViewById(R.id.progress_bar)
        val moreBtn: View = itemView.findViewById(R.id.btn_more)

        // The tile's colour and icon come from a category inferred from the name, not from the
        // active tab. The same config lookup drives the category tabs.
        val category = viewModel.inferCategory(ingredient.name)
        val config = IngredientsViewModel.getCategoryConfig(category)

        // 图标容器
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dpToPx(16).toFloat()
            setColor(Color.parseColor(config.color))
        }
        iconContainer.background = drawable
        iconTv.text = config.icon

        nameTv.text = ingredient.name
        amountTv.text = ingredient.amount

        // A missing expiryDays is shown and measured as 7 days.
        val days = ingredient.expiryDays ?: 7
        expiryTv.text = "还剩 ${days} 天"

        // Any freshness value other than "fresh" or "moderate", including null, takes the third
        // colour. The chosen colour tints both the text and the bar.
        val color = when (ingredient.freshness) {
            "fresh" -> 0xFF22C55E.toInt()
            "moderate" -> 0xFFF59E0B.toInt()
            else -> 0xFFEF4444.toInt()
        }
        expiryTv.setTextColor(color)
        progressBar.setBackgroundColor(color)

        // The bar fills a 30-day scale, clamped to 0..1: 15 days gives 0.5, 45 days gives 1.0, and
        // -3 days gives 0.
        val percent = (days.coerceAtLeast(0) / 30f).coerceAtMost(1f)
        // Deferred until after layout, because the parent's width is still 0 while the row is
        // being inflated and added.
        progressBar.post {
            val parentWidth = (progressBar.parent as View).width
            progressBar.layoutParams = progressBar.layoutParams.apply {
                width = (parentWidth * percent).toInt()
            }
        }

        moreBtn.setOnClickListener {
            showDeleteConfirmDialog(ingredient)
        }
    }

    private fun renderEmptyState(container: LinearLayout) {
        val emptyView = LayoutInflater.from(requireContext()).inflate(
            R.layout.layout_empty_ingredients, container, false
        )
        emptyView.findViewById<View>(R.id.btn_add_from_empty).setOnClickListener {
            onAddIngredientClick?.invoke()
        }
        container.addView(emptyView)
    }

    private fun renderRecommendedList() {
        val container = binding.recommendListContainer
        container.removeAllViews()

        // With no recommendations yet, the container is simply left empty after the clear above.
        val recipes = viewModel.recommendedRecipes.value ?: return
        // At most four recipes are shown, however many the view model returns.
        val toShow = recipes.take(4)

        toShow.forEach { recipe ->
            val itemView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_recommend_recipe, container, false
            )

            val thumb: ImageView = itemView.findViewById(R.id.recommend_recipe_image)
            val nameTv: TextView = itemView.findViewById(R.id.recommend_recipe_name)
            val timeTv: TextView = itemView.findViewById(R.id.recommend_time)
            val calTv: TextView = itemView.findViewById(R.id.recommend_calories)
            val tagsContainer: LinearLayout = itemView.findViewById(R.id.recommend_tags_container)

            nameTv.text = recipe.name
            timeTv.text = "${recipe.time}分"
            calTv.text = "${recipe.calories}"

            // An empty image URL skips Glide, so the thumbnail keeps whatever the freshly inflated
            // layout shows.
            if (recipe.image.isNotEmpty()) {
                Glide.with(this)
                    .load(recipe.image)
                    .centerCrop()
                    .into(thumb)
            }

            tagsContainer.removeAllViews()
            // Only the first two tags are shown, each prefixed with "#".
            recipe.tags.take(2).forEach { tag ->
                val tagView = TextView(requireContext()).apply {
                    text = "#$tag"
                    textSize = 12f
                    setTextColor(0xFF5C4A3A.toInt())
                    setBackgroundResource(R.drawable.bg_tag_hash)
                    setPadding(dpToPx(8), dpToPx(2), dpToPx(8), dpToPx(2))
                }
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = dpToPx(6)
                }
                tagsContainer.addView(tagView, lp)
            }

            itemView.setOnClickListener {
                onRecipeClick?.invoke(recipe)
            }

            container.addView(itemView)
        }
    }

    private fun renderStats() {
        binding.statTotalValue.text = viewModel.getTotalCount().toString()
        binding.statExpiringValue.text = viewModel.getExpiringCount().toString()
        binding.statFreshValue.text = viewModel.getFreshCount().toString()
    }

    /**
     * Restyles every tab in place instead of rebuilding it. Children whose tag is not a String key
     * are skipped.
     */
    private fun updateCategoryTabsUI() {
        val active = viewModel.activeCategory.value ?: "all"

        for (i in 0 until binding.categoryContainer.childCount) {
            val tabView = binding.categoryContainer.getChildAt(i)
            val key = tabView.tag as? String ?: continue
            val config = IngredientsViewModel.getCategoryConfig(key)
            val isActive = key == active

            val label = tabView.findViewById<TextView>(R.id.tab_label)
            val count = tabView.findViewById<TextView>(R.id.tab_count)

            label.setTextColor(if (isActive) Color.WHITE else 0xFF3D2817.toInt())
            count.setTextColor(if (isActive) Color.WHITE else 0xFF5C4A3A.toInt())
            count.setBackgroundResource(if (isActive) R.drawable.bg_count_pill_active else R.drawable.bg_count_pill)

            val categoryCount = viewModel.getCategoryCount(key)
            // A zero count hides the pill entirely rather than showing "0".
            count.text = if (categoryCount > 0) categoryCount.toString() else ""
            count.visibility = if (categoryCount > 0) View.VISIBLE else View.GONE

            tabView.setBackgroundColor(Color.TRANSPARENT)
            // The active tab is filled with its category colour and has no border; inactive tabs
            // are white with a 2dp stroke.
            val fillColor = if (isActive) config.color else "#FFFFFF"

            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dpToPx(16).toFloat()
                setColor(Color.parseColor(fillColor))
                if (!isActive) {
                    setStroke(dpToPx(2), Color.parseColor("#E8DFD5"))
                }
            }
            tabView.background = drawable
        }
    }

    /**
     * Public entry point that builds the add form in code; nothing is saved until the positive
     * button runs onAddIngredientConfirm.
     */
    fun showAddIngredientDialog() {
        val context = requireContext()
        val padding = dpToPx(28)

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }

        val nameInput = EditText(context).apply {
            hint = "例如：有机番茄"
            setBackgroundResource(R.drawable.bg_search_ingredients)
            setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14))
        }

        val amountInput = EditText(context).apply {
            hint = "例如：2个 / 500g"
            setBackgroundResource(R.drawable.bg_search_ingredients)
            setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14))
        }

        layout.addView(createLabel("食材名称"))
        layout.addView(nameInput)
        layout.addView(createLabel("数量"), createParams(dpToPx(16)))
        layout.addView(amountInput, createParams(dpToPx(8)))

        // AlertDialog dismisses itself on any button press, so a blank name closes the dialog
        // after its warning toast and the input is lost.
        AlertDialog.Builder(context)
            .setTitle("添加新食材")
            .setView(layout)
            .setPositiveButton("确认添加") { dialog, which ->
                onAddIngredientConfirm(nameInput, amountInput, this, context, dialog, which)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun createLabel(text: String) = TextView(requireContext()).apply {
        this.text = text
        textSize = 14f
        setTextColor(0xFF3D2817.toInt())
    }

    private fun createParams(top: Int = 0) = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply { topMargin = top }

    /**
     * Confirming deletes by ingredient.id through onDeleteConfirmed. The list then refreshes only
     * through the ingredients observer.
     */
    private fun showDeleteConfirmDialog(ingredient: UserIngredient) {
        AlertDialog.Builder(requireContext())
            .setTitle("确认删除该食材？")
            .setMessage("食材：「${ingredient.name}」")
            .setPositiveButton("确认") { dialog, which -> onDeleteConfirmed(this, ingredient, dialog, which) }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Truncates rather than rounds: 16dp at density 2.75 gives 44px.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    companion object {
        @JvmStatic fun onEmptyStateAddClick(f: IngredientsFragment, v: View) { f.onAddIngredientClick?.invoke() }
        @JvmStatic fun onAddButtonClick(f: IngredientsFragment, v: View) { f.onAddIngredientClick?.invoke() }
        // Reads the binding, so it must only run while the fragment's view exists.
        @JvmStatic fun onClearSearchClick(f: IngredientsFragment, v: View) { f.binding.searchIngredientsInput.text?.clear() }
        @JvmStatic fun onRecommendedRecipeClick(f: IngredientsFragment, recipe: Recipe, v: View) { f.onRecipeClick?.invoke(recipe) }
        @JvmStatic fun onCategoryTabClick(f: IngredientsFragment, config: IngredientCategoryConfig, v: View) { f.viewModel.setActiveCategory(config.key) }
        @JvmStatic fun onDeleteIngredientClick(f: IngredientsFragment, ingredient: UserIngredient, v: View) { f.showDeleteConfirmDialog(ingredient) }

        @JvmStatic
        fun onDeleteConfirmed(f: IngredientsFragment, ingredient: UserIngredient, dialog: DialogInterface?, which: Int): Unit = with(f) {
            viewModel.deleteIngredient(ingredient.id)
            ToastUtils.showShort(requireContext(), "已删除")
        }

        @JvmStatic
        fun onAddIngredientConfirm(
            nameInput: EditText, amountInput: EditText, f: IngredientsFragment, context: Context, dialog: DialogInterface?, which: Int
        ): Unit = with(f) {
            // Both inputs are trimmed; a name made only of spaces is rejected, while an empty
            // amount is accepted.
            val name = nameInput.text.toString().trim()
            val amount = amountInput.text.toString().trim()
            if (name.isNotEmpty()) {
                // Always passes 7 as the third argument; the new item reaches the screen through
                // the ingredients observer.
                viewModel.addIngredient(name, amount, 7)
                ToastUtils.showShort(context, "已添加：$name")
            } else {
                ToastUtils.showShort(context, "请输入食材名称")
            }
        }
    }
}
