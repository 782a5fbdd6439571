/*
 * Binds the profile screen's views to typed fields from a root the caller has already inflated.
 * bind wraps the root, and the constructor resolves every id through find, in declaration order,
 * into the public fields. The binding keeps no other state. A layout lacking any id makes bind
 * throw rather than return a partly filled binding. Unlike the other two bindings, only bind is
 * offered, so inflating the layout is left to the caller.
 */
package com.landevik.qingshichuapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.qingshichuapp.R;

public final class FragmentProfileBinding implements ViewBinding {
    private final View rootView;
    public final View btnShoppingList;
    public final View btnAchievements;
    public final View btnCookingTimer;
    public final View btnMealPlanner;
    public final View btnGoDiscover;
    public final View btnSettings;
    public final View tabFavorites;
    public final View tabTools;
    public final View categoryAll;
    public final View categoryHome;
    public final View categoryHealthy;
    public final View categoryDessert;
    public final View contentFavorites;
    public final View contentTools;
    public final View emptyFavorites;
    /**
     * find infers its type from the field, so a view under favorites_list that is not a
     * RecyclerView fails here with ClassCastException rather than the NullPointerException thrown
     * inside find.
     */
    public final RecyclerView favoritesList;
    public final TextView emptyTitle;
    public final TextView emptySubtitle;
    public final TextView favoritesCount;
    public final TextView medalsCount;
    public final TextView recipesCount;
    public final TextView userNickname;

    /**
     * Looks up every view below root; the first missing one fails with its resource name.
     */
    private FragmentProfileBinding(View root) {
        // rootView is set before any lookup, but since a failed lookup throws out of the
        // constructor, no half-built binding ever reaches a caller.
        rootView = root;
        btnShoppingList = find(root, R.id.btn_shopping_list);
        btnAchievements = find(root, R.id.btn_achievements);
        btnCookingTimer = find(root, R.id.btn_cooking_timer);
        btnMealPlanner = find(root, R.id.btn_meal_planner);
        btnGoDiscover = find(root, R.id.btn_go_discover);
        btnSettings = find(root, R.id.btn_settings);
        tabFavorites = find(root, R.id.tab_favorites);
        tabTools = find(root, R.id.tab_tools);
        categoryAll = find(root, R.id.category_all);
        categoryHome = find(root, R.id.category_home);
        categoryHealthy = find(root, R.id.category_healthy);
        categoryDessert = find(root, R.id.category_dessert);
        contentFavorites = find(root, R.id.content_favorites);
        contentTools = find(root, R.id.content_tools);
        emptyFavorites = find(root, R.id.empty_favorites);
        favoritesList = find(root, R.id.favorites_list);
        emptyTitle = find(root, R.id.empty_title);
        emptySubtitle = find(root, R.id.empty_subtitle);
        favoritesCount = find(root, R.id.favorites_count);
        medalsCount = find(root, R.id.medals_count);
        recipesCount = find(root, R.id.recipes_count);
        userNickname = find(root, R.id.user_nickname);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is used as given: it must already hold every bound id, either on itself or on a
     * descendant.
     */
    public static FragmentProfileBinding bind(View root) {
        return new FragmentProfileBinding(root);
    }

    /**
     * A bound id may sit on the root itself, which findChildViewById skips, so the root is checked first.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // When neither the root nor any descendant carries the id, view stays null and control
        // falls through to the throw below.
        T view = root.getId() == id ? (T) root : ViewBindings.<T>findChildViewById(root, id);
        if (view != null) {
            return view;
        }
        // The message uses the id's full resource name, such as a package:id/btn_settings form, so
        // the failing entry can be found in the layout.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
