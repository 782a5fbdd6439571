/*
 * Settings page: each of five buttons gets a SettingsFragmentClickListener holding this fragment
 * and an index from 0 to 4. The companion holds static handlers that pop the back stack, open one
 * of two protocols in ProtocolWebViewActivity, toast the version or log out. The host must call
 * setOnBackToHome to hear of a logout; without it, logout only calls UserManager.logout.
 */
package com.landevik.qingshichuapp.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.ui.login.ProtocolWebViewActivity
import com.landevik.qingshichuapp.util.ToastUtils

/**
 * 设置页：协议、检查更新、退出登录
 */
class SettingsFragment : Fragment() {

    /**
     * Null until the host sets it, so the call on logout is skipped.
     */
    private var onBackToHome: (() -> Unit)? = null

    fun setOnBackToHome(listener: () -> Unit) {
        onBackToHome = listener
    }

    companion object {
        @JvmStatic
        fun onBackClick(fragment: SettingsFragment, view: View) {
            // Pops the parent manager's top entry; with an empty back stack nothing happens.
            fragment.parentFragmentManager.popBackStack()
        }

        @JvmStatic
        fun onUserAgreementClick(fragment: SettingsFragment, view: View) {
            fragment.openProtocol(ProtocolWebViewActivity.PROTOCOL_TYPE_USER_AGREEMENT)
        }

        @JvmStatic
        fun onPrivacyPolicyClick(fragment: SettingsFragment, view: View) {
            fragment.openProtocol(ProtocolWebViewActivity.PROTOCOL_TYPE_PRIVACY_POLICY)
        }

        @JvmStatic
        fun onCheckUpdateClick(fragment: SettingsFragment, view: View) {
            // The toast ends with the same v-prefixed text as the version label.
            ToastUtils.showShort(fragment.requireContext(), "当前版本 " + fragment.versionText())
        }

        @JvmStatic
        fun onLogoutClick(fragment: SettingsFragment, view: View) {
            UserManager.logout()
            fragment.onBackToHome?.invoke()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds.btn_back).setOnClickListener(SettingsFragmentClickListener(this, 0))
        view.findViewById<View>(ViewIds.btn_user_agreement).setOnClickListener(SettingsFragmentClickListener(this, 1))
        view.findViewById<View>(ViewIds.btn_privacy_policy).setOnClickListener(SettingsFragmentClickListener(this, 2))
        view.findViewById<View>(ViewIds.btn_check_update).setOnClickListener(SettingsFragmentClickListener(this, 3))
        view.findViewById<View>(ViewIds.btn_logout).setOnClickListener(SettingsFragmentClickListener(this, 4))
        // Read from the installed package, so the label follows the build without manual edits.
        view.findViewById<TextView>(ViewIds.version_text).text = versionText()
    }

    /**
     * Flags 0 request only basic package info, which already includes versionName.
     */
    private fun versionText(): String =
        "v" + requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName

    private fun openProtocol(protocolType: String) {
        val intent = Intent(requireContext(), ProtocolWebViewActivity::class.java)
        // The type travels under the activity's own key constant, so the key name is defined in
        // one place.
        intent.putExtra(ProtocolWebViewActivity.EXTRA_PROTOCOL_TYPE, protocolType)
        startActivity(intent)
    }
}
