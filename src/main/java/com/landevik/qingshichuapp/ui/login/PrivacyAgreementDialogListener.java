/*
 * Routes a dialog button press to PrivacyAgreementActivity's agree handler when id is 0, and to
 * its disagree handler for any other id. The activity, the dialog and the button index are passed
 * along.
 */
package com.landevik.qingshichuapp.ui.login;

import android.content.DialogInterface;

/**
 * Dialog button listener for PrivacyAgreementActivity; the id selects the handler.
 */
public final class PrivacyAgreementDialogListener implements DialogInterface.OnClickListener {
    public final int id;
    public final PrivacyAgreementActivity activity;

    public PrivacyAgreementDialogListener(PrivacyAgreementActivity privacyAgreementActivity, int id) {
        this.id = id;
        this.activity = privacyAgreementActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.id) {
            case 0:
                PrivacyAgreementActivity.onAgreeClicked(this.activity, dialogInterface, which);
                return;
            default:
                PrivacyAgreementActivity.onDisagreeClicked(this.activity, dialogInterface, which);
                return;
        }
    }
}
