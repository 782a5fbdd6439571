/*
 * Forwards clicks from SearchFragment views to a static handler on the fragment, chosen by id: 0
 * goes to back, 1 to clear history, and any other value to clear input.
 */
package com.landevik.qingshichuapp.ui.search;

import android.view.View;

/**
 * Click listener for SearchFragment; the id selects the handler.
 */
public final class SearchFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final SearchFragment fragment;

    public SearchFragmentClickListener(SearchFragment searchFragment, int id) {
        this.id = id;
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SearchFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                SearchFragment.onClearHistoryClick(this.fragment, view);
                return;
            // Clear-input is the fallback, so every id other than 0 and 1 ends here.
            default:
                SearchFragment.onClearInputClick(this.fragment, view);
                return;
        }
    }
}
