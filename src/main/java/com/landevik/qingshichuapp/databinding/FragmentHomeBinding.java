/*
 * Binds fragment_home: the search bar, the three RecyclerViews for scene, featured and recipe
 * lists, the pull-to-refresh layout and the recipe list labels. inflate creates the tree, and the
 * constructor resolves each id in field order through find. A layout missing any of them therefore
 * fails at once instead of leaving a null field.
 */
package com.landevik.qingshichuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.qingshichuapp.R;

public final class FragmentHomeBinding implements ViewBinding {
    private final View rootView;
    public final View searchBar;
    public final View btnViewAll;
    public final View emptyState;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView sceneRecyclerView;
    public final RecyclerView featuredRecycler;
    public final RecyclerView recipeRecyclerView;
    public final TextView recipeCountTag;
    public final TextView recipeListTitle;
    public final TextView recipeListSubtitle;

    /**
     * Looks up every view below root; the first missing one fails with its resource name.
     */
    private FragmentHomeBinding(View root) {
        rootView = root;
        searchBar = find(root, R.id.search_bar);
        btnViewAll = find(root, R.id.btn_view_all);
        emptyState = find(root, R.id.empty_state);
        // swipeRefresh is typed SwipeRefreshLayout, so the view with this id must be of that class
        // or the assignment throws ClassCastException.
        swipeRefresh = find(root, R.id.swipe_refresh);
        sceneRecyclerView = find(root, R.id.scene_recycler_view);
        featuredRecycler = find(root, R.id.featured_recycler);
        recipeRecyclerView = find(root, R.id.recipe_recycler_view);
        recipeCountTag = find(root, R.id.recipe_count_tag);
        recipeListTitle = find(root, R.id.recipe_list_title);
        recipeListSubtitle = find(root, R.id.recipe_list_subtitle);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout root. When attachToParent is true, it is added
        // to parent afterwards, and parent must then not be null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentHomeBinding(root);
    }

    /**
     * A bound id may sit on the root itself, which findChildViewById skips, so the root is checked first.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.getId() == id ? (T) root : ViewBindings.<T>findChildViewById(root, id);
        if (view != null) {
            return view;
        }
        // For example, a layout lacking swipe_refresh stops at the fourth lookup with this
        // message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
