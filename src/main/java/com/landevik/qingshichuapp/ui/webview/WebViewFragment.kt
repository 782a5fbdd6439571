/*
 * Shows a web page from the url argument under a toolbar titled by the title argument; newInstance
 * builds the fragment with both. The toolbar button and system back both end in close; the back
 * callback is tied to the view lifecycle. A chrome client drives the progress bar. The WebView
 * reference lives from onViewCreated to onDestroyView, where the WebView is destroyed.
 */
package com.landevik.qingshichuapp.ui.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.res.LayoutIds
import app.res.ViewIds

/**
 * 网页页面（协议等），返回时弹出自身
 */
class WebViewFragment : Fragment() {

    private var webView: WebView? = null

    companion object {
        /**
         * Shared by newInstance and onViewCreated; renaming a key on one side alone gives a null
         * title and a missing url.
         */
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        fun newInstance(url: String, title: String): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_webview, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing title sets null, which a TextView shows as empty.
        view.findViewById<TextView>(ViewIds.toolbar_title).text = arguments?.getString(ARG_TITLE)
        view.findViewById<View>(ViewIds.btn_back).setOnClickListener { close() }
        // Before the activity's own handling, which would pop the primary fragment's stack (the page beneath) first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = close()
        })
        val progressBar = view.findViewById<ProgressBar>(ViewIds.progress_bar)
        webView = view.findViewById<WebView>(ViewIds.web_view).apply {
            // Settings are applied before loadUrl so the first page already uses them.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps followed links in this WebView instead of opening a
            // browser app.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progressBar.progress = newProgress
                    // Example: at 40 the bar shows 40; at 100 it hides, and a later load below 100
                    // shows it again.
                    progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                }
            }
            loadUrl(arguments?.getString(ARG_URL) ?: "")
        }
    }

    /** Pops this page by its back stack name ("webview"); an unnamed pop would go to the primary fragment's stack. */
    private fun close() {
        // INCLUSIVE also removes the named entry itself, together with any entries above it.
        parentFragmentManager.popBackStack("webview", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onDestroyView() {
        // Nulling the field matters because a fragment on the back stack outlives its view.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
