/*
 * Binds fragment_ingredients: an ingredient search field with a clear button, LinearLayout
 * containers for categories, the ingredient list and recommendations, and three stat values.
 * inflate builds the tree unattached, and the constructor resolves each id in field order through
 * find. The first id absent from the layout throws a NullPointerException naming it.
 */
package com.landevik.qingshichuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.qingshichuapp.R;

public final class FragmentIngredientsBinding implements ViewBinding {
    private final View rootView;
    public final View btnAddIngredient;
    public final View btnClearSearch;
    public final View recommendSection;
    public final EditText searchIngredientsInput;
    /**
     * The containers are typed LinearLayout, so the views with these ids must be LinearLayouts or
     * subclasses of it.
     */
    public final LinearLayout categoryContainer;
    public final LinearLayout ingredientsListContainer;
    public final LinearLayout recommendListContainer;
    public final TextView sectionTitle;
    public final TextView sectionCountPill;
    public final TextView statTotalValue;
    public final TextView statExpiringValue;
    public final TextView statFreshValue;

    /**
     * Looks up every view below root; the first missing one fails with its resource name.
     */
    private FragmentIngredientsBinding(View root) {
        rootView = root;
        btnAddIngredient = find(root, R.id.btn_add_ingredient);
        btnClearSearch = find(root, R.id.btn_clear_search);
        // recommendSection is a plain View, so only View methods such as visibility are reachable
        // through it.
        recommendSection = find(root, R.id.recommend_section);
        searchIngredientsInput = find(root, R.id.search_ingredients_input);
        categoryContainer = find(root, R.id.category_container);
        ingredientsListContainer = find(root, R.id.ingredients_list_container);
        recommendListContainer = find(root, R.id.recommend_list_container);
        sectionTitle = find(root, R.id.section_title);
        sectionCountPill = find(root, R.id.section_count_pill);
        statTotalValue = find(root, R.id.stat_total_value);
        statExpiringValue = find(root, R.id.stat_expiring_value);
        statFreshValue = find(root, R.id.stat_fresh_value);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentIngredientsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false so inflate returns the layout root itself; addView then attaches it when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ingredients, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentIngredientsBinding(root);
    }

    /**
     * A bound id may sit on the root itself, which findChildViewById skips, so the root is checked first.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The unchecked cast defers type errors to the field assignment, where a mismatched view
        // throws ClassCastException.
        T view = root.getId() == id ? (T) root : ViewBindings.<T>findChildViewById(root, id);
        if (view != null) {
            return view;
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
