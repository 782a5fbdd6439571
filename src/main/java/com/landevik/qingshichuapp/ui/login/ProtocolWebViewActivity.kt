/*
 * Shows the user agreement or privacy policy in an in-app WebView, chosen by a string extra on the
 * launching intent. onCreate inflates the binding and then runs setupViews before loadProtocol.
 * setupViews wires the back button and picks the toolbar title. loadProtocol configures the
 * WebView, picks the page URL and starts loading. Both methods read the same extra and fall back
 * to the privacy policy when it is absent. A progress bar follows page loading through the chrome
 * client, and the WebView is destroyed with the activity.
 */
package com.landevik.qingshichuapp.ui.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.landevik.qingshichuapp.databinding.ActivityProtocolWebviewBinding

/**
 * 协议 WebView 页面
 * 显示用户协议或隐私政策
 */
class ProtocolWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProtocolWebviewBinding

    companion object {
        const val EXTRA_PROTOCOL_TYPE = "protocol_type"
        const val PROTOCOL_TYPE_USER_AGREEMENT = "user_agreement"
        const val PROTOCOL_TYPE_PRIVACY_POLICY = "privacy_policy"

        /**
         * Finishes the given activity, which is the same effect as the btnBack listener set in
         * setupViews.
         */
        @JvmStatic fun onBackClicked(a: ProtocolWebViewActivity, v: View) { a.finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProtocolWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        loadProtocol()
    }

    private fun setupViews() {
        // A missing extra falls back to the privacy policy, so a bare intent shows "隐私政策". A
        // non-null value that matches neither constant gets the generic "协议详情" title instead.
        val protocolType = intent.getStringExtra(EXTRA_PROTOCOL_TYPE) ?: PROTOCOL_TYPE_PRIVACY_POLICY

        // 设置返回按钮
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 根据协议类型设置标题
        when (protocolType) {
            PROTOCOL_TYPE_USER_AGREEMENT -> {
                binding.toolbarTitle.text = "用户协议"
            }
            PROTOCOL_TYPE_PRIVACY_POLICY -> {
                binding.toolbarTitle.text = "隐私政策"
            }
            else -> {
                binding.toolbarTitle.text = "协议详情"
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadProtocol() {
        // This repeats the lookup in setupViews and must stay in step with it. An unknown type
        // gets the generic title there but the privacy policy URL here.
        val protocolType = intent.getStringExtra(EXTRA_PROTOCOL_TYPE) ?: PROTOCOL_TYPE_PRIVACY_POLICY

        // 协议 URL
        val url = when (protocolType) {
            PROTOCOL_TYPE_USER_AGREEMENT -> "https://app.example/agreement/UcQMKaMyRa8/user"
            PROTOCOL_TYPE_PRIVACY_POLICY -> "https://app.example/agreement/UcQMKaMyRa8/privacy"
            else -> "https://app.example/agreement/UcQMKaMyRa8/privacy"
        }

        // 配置 WebView
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
                cacheMode = WebSettings.LOAD_DEFAULT
            }

            // Returning true marks every link navigation as handled. The clicked URL is reloaded
            // in this same WebView, so the user stays inside the activity.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    view?.loadUrl(url ?: "")
                    return true
                }
            }

            webChromeClient = object : WebChromeClient() {
                // newProgress runs from 0 to 100. For example, 40 leaves the bar visible at 40,
                // and 100 hides it. A later navigation that reports less than 100 shows the bar
                // again.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    binding.progressBar.progress = newProgress
                    if (newProgress == 100) {
                        binding.progressBar.visibility = View.GONE
                    } else {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }

        // The bar is shown before loadUrl so it is visible before the first progress callback
        // arrives.
        binding.progressBar.visibility = View.VISIBLE
        binding.webView.loadUrl(url)
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding still refers to it.
        binding.webView.destroy()
        super.onDestroy()
    }
}
