/*
 * Binds fragment_meal_planner: week navigation buttons and labels, a day selector list, one list
 * each for breakfast, lunch and dinner, a recipe selector overlay with its own list, and four stat
 * values. inflate creates the tree unattached, and the constructor resolves all twenty ids in
 * field order through find. The first missing id throws a NullPointerException with its resource
 * name, so a finished binding has no null field.
 */
package com.landevik.qingshichuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.qingshichuapp.R;

public final class FragmentMealPlannerBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final View btnPrevWeek;
    public final View btnNextWeek;
    public final View btnToday;
    public final View btnCloseSelector;
    public final View recipeSelectorOverlay;
    /**
     * progressBar is a plain View here, unlike the ProgressBar in other bindings, so any view
     * class may carry this id.
     */
    public final View progressBar;
    public final RecyclerView recipeSelectorRecycler;
    public final RecyclerView rvDaysSelector;
    public final RecyclerView rvBreakfast;
    public final RecyclerView rvLunch;
    public final RecyclerView rvDinner;
    public final TextView monthText;
    public final TextView weekRangeText;
    public final TextView plannedCountText;
    public final TextView selectorInfoText;
    public final TextView statPlanned;
    public final TextView statRemaining;
    public final TextView statProgress;
    public final TextView statRecipes;

    /**
     * Looks up every view below root; the first missing one fails with its resource name.
     */
    private FragmentMealPlannerBinding(View root) {
        rootView = root;
        btnBack = find(root, R.id.btn_back);
        btnPrevWeek = find(root, R.id.btn_prev_week);
        btnNextWeek = find(root, R.id.btn_next_week);
        btnToday = find(root, R.id.btn_today);
        btnCloseSelector = find(root, R.id.btn_close_selector);
        recipeSelectorOverlay = find(root, R.id.recipe_selector_overlay);
        progressBar = find(root, R.id.progress_bar);
        recipeSelectorRecycler = find(root, R.id.recipe_selector_recycler);
        rvDaysSelector = find(root, R.id.rv_days_selector);
        rvBreakfast = find(root, R.id.rv_breakfast);
        rvLunch = find(root, R.id.rv_lunch);
        rvDinner = find(root, R.id.rv_dinner);
        monthText = find(root, R.id.month_text);
        weekRangeText = find(root, R.id.week_range_text);
        plannedCountText = find(root, R.id.planned_count_text);
        selectorInfoText = find(root, R.id.selector_info_text);
        statPlanned = find(root, R.id.stat_planned);
        statRemaining = find(root, R.id.stat_remaining);
        statProgress = find(root, R.id.stat_progress);
        statRecipes = find(root, R.id.stat_recipes);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMealPlannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the layout root, which the binding
        // keeps. attachToParent true then adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.fragment_meal_planner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMealPlannerBinding(root);
    }

    /**
     * A bound id may sit on the root itself, which findChildViewById skips, so the root is checked first.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // Either branch may yield any View; the unchecked cast lets a wrong class through until
        // the field assignment throws ClassCastException.
        T view = root.getId() == id ? (T) root : ViewBindings.<T>findChildViewById(root, id);
        if (view != null) {
            return view;
        }
        // A layout without btn_today, for instance, fails at the fourth lookup, after btn_back,
        // btn_prev_week and btn_next_week.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
