/*
 * Connects a login screen binding to its LoginViewModel. onBindViewModel stores the view model,
 * underlines part of the sign-up label and strokes both input fields, then installs click handlers
 * and focus and text listeners that report to it. The text listener recomputes form validity on
 * every edit of either field and stores it through setFormValid. The login button reads that
 * stored value back to choose between setButtonEnabled and login. updateState applies error,
 * button and progress state passed in by its caller.
 */
package app.auth2

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.flags.LoginViewModel
import app.imaging.BitmapUtils
import app.paywall.binding.LoginBinding
import util.date.EmailValidator

fun LoginBinding.onInitializeClickListeners(activity: Activity) {
    btnBack.setOnClickListener { view -> viewModel?.onBackClicked() }
    btnForgotPassword.setOnClickListener { view -> viewModel?.onForgotPasswordClicked() }
    btnSkip.setOnClickListener {
        viewModel?.setButtonEnabled(false)
    }
    footer.btnContact.setOnClickListener {
        val url = activity.getString(AppStrings.contactUrl)
        BitmapUtils.openUrl(url,activity)
    }
    footer.btnSupport.setOnClickListener {
        val url = activity.getString(AppStrings.supportUrl)
        BitmapUtils.openUrl(url,activity)
    }

    btnLogin.setOnClickListener {
        // If the stored flag is false, a tap only calls setButtonEnabled(true); any other value,
        // including null, calls login with the raw text of both fields.
        if (viewModel?.formValid?.value == false) {
            viewModel?.setButtonEnabled(true)
        } else {
            viewModel?.login(
                etEmailAddress.text.toString(),
                etPassword.text.toString()
            )
        }
    }
}


private fun LoginBinding.onInitializeListeners() {
    etPassword.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        viewModel?.setPasswordError(hasFocus)
    }
    etEmailAddress.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        viewModel?.setEmailError(hasFocus)
    }
    // Both fields share one watcher, so a change in either one re-evaluates the whole form.
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel?.setFormValid(isFormValid())
        }
        override fun afterTextChanged(s: Editable?) = Unit
    }
    etPassword.addTextChangedListener(textWatcher)
    etEmailAddress.addTextChangedListener(textWatcher)
}


fun LoginBinding.onInitializeStyling(activity: Activity) {
    val registerText = activity.getString(AppStrings.signUpText)
    val spannable = SpannableStringBuilder(registerText)
    // The underline runs from the fixed offset 14 to the end of the localized string, so a string
    // shorter than 14 characters makes setSpan throw.
    val start = 14
    val end = spannable.length
    spannable.setSpan(
        UnderlineSpan(),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    tvSignUp.text = spannable
    (etPassword.background as GradientDrawable)
        .setStroke(3, ContextCompat.getColor(activity,AppColors.stroke))
    (etEmailAddress.background as GradientDrawable)
        .setStroke(3, ContextCompat.getColor(activity,AppColors.stroke))

}

/**
 * This is true only if both fields are non-blank and EmailValidator accepts the email; a blank
 * password, for example, fails before the email is checked.
 */
private fun LoginBinding.isFormValid(): Boolean {
    return etPassword.text.isNullOrBlank().not() &&
        etEmailAddress.text.isNullOrBlank().not() &&
        EmailValidator.isValid(etEmailAddress.text)
}

fun LoginBinding.updateState(
    hasError: Boolean,
    emailValid: Boolean,
    loginEnabled: Boolean,
    inProgress: Boolean,
    activity: Activity
) {
    if (hasError) {
        EmailValidator.showError(etPassword, activity)
    } else {
        EmailValidator.clearError(etPassword)
    }

    if (emailValid) {
        EmailValidator.clearError(etEmailAddress)
    } else {
        EmailValidator.showError(etEmailAddress, activity)
    }

    // Only the enabled case changes the foreground, so passing false leaves the current foreground
    // as it was.
    if (loginEnabled) {
        btnLogin.foreground = null
    }
    showProgress(inProgress)

}

fun LoginBinding.onBindViewModel(loginViewModel: LoginViewModel,activity: Activity) {
    viewModel = loginViewModel
    this.onInitializeStyling(activity)
    this.onInitializeClickListeners(activity)
    this.onInitializeListeners()
}

private fun LoginBinding.showProgress(show: Boolean) {
    progress.visibility =
        if (show) View.VISIBLE else View.GONE
}
