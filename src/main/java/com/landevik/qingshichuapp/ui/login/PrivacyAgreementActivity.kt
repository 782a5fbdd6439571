/*
 * Acts as a gate before SplashActivity. If PreferencesManager already records agreement, it
 * forwards to SplashActivity and finishes without showing anything. Otherwise it shows a
 * non-cancelable dialog with two links, each opening ProtocolWebViewActivity with a protocol-type
 * extra. Agreeing saves the flag and then moves on to SplashActivity, while declining closes the
 * activity. The companion holds static versions of these click actions that take the activity as a
 * parameter; of these, only onAgreeClicked is wired to the dialog.
 */
package com.landevik.qingshichuapp.ui.login

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.landevik.qingshichuapp.R
import com.landevik.qingshichuapp.data.local.PreferencesManager

class PrivacyAgreementActivity : AppCompatActivity() {
    private var privacyDialog: AlertDialog? = null

    /**
     * The protocol page opens on top of this activity, so pressing Back returns to the still-open
     * dialog.
     */
    private fun openProtocol(protocolType: String) {
        val intent = Intent(this, ProtocolWebViewActivity::class.java)
        intent.putExtra(ProtocolWebViewActivity.EXTRA_PROTOCOL_TYPE, protocolType)
        startActivity(intent)
    }

    private fun showPrivacyDialog() {
        // onAgreeClicked saves this flag, so after the first agreement the dialog layout is never
        // inflated again.
        if (PreferencesManager.isPrivacyAgreed()) {
            startSplashActivity()
            return
        }
        // The parent is null because the view is handed to the dialog through setView.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_agreement, null)
        val userAgreementText = dialogView.findViewById<TextView>(R.id.btn_user_agreement)
        userAgreementText.setOnClickListener { openProtocol(ProtocolWebViewActivity.PROTOCOL_TYPE_USER_AGREEMENT) }


        val privacyPolicyText = dialogView.findViewById<TextView>(R.id.btn_privacy_policy)
        privacyPolicyText.setOnClickListener { openProtocol(ProtocolWebViewActivity.PROTOCOL_TYPE_PRIVACY_POLICY) }
        
        // setCancelable(false) stops Back and outside touches from dismissing the dialog, so the
        // user must press one of its two buttons.
        privacyDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false)
            .setPositiveButton("同意并继续") { dialog, which -> onAgreeClicked(this, dialog, which) }
            .setNegativeButton("暂不同意") { _, _ ->
                // 关闭当前页面
                finish()
            }
            .create()
            
        privacyDialog?.show()
    }

    private fun startSplashActivity() {
        val intent = Intent(this, SplashActivity::class.java)
        startActivity(intent)
        // Finishing removes this gate from the back stack, so pressing Back from the splash screen
        // does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPrivacyDialog()
    }

    override fun onDestroy() {
        // Dismissing the dialog before destruction keeps its window from outliving the activity.
        privacyDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        @JvmStatic fun onUserAgreementClicked(a: PrivacyAgreementActivity, v: View) { a.openProtocol(ProtocolWebViewActivity.PROTOCOL_TYPE_USER_AGREEMENT) }
        @JvmStatic fun onPrivacyPolicyClicked(a: PrivacyAgreementActivity, v: View) { a.openProtocol(ProtocolWebViewActivity.PROTOCOL_TYPE_PRIVACY_POLICY) }
        @JvmStatic fun onDisagreeClicked(a: PrivacyAgreementActivity, dialog: DialogInterface, which: Int) { a.finish() }

        /**
         * with(a) gives access to the activity's private startSplashActivity. The flag is saved
         * before navigating, so it is already stored when this activity finishes.
         */
        @JvmStatic
        fun onAgreeClicked(a: PrivacyAgreementActivity, dialog: DialogInterface, which: Int): Unit = with(a) {
            // 保存用户同意状态
            PreferencesManager.savePrivacyAgreed(true)
            // 进入欢迎页面
            startSplashActivity()
        }
    }
}
