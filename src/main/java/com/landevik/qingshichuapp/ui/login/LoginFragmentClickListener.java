/*
 * Forwards clicks from LoginFragment views to one of five static handlers on the fragment, with
 * the fragment and the clicked view as arguments. Ids 0 to 3 select the back, send-code, login and
 * agreement handlers; every other value reaches the privacy handler.
 */
package com.landevik.qingshichuapp.ui.login;

import android.view.View;

/**
 * Click listener for LoginFragment; the id selects the handler.
 */
public final class LoginFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final LoginFragment fragment;

    public LoginFragmentClickListener(LoginFragment loginFragment, int id) {
        this.id = id;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case returns at once, so a single click never runs two handlers.
        switch (this.id) {
            case 0:
                LoginFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                LoginFragment.onSendCodeClick(this.fragment, view);
                return;
            case 2:
                LoginFragment.onLoginClick(this.fragment, view);
                return;
            case 3:
                LoginFragment.onAgreementClick(this.fragment, view);
                return;
            default:
                LoginFragment.onPrivacyClick(this.fragment, view);
                return;
        }
    }
}
