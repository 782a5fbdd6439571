/*
 * Forwards view clicks from two activities to their static handlers, chosen by id. Ids 0 and 1 go
 * to PrivacyAgreementActivity's user-agreement and privacy-policy handlers; any other id goes to
 * ProtocolWebViewActivity's back handler.
 */
package com.landevik.qingshichuapp.ui.login;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Click listener for the agreement activities; the id selects the handler.
 */
public final class AgreementActivityClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Held as the common AppCompatActivity type and cast in each case, so the id must match the
     * activity actually passed in, or onClick throws ClassCastException.
     */
    public final AppCompatActivity activity;

    public AgreementActivityClickListener(AppCompatActivity appCompatActivity, int id) {
        this.id = id;
        this.activity = appCompatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PrivacyAgreementActivity.onUserAgreementClicked((PrivacyAgreementActivity) this.activity, view);
                return;
            case 1:
                PrivacyAgreementActivity.onPrivacyPolicyClicked((PrivacyAgreementActivity) this.activity, view);
                return;
            default:
                ProtocolWebViewActivity.onBackClicked((ProtocolWebViewActivity) this.activity, view);
                return;
        }
    }
}
