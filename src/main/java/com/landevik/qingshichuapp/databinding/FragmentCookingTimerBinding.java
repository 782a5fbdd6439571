/*
 * Binds an already inflated cooking timer view: bind takes the root from the caller, and the
 * constructor resolves ten ids through find. The first absent id throws a NullPointerException
 * that names it. The buttons and overlay stay plain View fields; only the list and the two text
 * inputs get their own types.
 */
package com.landevik.qingshichuapp.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.qingshichuapp.R;

public final class FragmentCookingTimerBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final View btnAddFirst;
    public final View btnAddTimer;
    public final View btnCloseDialog;
    public final View btnCreateTimer;
    public final View dialogOverlay;
    public final View emptyState;
    public final RecyclerView timersRecycler;
    public final EditText inputTimerName;
    public final EditText inputTimerMinutes;

    /**
     * Looks up every view below root; the first missing one fails with its resource name.
     */
    private FragmentCookingTimerBinding(View root) {
        rootView = root;
        btnBack = find(root, R.id.btn_back);
        btnAddFirst = find(root, R.id.btn_add_first);
        btnAddTimer = find(root, R.id.btn_add_timer);
        btnCloseDialog = find(root, R.id.btn_close_dialog);
        btnCreateTimer = find(root, R.id.btn_create_timer);
        dialogOverlay = find(root, R.id.dialog_overlay);
        emptyState = find(root, R.id.empty_state);
        timersRecycler = find(root, R.id.timers_recycler);
        inputTimerName = find(root, R.id.input_timer_name);
        inputTimerMinutes = find(root, R.id.input_timer_minutes);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentCookingTimerBinding bind(View root) {
        // No inflate is offered here; the caller inflates the layout and passes its root, which
        // stays the binding's root.
        return new FragmentCookingTimerBinding(root);
    }

    /**
     * A bound id may sit on the root itself, which findChildViewById skips, so the root is checked first.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // Both branches return whatever view holds the id, whatever its class; the unchecked cast
        // fails only where the field is assigned.
        T view = root.getId() == id ? (T) root : ViewBindings.<T>findChildViewById(root, id);
        if (view != null) {
            return view;
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
