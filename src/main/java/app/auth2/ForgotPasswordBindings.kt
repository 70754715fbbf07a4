/*
 * Wires a forgot-password screen binding to its ForgotPasswordViewModel. onBindViewModel assigns
 * the view model and styles the email field and send button, then installs click, focus and text
 * listeners that forward user actions to it. Listeners call through the nullable viewModel
 * property, so an event that fires while it is null does nothing. updateState works the other way,
 * applying validation, button and sent-message state passed in by its caller.
 */
package app.auth2

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.flags.ForgotPasswordViewModel
import app.imaging.BitmapUtils
import app.paywall.binding.ForgotPasswordBinding
import util.date.EmailValidator

fun ForgotPasswordBinding.onInitializeClickListeners(activity: Activity) {
    btnBack.setOnClickListener { view -> viewModel?.onBackClicked() }
    footer.btnContact.setOnClickListener { view -> BitmapUtils.openUrl(activity.getString(AppStrings.contactUrl), activity) }
    footer.btnSupport.setOnClickListener { BitmapUtils.openUrl(activity.getString(AppStrings.supportUrl), activity) }
    btnDismiss.setOnClickListener { view ->
        viewModel?.setSubmitting(false)
        sentMessage.visibility = View.GONE
    }
    // Sending depends on the view model's current email validity, so a tap does nothing when that
    // value is false or null.
    btnSend.setOnClickListener { view ->
        if (viewModel?.emailValid?.value == true) {
            viewModel?.requestMagicLink()
        }
    }
}


fun ForgotPasswordBinding.onInitializeListeners() {
    etEmailAddress.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        viewModel?.setEmailFocused(hasFocus)
    }
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
            // Each change passes the full current text of the field, not just the changed part, to
            // the view model.
            value?.let { viewModel?.onEmailChanged(it) }
        }
        override fun afterTextChanged(s: Editable?) = Unit
    }
    etEmailAddress.addTextChangedListener(textWatcher)
}

fun ForgotPasswordBinding.applyStyling(activity: Activity) {
    (etEmailAddress.background as GradientDrawable)
        .setStroke(3, ContextCompat.getColor(activity,AppColors.stroke))
    btnSend.foreground = ColorDrawable(Color.parseColor("#40000000"))
}

fun ForgotPasswordBinding.updateState(
    emailValid: Boolean,
    sendEnabled: Boolean,
    showSent: Boolean,
    activity: Activity
) {
    if (emailValid) {
        EmailValidator.clearError(etEmailAddress)
    } else {
        EmailValidator.showError(etEmailAddress, activity)
    }
    // When enabled, the overlay is removed; when disabled, the same overlay that applyStyling sets
    // at first is put back.
    btnSend.foreground =
        if (sendEnabled) null else ColorDrawable(Color.parseColor("#40000000"))
    if (showSent) {
        showSentMessage(activity)
    }
}

fun ForgotPasswordBinding.showSentMessage(activity: Activity) {
    sentMessage.visibility = View.VISIBLE
    // The email shown is whatever the field holds when this runs, formatted into the sent-message
    // string.
    sentMessageText.text = activity.getString(
        AppStrings.emailSentMessage,
        etEmailAddress.text
    )

}

fun ForgotPasswordBinding.onBindViewModel(forgotPasswordViewModel: ForgotPasswordViewModel,activity: Activity) {
    viewModel = forgotPasswordViewModel
    this.applyStyling(activity)
    this.onInitializeClickListeners(activity)
    this.onInitializeListeners()
}
