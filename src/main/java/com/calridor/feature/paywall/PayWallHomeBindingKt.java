/*
 * Binds the paywall home screen to its view model and UI models. `bindViewModel` attaches the view
 * model, refreshes it and wires the radio group's listeners, which forward each selection to
 * `onTagSelected`. `bindRadioUiModel` fills the monthly and yearly plan entries from a radio UI
 * model. `bindUiState` sets up the view model's actions and fills the feature, legal and title
 * texts for the states it handles. Listeners read the view model from the binding when they fire,
 * so the view model must be set before events arrive.
 */
package com.calridor.feature.paywall;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.paywall.binding.PayWallHomeBinding;

import com.calridor.feature.paywall.viewmodel.PayWallHomeViewModel;

import app.paywall.PayWallHomeUiModel;
import app.paywall.PayWallHomeUiRadioGroup;

import app.imaging.SubscriptionOption;
import app.imaging.BillingCycle;
import app.imaging.SubscriptionPeriod;

import app.auth2.AppStrings;
import app.auth2.RadioAccessibilityHelper;

public final class PayWallHomeBindingKt {
    private static final void bindCheckListener(final PayWallHomeBinding payWallHomeBinding) {
        payWallHomeBinding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onSubscriptionChecked(payWallHomeBinding, group, checkedId);
        });
    }

    /**
     * The view model is read when the event fires, not when the listener is registered. If none is
     * set yet, the check change is ignored. The checked id is passed on as the selected value.
     */
    private static final void onSubscriptionChecked(PayWallHomeBinding binding, RadioGroup radioGroup, int checkedId) {
        PayWallHomeViewModel viewModel = binding.getViewModel();
        if (viewModel != null) {
            viewModel.onTagSelected(SubscriptionOption.SUBSCRIPTION_OPT, checkedId);
        }
    }

    private static final void setupTextAndListeners(PayWallHomeBinding binding, PayWallHomeViewModel viewModel, Context context) {
        // Refreshes the view model before any text or listeners are set up.
        viewModel.updatePayWallState(false);
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(AppStrings.PAYWALL_FEATURES));
        // The bold ranges are fixed character offsets into the localized string, 106–122 and
        // 127–141. A translation shorter than 141 characters would make `setSpan` throw
        // `IndexOutOfBoundsException`.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 106, 122, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 127, 141, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The view model is captured here, unlike the check listener, so this path does not depend
        // on the binding's current view model.
        binding.radioGroup.setOnSelectionChangedListener(position -> onSelectionChanged(viewModel, position));
    }

    private static final void onSelectionChanged(PayWallHomeViewModel viewModel, int position) {
        viewModel.onTagSelected(SubscriptionOption.SUBSCRIPTION_OPT, position);
    }

    /**
     * Each plan entry shows the promotion price when there is one and then passes the regular
     * price as the second price. For example, with monthly "9.99" and promotion "4.99", it shows
     * 4.99 with 9.99 alongside. With no promotion it shows 9.99 and passes null.
     */
    public static final void bindRadioUiModel(PayWallHomeBinding binding, PayWallHomeUiRadioGroup radioUiModel) {
        RadioGroupCustomView radioGroup = binding.radioGroup;
        radioGroup.setCheckable(radioUiModel.getRadioCheckable());
        // The plan list is hidden entirely, not just disabled, when the radio model is not
        // checkable.
        binding.planContainer.setVisibility(radioUiModel.getRadioCheckable() ? View.VISIBLE : View.GONE);
        String monthlyPromotionPrice;
        CustomRadioInfo monthlyInfo = new CustomRadioInfo(radioUiModel.getMonthlyTitle(),
                radioUiModel.getMonthlyDesc(),
                (monthlyPromotionPrice = radioUiModel.getMonthlyPromotionPrice()) == null ? radioUiModel.getMonthlyPrice() : monthlyPromotionPrice,
                radioUiModel.getMonthlyPromotionPrice() != null ? radioUiModel.getMonthlyPrice() : null,
                radioUiModel.getPromoDiscountMonthly());
        // The `BillingCycle` ordinal serves as the item identifier, and the entry is checked only
        // when the subscription type is `MONTHLY`.
        radioGroup.bind(monthlyInfo, radioUiModel.getSubscriptionType() == SubscriptionPeriod.MONTHLY, BillingCycle.MONTHLY.ordinal());
        String yearlyPromotionPrice;
        CustomRadioInfo yearlyInfo = new CustomRadioInfo(radioUiModel.getYearlyTitle(),
                radioUiModel.getYearlyDesc(),
                (yearlyPromotionPrice = radioUiModel.getYearlyPromotionPrice()) == null ? radioUiModel.getYearlyPrice() : yearlyPromotionPrice,
                radioUiModel.getYearlyPromotionPrice() != null ? radioUiModel.getYearlyPrice() : null,
                radioUiModel.getPromoDiscountYearly());
        radioGroup.bind(yearlyInfo, radioUiModel.getSubscriptionType() == SubscriptionPeriod.YEARLY, BillingCycle.YEARLY.ordinal());
    }

    public static final void bindUiState(PayWallHomeBinding binding, ComponentActivity activity, PayWallHomeViewModel viewModel, PayWallHomeUiModel uiModel) {
        // Only the `LOGGED_IN`, `LOGGED_OUT` and `PLUS` states touch the views. Any other state
        // returns and leaves them as they were.
        switch (uiModel.getState()) {
            case LOGGED_IN:
            case LOGGED_OUT:
            case PLUS:
                viewModel.setupActions(activity, binding);
                String subsInfoText = uiModel.getSubsInfoText();
                // `featureText` is replaced only when the info text is non-null and the `StringsKt.contains`
                // check with the domain passes. Otherwise it keeps its previous text.
                if (subsInfoText == null ? false : StringsKt.contains(subsInfoText, "photoeditor.example", false)) {
                    TextView textView = binding.featureText;
                    textView.setText(RadioAccessibilityHelper.highlightText(subsInfoText, "photoeditor.example"));
                }
                String termsOfUseText = uiModel.getTermsOfUseText();
                CharSequence termsOfUse;
                // A null source text, or a null formatting result, falls back to an empty string,
                // so the view is cleared rather than left with stale text.
                if (termsOfUseText == null || (termsOfUse = RadioAccessibilityHelper.formatText(termsOfUseText, null, 1, null)) == null) {
                    termsOfUse = "";
                }
                binding.restoreText.setText(termsOfUse);
                String seePlanComparisonText = uiModel.getSeePlanComparisonText();
                CharSequence seePlanComparison;
                if (seePlanComparisonText == null || (seePlanComparison = RadioAccessibilityHelper.formatText(seePlanComparisonText, null, 1, null)) == null) {
                    seePlanComparison = "";
                }
                binding.ctaText.setText(seePlanComparison);
                String privacyPolicyText = uiModel.getPrivacyPolicyText();
                CharSequence privacyPolicy;
                if (privacyPolicyText == null || (privacyPolicy = RadioAccessibilityHelper.formatText(privacyPolicyText, null, 1, null)) == null) {
                    privacyPolicy = "";
                }
                binding.privacyPolicyText.setText(privacyPolicy);
                TextView titleView = binding.titleText;
                String alreadyPurchasedText = uiModel.getAlreadyPurchasedText();
                // The already-purchased text is written into `titleText`. It uses the same
                // null-to-empty fallback as the texts above.
                CharSequence titleText = "";
                if (alreadyPurchasedText != null) {
                    CharSequence alreadyPurchased = RadioAccessibilityHelper.formatText(alreadyPurchasedText, null, 1, null);
                    if (alreadyPurchased != null) {
                        titleText = alreadyPurchased;
                    }
                }
                titleView.setText(titleText);
                return;
            default:
                return;
        }
    }

    /**
     * The view model is set first so that listeners reading it from the binding find it. Listeners
     * are wired afterwards.
     */
    public static final void bindViewModel(PayWallHomeBinding binding, PayWallHomeViewModel payWallHomeViewModel, Context context) {
        binding.setViewModel(payWallHomeViewModel);
        setupTextAndListeners(binding, payWallHomeViewModel, context);
        bindCheckListener(binding);
    }
}
