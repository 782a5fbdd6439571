/*
 * Binds the fragment_achievements layout: inflate builds the view tree, then the constructor looks
 * up each id through find in field order. The first missing id stops binding with a
 * NullPointerException naming its resource. The tabs, level text and counters reach the caller as
 * typed fields.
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

public final class FragmentAchievementsBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final View levelProgressFill;
    public final RecyclerView achievementsRecycler;
    public final TextView tabAll;
    public final TextView tabUnlocked;
    public final TextView tabInProgress;
    public final TextView tabNotStarted;
    public final TextView levelText;
    public final TextView nextLevelHint;
    public final TextView totalPoints;
    public final TextView unlockedCount;
    public final TextView totalCount;

    /**
     * Looks up every view below root; the first missing one fails with its resource name.
     */
    private FragmentAchievementsBinding(View root) {
        rootView = root;
        btnBack = find(root, R.id.btn_back);
        levelProgressFill = find(root, R.id.level_progress_fill);
        achievementsRecycler = find(root, R.id.achievements_recycler);
        tabAll = find(root, R.id.tab_all);
        tabUnlocked = find(root, R.id.tab_unlocked);
        tabInProgress = find(root, R.id.tab_in_progress);
        tabNotStarted = find(root, R.id.tab_not_started);
        levelText = find(root, R.id.level_text);
        nextLevelHint = find(root, R.id.next_level_hint);
        totalPoints = find(root, R.id.total_points);
        unlockedCount = find(root, R.id.unlocked_count);
        totalCount = find(root, R.id.total_count);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentAchievementsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, and
        // the binding needs that view as its root; it is added to the parent by hand afterwards.
        View root = inflater.inflate(R.layout.fragment_achievements, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return new FragmentAchievementsBinding(root);
    }

    /**
     * A bound id may sit on the root itself, which findChildViewById skips, so the root is checked first.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The cast is unchecked, so a view of another class than the field's type fails with
        // ClassCastException where the result is assigned.
        T view = root.getId() == id ? (T) root : ViewBindings.<T>findChildViewById(root, id);
        if (view != null) {
            return view;
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // missing layout id.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
