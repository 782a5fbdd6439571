/*
 * Forwards clicks from SettingsFragment views to its static handlers, passing the fragment and the
 * clicked view. Ids 0 to 3 select the back, user agreement, privacy policy and update-check
 * handlers; any other value reaches the logout handler.
 */
package com.landevik.qingshichuapp.ui.profile;

import android.view.View;

/**
 * Click listener for SettingsFragment; the id selects the handler.
 */
public final class SettingsFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final SettingsFragment fragment;

    public SettingsFragmentClickListener(SettingsFragment settingsFragment, int id) {
        this.id = id;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SettingsFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                SettingsFragment.onUserAgreementClick(this.fragment, view);
                return;
            case 2:
                SettingsFragment.onPrivacyPolicyClick(this.fragment, view);
                return;
            case 3:
                SettingsFragment.onCheckUpdateClick(this.fragment, view);
                return;
            // Logout sits on the default branch, so an id outside 0 to 3 calls the logout handler
            // rather than doing nothing.
            default:
                SettingsFragment.onLogoutClick(this.fragment, view);
                return;
        }
    }
}
