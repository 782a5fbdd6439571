package com.landevik.qingshichuapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevik.qingshichuapp.R;

public final class ActivityProtocolWebviewBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final TextView toolbarTitle;
    public final WebView webView;
    public final ProgressBar progressBar;

    /**
     * Looks up every view below root; the first missing one fails with its resource name.
     */
    private ActivityProtocolWebviewBinding(View root) {
        rootView = root;
        btnBack = find(root, R.id.btn_back);
        toolbarTitle = find(root, R.id.toolbar_title);
        webView = find(root, R.id.web_view);
        progressBar = find(root, R.id.progress_bar);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityProtocolWebviewBinding inflate(LayoutInflater inflater) {
        return new ActivityProtocolWebviewBinding(inflater.inflate(R.layout.activity_protocol_webview, null, false));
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
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
