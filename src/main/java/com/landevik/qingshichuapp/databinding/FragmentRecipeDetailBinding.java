/*
 * Inflates the recipe detail layout and binds its views to typed fields. inflate builds the view
 * tree, attaches it to the parent if asked, and then the constructor resolves each id through find
 * in declaration order. The fields cover the header controls, the cooking and nutrition panels
 * with their two tab containers, the three lists and the recipe's text values. The binding holds
 * no state beyond these references, and a missing id makes inflate throw instead of returning.
 */
package com.landevik.qingshichuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.qingshichuapp.R;

public final class FragmentRecipeDetailBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final View btnShare;
    /**
     * Fields typed as plain View accept whatever view type the layout puts under that id. Typed
     * fields such as ImageView or RecyclerView need that exact type or a subtype.
     */
    public final View progressBar;
    public final View cookingContent;
    public final View nutritionContent;
    /**
     * A view of the wrong type under btn_favorite or recipe_image fails at this assignment with
     * ClassCastException, since the cast inside find is unchecked.
     */
    public final ImageView btnFavorite;
    public final ImageView recipeImage;
    public final RecyclerView mainIngredientsList;
    public final RecyclerView secondaryIngredientsList;
    public final RecyclerView stepsRecyclerView;
    public final LinearLayout tabCooking;
    public final LinearLayout tabNutrition;
    public final TextView recipeName;
    public final TextView tagsText;
    public final TextView recipeTime;
    public final TextView recipeDifficulty;
    public final TextView recipeCalories;
    public final TextView recipeServings;
    public final TextView proteinValue;
    public final TextView carbValue;
    public final TextView fatValue;
    public final TextView fiberValue;
    public final TextView sodiumValue;
    public final TextView vitaminCValue;
    public final TextView calciumValue;
    public final TextView ironValue;

    /**
     * Looks up every view below root; the first missing one fails with its resource name.
     */
    private FragmentRecipeDetailBinding(View root) {
        // The root is stored first; each later find searches below this same root.
        rootView = root;
        btnBack = find(root, R.id.btn_back);
        btnShare = find(root, R.id.btn_share);
        progressBar = find(root, R.id.progress_bar);
        cookingContent = find(root, R.id.cooking_content);
        nutritionContent = find(root, R.id.nutrition_content);
        btnFavorite = find(root, R.id.btn_favorite);
        recipeImage = find(root, R.id.recipe_image);
        mainIngredientsList = find(root, R.id.main_ingredients_list);
        secondaryIngredientsList = find(root, R.id.secondary_ingredients_list);
        stepsRecyclerView = find(root, R.id.steps_recycler_view);
        tabCooking = find(root, R.id.tab_cooking);
        tabNutrition = find(root, R.id.tab_nutrition);
        recipeName = find(root, R.id.recipe_name);
        tagsText = find(root, R.id.tags_text);
        recipeTime = find(root, R.id.recipe_time);
        recipeDifficulty = find(root, R.id.recipe_difficulty);
        recipeCalories = find(root, R.id.recipe_calories);
        recipeServings = find(root, R.id.recipe_servings);
        proteinValue = find(root, R.id.protein_value);
        carbValue = find(root, R.id.carb_value);
        fatValue = find(root, R.id.fat_value);
        fiberValue = find(root, R.id.fiber_value);
        sodiumValue = find(root, R.id.sodium_value);
        vitaminCValue = find(root, R.id.vitamin_c_value);
        calciumValue = find(root, R.id.calcium_value);
        ironValue = find(root, R.id.iron_value);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static FragmentRecipeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params for the new root without
        // attaching it; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_recipe_detail, parent, false);
        if (attachToParent) {
            // The root is added to the parent before the lookups run. If a view is then missing,
            // the exception leaves the root already attached.
            parent.addView(root);
        }
        return new FragmentRecipeDetailBinding(root);
    }

    /**
     * A bound id may sit on the root itself, which findChildViewById skips, so the root is checked first.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // A null from findChildViewById means the id is absent, and the check below turns that
        // into an exception.
        T view = root.getId() == id ? (T) root : ViewBindings.<T>findChildViewById(root, id);
        if (view != null) {
            return view;
        }
        // The message names the missing entry by its resource name, not its numeric id.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
