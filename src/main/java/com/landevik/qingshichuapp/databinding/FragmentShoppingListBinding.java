/*
 * Inflates the shopping list layout and binds its views to fields. inflate creates the tree,
 * optionally adds it to the parent, then the constructor looks up each id through find. Container
 * fields are typed LinearLayout, while buttons and groups stay plain View. If any id is missing,
 * inflate throws rather than returning.
 */
package com.landevik.qingshichuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.qingshichuapp.R;

public final class FragmentShoppingListBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final View btnAddFromRecipes;
    public final View btnClearChecked;
    public final View btnClearAll;
    public final View btnManualAdd;
    /**
     * clearGroup and the other View-typed fields impose no type on the layout; only the three
     * LinearLayout fields do.
     */
    public final View clearGroup;
    public final View categoryStatsContainer;
    public final View progressBar;
    /**
     * These three require a LinearLayout or a subclass under their ids; any other type throws
     * ClassCastException here.
     */
    public final LinearLayout categoryStatsRow;
    public final LinearLayout shoppingListContainer;
    public final LinearLayout statsContainer;

    /**
     * Looks up every view below root; the first missing one fails with its resource name.
     */
    private FragmentShoppingListBinding(View root) {
        rootView = root;
        btnBack = find(root, R.id.btn_back);
        btnAddFromRecipes = find(root, R.id.btn_add_from_recipes);
        btnClearChecked = find(root, R.id.btn_clear_checked);
        btnClearAll = find(root, R.id.btn_clear_all);
        btnManualAdd = find(root, R.id.btn_manual_add);
        clearGroup = find(root, R.id.clear_group);
        categoryStatsContainer = find(root, R.id.category_stats_container);
        progressBar = find(root, R.id.progress_bar);
        categoryStatsRow = find(root, R.id.category_stats_row);
        shoppingListContainer = find(root, R.id.shopping_list_container);
        statsContainer = find(root, R.id.stats_container);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentShoppingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, the parent only supplies layout params; attaching happens in the next step
        // if requested.
        View root = inflater.inflate(R.layout.fragment_shopping_list, parent, false);
        if (attachToParent) {
            // This runs before the lookups, so a missing view still leaves the root in the parent
            // when the constructor throws.
            parent.addView(root);
        }
        return new FragmentShoppingListBinding(root);
    }

    /**
     * A bound id may sit on the root itself, which findChildViewById skips, so the root is checked first.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // An id placed on the root itself is matched by the first branch; otherwise only
        // descendants are searched.
        T view = root.getId() == id ? (T) root : ViewBindings.<T>findChildViewById(root, id);
        if (view != null) {
            return view;
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
