/*
 * Shows one recipe's details: the recipe id comes from the fragment arguments,
 * RecipeDetailViewModel loads it, and LiveData observers redraw the screen whenever the view model
 * emits. onViewCreated runs its steps in a fixed order: wire the buttons, build the three lists,
 * wire the tabs, start loading, then subscribe. The observers fill the recipe views, switch the
 * favorite icon and the progress bar, and show one-shot toasts. The host hears about navigation
 * and favorite changes only through the onBack and onFavoriteChanged callbacks. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.landevik.qingshichuapp.ui.recipe

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorIds
import app.res.DrawableIds
import com.bumptech.glide.Glide
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.databinding.FragmentRecipeDetailBinding
import com.landevik.qingshichuapp.ui.components.IngredientAdapter
import com.landevik.qingshichuapp.ui.components.RecipeStepAdapter
import com.landevik.qingshichuapp.util.ShareUtils
import com.landevik.qingshichuapp.util.ToastUtils

/**
 * 食谱详情Fragment
 */
class RecipeDetailFragment : Fragment() {

    private var _binding: FragmentRecipeDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may be used only while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so each opened recipe starts without the previous one's state.
     */
    private val viewModel: RecipeDetailViewModel by viewModels()

    /**
     * Assigned in setupRecyclerViews; bindRecipeData uses them, so that setup must run before any
     * recipe is bound.
     */
    private lateinit var mainIngredientAdapter: IngredientAdapter
    private lateinit var secondaryIngredientAdapter: IngredientAdapter
    private lateinit var stepAdapter: RecipeStepAdapter

    // 当前选中的tab
    private var activeTab = 0

    // 返回回调
    var onBack: (() -> Unit)? = null

    // 收藏变化回调
    var onFavoriteChanged: (() -> Unit)? = null

    companion object {
        private const val ARG_RECIPE_ID = "recipeId"

        /**
         * Stores the id under ARG_RECIPE_ID, where loadData reads it back; arguments are kept when
         * the system recreates the fragment.
         */
        fun newInstance(recipeId: String): RecipeDetailFragment {
            val fragment = RecipeDetailFragment()
            val args = Bundle()
            args.putString(ARG_RECIPE_ID, recipeId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Static entry points that take the fragment explicitly and do the same as the instance
         * listeners: cooking maps to tab 0, nutrition to tab 1, back goes to the host callback,
         * and favorite toggles in the view model.
         */
        @JvmStatic fun onCookingTabClick(f: RecipeDetailFragment, v: View) { f.selectTab(0) }
        @JvmStatic fun onNutritionTabClick(f: RecipeDetailFragment, v: View) { f.selectTab(1) }
        @JvmStatic fun onBackClick(f: RecipeDetailFragment, v: View) { f.onBack?.invoke() }
        @JvmStatic fun onFavoriteClick(f: RecipeDetailFragment, v: View) { f.viewModel.toggleFavorite() }
        @JvmStatic fun onShareClick(f: RecipeDetailFragment, v: View) { f.shareRecipe() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentRecipeDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // The adapters must exist before observeViewModel subscribes, because a recipe emission
        // calls bindRecipeData, which submits lists to them.
        setupRecyclerViews()
        setupTabs()
        loadData()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; the observers registered with
        // viewLifecycleOwner stop at the same point.
        _binding = null
    }

    private fun setupViews() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            onBack?.invoke()
        }

        // 收藏按钮
        binding.btnFavorite.setOnClickListener {
            // The result arrives through the isFavorite and favoriteChanged observers, not as a
            // return value.
            viewModel.toggleFavorite()
        }

        // 分享按钮
        binding.btnShare.setOnClickListener {
            shareRecipe()
        }
    }

    private fun setupRecyclerViews() {
        // 主料列表
        mainIngredientAdapter = IngredientAdapter()
        binding.mainIngredientsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mainIngredientAdapter
        }

        // 辅料列表
        secondaryIngredientAdapter = IngredientAdapter()
        binding.secondaryIngredientsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = secondaryIngredientAdapter
        }

