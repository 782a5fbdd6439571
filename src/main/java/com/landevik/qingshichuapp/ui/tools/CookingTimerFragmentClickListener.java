/*
 * Forwards clicks from CookingTimerFragment views to one of six static handlers, passing the
 * fragment and the clicked view. Ids 0 to 2 reach the back, add-first and add-timer handlers, 3
 * and 4 the dialog cancel and close handlers, and any other id the create-timer handler.
 */
package com.landevik.qingshichuapp.ui.tools;

import android.view.View;

/**
 * Click listener for CookingTimerFragment; the id selects the handler.
 */
public final class CookingTimerFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final CookingTimerFragment fragment;

    public CookingTimerFragmentClickListener(CookingTimerFragment cookingTimerFragment, int id) {
        this.id = id;
        this.fragment = cookingTimerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CookingTimerFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                CookingTimerFragment.onAddFirstClick(this.fragment, view);
                return;
            case 2:
                CookingTimerFragment.onAddTimerClick(this.fragment, view);
                return;
            case 3:
                CookingTimerFragment.onCancelDialogClick(this.fragment, view);
                return;
            case 4:
                CookingTimerFragment.onCloseDialogClick(this.fragment, view);
                return;
            // Create-timer is reached through the default branch, so it also receives any id the
            // switch does not list.
            default:
                CookingTimerFragment.onCreateTimerClick(this.fragment, view);
                return;
        }
    }
}
