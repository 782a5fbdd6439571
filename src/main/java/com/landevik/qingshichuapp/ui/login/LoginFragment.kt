/*
 * Runs the phone and code login screen. It inflates the layout by hand, wraps it in a
 * FragmentLoginBinding, then wires clicks and text watchers that push input into LoginViewModel
 * and call its actions. Observers of the view model's LiveData drive button state, progress and
 * message visibility. The host learns of a finished login or a back press only through the two
 * callback properties. The binding exists only between onCreateView and onDestroyView.
 */
package com.landevik.qingshichuapp.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.res.LayoutIds
import app.res.ViewIds
import com.landevik.qingshichuapp.databinding.FragmentLoginBinding
import com.landevik.qingshichuapp.ui.webview.WebViewFragment

class LoginFragment : Fragment() {

    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Set by the host; left null, a successful login or back press does nothing outside this
     * fragment.
     */
    var onLoginSuccess: (() -> Unit)? = null
    var onBack: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutIds.fragment_login, container, false)

        // Looks up a child view and fails with the resource name when it is absent
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // The layout root must be a LinearLayout or the cast throws. The arguments are positional,
        // so their order must stay as shown.
        _binding = FragmentLoginBinding(
            view as LinearLayout,
            findRequired(ViewIds.btn_back),
            findRequired(ViewIds.btn_login),
            findRequired(ViewIds.btn_privacy_policy),
            findRequired(ViewIds.btn_send_code),
            findRequired(ViewIds.btn_user_agreement),
            findRequired(ViewIds.checkbox_agreement),
            findRequired(ViewIds.code_input),
            findRequired(ViewIds.error_message),
            findRequired(ViewIds.phone_input),
            findRequired(ViewIds.progress_bar),
            findRequired(ViewIds.success_message)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the binding is set in onCreateView, so every helper can read binding safely.
        setupViews()
        setupInputListeners()
        observeViewModel()
    }

    private fun setupViews() {
        binding.btnBack.setOnClickListener {
            onBack?.invoke()
        }

        // The companion handlers take the fragment explicitly and reach its private viewModel and
        // binding through with(f).
        binding.btnSendCode.setOnClickListener { onSendCodeClick(this, it) }

        binding.btnLogin.setOnClickListener { onLoginClick(this, it) }

        binding.btnUserAgreement.setOnClickListener { onAgreementClick(this, it) }

        binding.btnPrivacyPolicy.setOnClickListener { onPrivacyClick(this, it) }
    }

    private fun setupInputListeners() {
        // Any edit to either field hides the error and success messages shown by the observers
        // below.
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                clearMessages()
            }
        })

        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                clearMessages()
            }
        })

        // The checkbox state is only forwarded; this fragment does not read it back.
        binding.checkboxAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAgreedToPolicy(isChecked)
        }
    }

    private fun observeViewModel() {
        // A countdown of 30 disables the send button, labels it "30s" and dims it to half opacity.
        // Zero or below restores the label and full opacity.
        viewModel.countdown.observe(viewLifecycleOwner) { countdown ->
            if (countdown > 0) {
                binding.btnSendCode.isEnabled = false
                binding.btnSendCode.text = "${countdown}s"
                binding.btnSendCode.alpha = 0.5F
            } else {
                binding.btnSendCode.isEnabled = true
                binding.btnSendCode.text = "获取验证码"
                binding.btnSendCode.alpha = 1.0F
            }
        }

        // This and the countdown observer both write isEnabled, so whichever emits last decides
        // the button's state.
        viewModel.canSendCode.observe(viewLifecycleOwner) { canSend ->
            binding.btnSendCode.isEnabled = canSend
        }

        // While true, the login button is disabled and the progress bar is shown, so the user
        // cannot send repeat logins.
        viewModel.isLoggingIn.observe(viewLifecycleOwner) { isLoggingIn ->
            binding.btnLogin.isEnabled = !isLoggingIn
            binding.progressBar.visibility = if (isLoggingIn) View.VISIBLE else View.GONE
            binding.btnLogin.text = if (isLoggingIn) "登录中..." else "登录"
        }

        viewModel.loginSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                binding.successMessage.apply {
                    text = "登录成功"
                    visibility = View.VISIBLE
                }
                binding.errorMessage.visibility = View.GONE

                // The success message stays visible for 500 ms before the host callback runs.
                binding.root.postDelayed({
                    onLoginSuccess?.invoke()
                }, 500)
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                binding.errorMessage.apply {
                    text = error
                    visibility = View.VISIBLE
                }
                binding.successMessage.visibility = View.GONE
                viewModel.clearError()
            }
        }

        viewModel.message.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                binding.successMessage.apply {
                    text = message
                    visibility = View.VISIBLE
                }
                binding.errorMessage.visibility = View.GONE
                viewModel.clearMessage()
            }
        }
    }

    private fun clearMessages() {
        binding.errorMessage.visibility = View.GONE
        binding.successMessage.visibility = View.GONE
    }

    private fun openWebPage(url: String, title: String) {
        val webViewFragment = WebViewFragment.newInstance(url, title)
        // A null activity turns the whole chain into a no-op. Adding to android.R.id.content,
        // rather than replacing, lays the page over the current screen. The back stack entry lets
        // back pop it.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            ?.add(android.R.id.content, webViewFragment)
            ?.addToBackStack("webview")
            ?.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed.
        _binding = null
    }

    companion object {
        @JvmStatic fun onBackClick(f: LoginFragment, v: View) { f.onBack?.invoke() }

        @JvmStatic
        fun onSendCodeClick(f: LoginFragment, v: View): Unit = with(f) {
            // A null text becomes an empty string. The phone is set before sendCode so the request
            // uses the field's current value.
            viewModel.setPhone(binding.phoneInput.text?.toString() ?: "")
            viewModel.sendCode()
        }

        @JvmStatic
        fun onLoginClick(f: LoginFragment, v: View): Unit = with(f) {
            // Both fields are copied into the view model before login, so it uses exactly what is
            // on screen at the click.
            viewModel.setPhone(binding.phoneInput.text?.toString() ?: "")
            viewModel.setCode(binding.codeInput.text?.toString() ?: "")
            viewModel.login()
        }

        @JvmStatic
        fun onAgreementClick(f: LoginFragment, v: View) {
            f.openWebPage(
                "https://app.example/agreement/UcQMKaMyRa8/user",
                "用户协议"
            )
        }

        @JvmStatic
        fun onPrivacyClick(f: LoginFragment, v: View) {
            f.openWebPage(
                "https://app.example/agreement/UcQMKaMyRa8/privacy",
                "隐私政策"
            )
        }
    }
}