        // 步骤列表
        stepAdapter = RecipeStepAdapter()
        binding.stepsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = stepAdapter
        }
    }

    private fun setupTabs() {
        binding.tabCooking.setOnClickListener { selectTab(0) }
        binding.tabNutrition.setOnClickListener { selectTab(1) }
    }

    private fun loadData() {
        // If the argument is missing or empty, nothing is requested, and the views keep their
        // layout defaults.
        val recipeId = arguments?.getString(ARG_RECIPE_ID) ?: return
        if (recipeId.isNotEmpty()) {
            viewModel.loadRecipeDetail(recipeId)
        }
    }

    private fun observeViewModel() {
        // 观察菜谱数据
        viewModel.recipe.observe(viewLifecycleOwner) { recipe ->
            if (recipe != null) {
                // A null recipe is ignored, so the content already shown stays on screen.
                bindRecipeData(recipe)
            }
        }

        // 观察收藏状态
        viewModel.isFavorite.observe(viewLifecycleOwner) { isFav ->
            binding.btnFavorite.setImageResource(
                if (isFav) DrawableIds.ic_favorite_filled else DrawableIds.ic_favorite_outline
            )
        }

        // 观察加载状态
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // 观察消息
        viewModel.message.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                // Clearing after the toast stops LiveData from sending the same message again to
                // the observer that subscribes when the view is recreated.
                ToastUtils.showShort(requireContext(), msg)
                viewModel.clearMessage()
            }
        }

        // 观察收藏变化
        viewModel.favoriteChanged.observe(viewLifecycleOwner) { changed ->
            if (changed != null) {
                // Cleared after notifying the host for the same reason, so that one change
                // produces one callback.
                onFavoriteChanged?.invoke()
                viewModel.clearFavoriteChanged()
            }
        }

        // 观察错误
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                ToastUtils.showShort(requireContext(), error)
                viewModel.clearError()
            }
        }
    }

    private fun bindRecipeData(recipe: Recipe) {
        // 基本信息
        binding.recipeName.text = recipe.name
        // Shows at most three tags, each prefixed with #: ["a","b","c","d"] becomes "#a #b #c".
        binding.tagsText.text = recipe.tags.take(3).joinToString(" ") { "#$it" }
        binding.recipeTime.text = "${recipe.time}分"
        binding.recipeDifficulty.text = recipe.difficultyText
        binding.recipeCalories.text = "${recipe.calories}千卡"
        binding.recipeServings.text = "${recipe.servings}人"

        // 图片
        Glide.with(this)
            .load(recipe.image)
            .placeholder(DrawableIds.placeholder_recipe)
            .into(binding.recipeImage)

        // 主料和辅料
        val mainIngredients = recipe.ingredients.filter { it.type == "main" }
        // Ingredients whose type is neither "main" nor "secondary" appear in neither list,
        // although shareRecipe still includes them.
        val secondaryIngredients = recipe.ingredients.filter { it.type == "secondary" }
        mainIngredientAdapter.submitList(mainIngredients)
        secondaryIngredientAdapter.submitList(secondaryIngredients)

        // 步骤
        stepAdapter.submitList(recipe.steps)

        // 营养信息
        recipe.nutrition?.let { nutrition ->
            binding.proteinValue.text = "${nutrition.protein.toInt()}g"
            binding.carbValue.text = "${nutrition.carbs.toInt()}g"
            binding.fatValue.text = "${nutrition.fat.toInt()}g"
            binding.fiberValue.text = "${nutrition.fiber.toInt()}g"
            binding.sodiumValue.text = "${nutrition.sodium.toInt()}mg"
            binding.vitaminCValue.text = "${(nutrition.vitaminC ?: 0f).toInt()}mg"
            binding.calciumValue.text = "${(nutrition.calcium ?: 0f).toInt()}mg"
            binding.ironValue.text = "${(nutrition.iron ?: 0f).toInt()}mg"
        } ?: run {
            // 没有营养信息时显示 "-"
            binding.proteinValue.text = "-"
            binding.carbValue.text = "-"
            binding.fatValue.text = "-"
            binding.fiberValue.text = "-"
            binding.sodiumValue.text = "-"
            binding.vitaminCValue.text = "-"
            binding.calciumValue.text = "-"
            binding.ironValue.text = "-"
        }

        // 选中第一个tab
        selectTab(0)
    }

    /**
     * Index 0 selects cooking, and any other value selects nutrition. The tab containers' TextView
     * children are recolored, but only the child at position 1 switches between bold and normal.
     */
    private fun selectTab(index: Int) {
        activeTab = index

        if (index == 0) {
            // 烹饪tab
            binding.tabCooking.isSelected = true
            binding.tabNutrition.isSelected = false

            // 更新颜色
            for (i in 0 until binding.tabCooking.childCount) {
                val child = binding.tabCooking.getChildAt(i)
                if (child is TextView) {
                    child.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.primary))
                    if (i == 1) child.setTypeface(null, Typeface.BOLD)
                }
            }
            for (i in 0 until binding.tabNutrition.childCount) {
                val child = binding.tabNutrition.getChildAt(i)
                if (child is TextView) {
                    child.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.text_secondary))
                    if (i == 1) child.setTypeface(null, Typeface.NORMAL)
                }
            }

            // 显示烹饪内容
            binding.cookingContent.visibility = View.VISIBLE
            binding.nutritionContent.visibility = View.GONE
        } else {
            // 营养tab
            binding.tabCooking.isSelected = false
            binding.tabNutrition.isSelected = true

            // 更新颜色
            for (i in 0 until binding.tabCooking.childCount) {
                val child = binding.tabCooking.getChildAt(i)
                if (child is TextView) {
                    child.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.text_secondary))
                    if (i == 1) child.setTypeface(null, Typeface.NORMAL)
                }
            }
            for (i in 0 until binding.tabNutrition.childCount) {
                val child = binding.tabNutrition.getChildAt(i)
                if (child is TextView) {
                    child.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.primary))
                    if (i == 1) child.setTypeface(null, Typeface.BOLD)
                }
            }

            // 显示营养内容
            binding.cookingContent.visibility = View.GONE
            binding.nutritionContent.visibility = View.VISIBLE
        }
    }

    private fun shareRecipe() {
        // Does nothing until a recipe has loaded.
        val recipe = viewModel.recipe.value ?: return

        // Names are joined with the Chinese enumeration comma, so A and B become "A、B"; the text
        // then reads 【name】difficulty | 20分钟 | 350千卡, followed by a blank line, the ingredient
        // line, another blank line and a fixed closing line.
        val ingredientNames = recipe.ingredients.joinToString("、") { it.name }
        val shareText = buildString {
            append("【")
            append(recipe.name)
            append("】")
            append(recipe.difficultyText)
            append(" | ")
            append(recipe.time)
            append("分钟 | ")
            append(recipe.calories)
            append("千卡\n\n")
            append("食材：")
            append(ingredientNames)
            append("\n\n")
            append("来自轻食小厨，快来一起做美食吧！")
        }

        // The recipe name is passed separately from the body text.
        ShareUtils.shareText(requireContext(), recipe.name, shareText)
    }
}
