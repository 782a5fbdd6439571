/*
 * Holds the login screen's views: phone and code inputs, send-code and login buttons, an agreement
 * checkbox with privacy and user agreement links, a progress bar, and error and success messages.
 * Unlike the other bindings it has no inflate, bind or find. A caller builds it through the public
 * constructor, and getRoot returns the LinearLayout given as rootView.
 */
package com.landevik.qingshichuapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Public and typed LinearLayout, so callers can reach LinearLayout methods without going
     * through getRoot.
     */
    public final LinearLayout rootView;
    public final View btnBack;
    public final Button btnLogin;
    public final TextView btnPrivacyPolicy;
    public final TextView btnSendCode;
    public final TextView btnUserAgreement;
    public final CheckBox checkboxAgreement;
    public final EditText codeInput;
    public final TextView errorMessage;
    public final EditText phoneInput;
    public final ProgressBar progressBar;
    public final TextView successMessage;

    /**
     * The views are stored as given and never checked; LoginFragment looks each one up first.
     */
    public FragmentLoginBinding(LinearLayout rootView, View btnBack, Button btnLogin, TextView btnPrivacyPolicy,
            TextView btnSendCode, TextView btnUserAgreement, CheckBox checkboxAgreement, EditText codeInput,
            TextView errorMessage, EditText phoneInput, ProgressBar progressBar, TextView successMessage) {
        // A null argument is stored as null and only fails where that field is later used.
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLogin = btnLogin;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnSendCode = btnSendCode;
        this.btnUserAgreement = btnUserAgreement;
        this.checkboxAgreement = checkboxAgreement;
        this.codeInput = codeInput;
        this.errorMessage = errorMessage;
        this.phoneInput = phoneInput;
        this.progressBar = progressBar;
        this.successMessage = successMessage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
