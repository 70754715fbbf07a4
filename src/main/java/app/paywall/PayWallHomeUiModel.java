/*
 * Holds the mutable display state of the paywall home screen: the paywall state, the product
 * label, the premium flag, which sections and buttons are visible, and the strings shown in them.
 * Instances come from the full constructor, from the mask constructor that fills omitted arguments
 * with defaults, or from copy and copy$default, which build a new instance out of an existing one.
 * Setters change fields in place. resetToDefaults restores the product label and visibility flags
 * while keeping the state and texts. equals and hashCode cover all twenty fields, so any setter
 * call changes both.
 */
package app.paywall;

import com.calridor.core.data.utils.Enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * UI model for Paywall home screen.
 *
 * Holds visibility flags and text values for pro state, subscription status, CTAs, and buttons.
 *
 */
public final class PayWallHomeUiModel {
    private Enums.PayWallState state;
    /**
     * Defaults to "Studio Plus" both in the mask constructor and in resetToDefaults.
     */
    private String subscriptionProduct;
    private boolean premium;
    private boolean showSubscriptionOptionLayout;
    private boolean showAutoRenewalText;
    private boolean showSubscribedLayout;
    /**
     * Text fields may be null. equals treats two nulls as equal, and hashCode counts a null as 0.
     */
    private String subscriptionName;
    /**
     * No method here keeps the visibility flags consistent with each other or with state; any
     * combination can be stored.
     */
    private boolean showSubsButton;
    private boolean showCloseButton;
    /**
     * btnTitle has no default text; the mask constructor leaves it null.
     */
    private String btnTitle;
    private boolean showSubsInfo;
    private boolean showTncText;
    private String subsInfoText;
    private String tncText;
    private boolean showAlreadyPurchaseText;
    private String cancelAnytimeText;
    private String seePlanComparisonText;
    private String termsOfUseText;
    private String privacyPolicyText;
    private String alreadyPurchasedText;

    /**
     * Creates a model with every field at its default value.
     */
    public PayWallHomeUiModel() {
        // 1048575 is 2^20 - 1, which sets all twenty mask bits. Every null or false passed here is
        // therefore replaced by the mask constructor's default: LOGGED_OUT, "Studio Plus", and the
        // flag and text defaults listed there.
        this(null, null, false, false, false, false, null, false, false, null, false, false, null, null, false, null, null, null, null, null, 1048575, null);
    }

    /**
     * @param state Paywall state.
     * @param subscriptionProduct Subscription product label.
     * @param premium Whether premium is active.
     * @param showSubscriptionOptionLayout Show plan options layout.
     * @param showAutoRenewalText Show auto-renewal text.
     * @param showSubscribedLayout Show subscribed state layout.
     * @param subscriptionName Display name for current plan.
     * @param showSubsButton Show subscribe/purchase CTA.
     * @param showCloseButton Show close button.
     * @param btnTitle Main CTA button text.
     * @param showSubsInfo Show subscription info text.
     * @param showTncText Show terms & conditions text.
     * @param subsInfoText Subscription info text.
     * @param tncText Terms & conditions text.
     * @param showAlreadyPurchaseText Show “already purchased” text.
     * @param cancelAnytimeText “Cancel anytime” text.
     * @param seePlanComparisonText “See plan comparison” text.
     * @param termsOfUseText “Terms of use” text.
     * @param privacyPolicyText “Privacy policy” text.
     * @param alreadyPurchasedText “Already purchased” text.
     */
    public PayWallHomeUiModel(
            Enums.PayWallState state,
            String subscriptionProduct,
            boolean premium,
            boolean showSubscriptionOptionLayout,
            boolean showAutoRenewalText,
            boolean showSubscribedLayout,
            String subscriptionName,
            boolean showSubsButton,
            boolean showCloseButton,
            String btnTitle,
            boolean showSubsInfo,
            boolean showTncText,
            String subsInfoText,
            String tncText,
            boolean showAlreadyPurchaseText,
            String cancelAnytimeText,
            String seePlanComparisonText,
            String termsOfUseText,
            String privacyPolicyText,
            String alreadyPurchasedText
    ) {
        // Only state and subscriptionProduct pass through Intrinsics.h; every other value,
        // including null texts, is stored exactly as given.
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(subscriptionProduct, "subscriptionProduct");
        this.state = state;
        this.subscriptionProduct = subscriptionProduct;
        this.premium = premium;
        this.showSubscriptionOptionLayout = showSubscriptionOptionLayout;
        this.showAutoRenewalText = showAutoRenewalText;
        this.showSubscribedLayout = showSubscribedLayout;
        this.subscriptionName = subscriptionName;
        this.showSubsButton = showSubsButton;
        this.showCloseButton = showCloseButton;
        this.btnTitle = btnTitle;
        this.showSubsInfo = showSubsInfo;
        this.showTncText = showTncText;
        this.subsInfoText = subsInfoText;
        this.tncText = tncText;
        this.showAlreadyPurchaseText = showAlreadyPurchaseText;
        this.cancelAnytimeText = cancelAnytimeText;
        this.seePlanComparisonText = seePlanComparisonText;
        this.termsOfUseText = termsOfUseText;
        this.privacyPolicyText = privacyPolicyText;
        this.alreadyPurchasedText = alreadyPurchasedText;
    }

    /**
     * Bit n of mask stands for the parameter at position n, from state (1) to alreadyPurchasedText
     * (524288), and a set bit swaps the passed value for the default. With mask 1|4 = 5, state
     * becomes LOGGED_OUT and premium false, while all other arguments are kept. The trailing
     * DefaultConstructorMarker is not read; only mask decides.
     */
    public PayWallHomeUiModel(Enums.PayWallState state, String subscriptionProduct, boolean premium, boolean showSubscriptionOptionLayout, boolean showAutoRenewalText, boolean showSubscribedLayout, String subscriptionName, boolean showSubsButton, boolean showCloseButton, String btnTitle, boolean showSubsInfo, boolean showTncText, String subsInfoText, String tncText, boolean showAlreadyPurchaseText, String cancelAnytimeText, String seePlanComparisonText, String termsOfUseText, String privacyPolicyText, String alreadyPurchasedText, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Defaults: premium, showSubscribedLayout and showCloseButton are false. The option
        // layout, auto-renewal text, subscribe button, subscription info, terms text and
        // already-purchased text are shown. All nullable texts are null.
        this((mask & 1) != 0 ? Enums.PayWallState.LOGGED_OUT : state, (mask & 2) != 0 ? "Studio Plus" : subscriptionProduct, (mask & 4) != 0 ? false : premium, (mask & 8) != 0 ? true : showSubscriptionOptionLayout, (mask & 16) != 0 ? true : showAutoRenewalText, (mask & 32) != 0 ? false : showSubscribedLayout, (mask & 64) != 0 ? null : subscriptionName, (mask & 128) != 0 ? true : showSubsButton, (mask & 256) != 0 ? false : showCloseButton, (mask & 512) != 0 ? null : btnTitle, (mask & 1024) != 0 ? true : showSubsInfo, (mask & 2048) != 0 ? true : showTncText, (mask & 4096) != 0 ? null : subsInfoText, (mask & 8192) != 0 ? null : tncText, (mask & 16384) != 0 ? true : showAlreadyPurchaseText, (mask & 32768) != 0 ? null : cancelAnytimeText, (mask & 65536) != 0 ? null : seePlanComparisonText, (mask & 131072) != 0 ? null : termsOfUseText, (mask & 262144) != 0 ? null : privacyPolicyText, (mask & 524288) != 0 ? null : alreadyPurchasedText);
    }

    /**
     * Here a set bit keeps the receiver's current value instead of the argument. With mask 512,
     * the result carries the old btnTitle and takes every other field from the arguments. The
     * receiver itself is not changed.
     */
    public static PayWallHomeUiModel copy$default(PayWallHomeUiModel payWallHomeUiModel, Enums.PayWallState state, String subscriptionProduct, boolean premium, boolean showSubscriptionOptionLayout, boolean showAutoRenewalText, boolean showSubscribedLayout, String subscriptionName, boolean showSubsButton, boolean showCloseButton, String btnTitle, boolean showSubsInfo, boolean showTncText, String subsInfoText, String tncText, boolean showAlreadyPurchaseText, String cancelAnytimeText, String seePlanComparisonText, String termsOfUseText, String privacyPolicyText, String alreadyPurchasedText, int mask, Object marker) {
        // Forwards to copy, so the checks on state and subscriptionProduct run on the merged
        // values.
        return payWallHomeUiModel.copy((mask & 1) != 0 ? payWallHomeUiModel.state : state, (mask & 2) != 0 ? payWallHomeUiModel.subscriptionProduct : subscriptionProduct, (mask & 4) != 0 ? payWallHomeUiModel.premium : premium, (mask & 8) != 0 ? payWallHomeUiModel.showSubscriptionOptionLayout : showSubscriptionOptionLayout, (mask & 16) != 0 ? payWallHomeUiModel.showAutoRenewalText : showAutoRenewalText, (mask & 32) != 0 ? payWallHomeUiModel.showSubscribedLayout : showSubscribedLayout, (mask & 64) != 0 ? payWallHomeUiModel.subscriptionName : subscriptionName, (mask & 128) != 0 ? payWallHomeUiModel.showSubsButton : showSubsButton, (mask & 256) != 0 ? payWallHomeUiModel.showCloseButton : showCloseButton, (mask & 512) != 0 ? payWallHomeUiModel.btnTitle : btnTitle, (mask & 1024) != 0 ? payWallHomeUiModel.showSubsInfo : showSubsInfo, (mask & 2048) != 0 ? payWallHomeUiModel.showTncText : showTncText, (mask & 4096) != 0 ? payWallHomeUiModel.subsInfoText : subsInfoText, (mask & 8192) != 0 ? payWallHomeUiModel.tncText : tncText, (mask & 16384) != 0 ? payWallHomeUiModel.showAlreadyPurchaseText : showAlreadyPurchaseText, (mask & 32768) != 0 ? payWallHomeUiModel.cancelAnytimeText : cancelAnytimeText, (mask & 65536) != 0 ? payWallHomeUiModel.seePlanComparisonText : seePlanComparisonText, (mask & 131072) != 0 ? payWallHomeUiModel.termsOfUseText : termsOfUseText, (mask & 262144) != 0 ? payWallHomeUiModel.privacyPolicyText : privacyPolicyText, (mask & 524288) != 0 ? payWallHomeUiModel.alreadyPurchasedText : alreadyPurchasedText);
    }

    /**
     * Setters mutate this instance in place. Because equals and hashCode read every field, a model
     * changed after being put in a hash-based collection can no longer be found there.
     */
    public final void setShowSubsButton(boolean showSubsButton) {
        this.showSubsButton = showSubsButton;
    }

    public final void setShowSubsInfo(boolean showSubsInfo) {
        this.showSubsInfo = showSubsInfo;
    }

    public final void setShowSubscribedLayout(boolean showSubscribedLayout) {
        this.showSubscribedLayout = showSubscribedLayout;
    }

    public final void setShowSubscriptionOptionLayout(boolean showSubscriptionOptionLayout) {
        this.showSubscriptionOptionLayout = showSubscriptionOptionLayout;
    }

    public final void setShowTncText(boolean showTncText) {
        this.showTncText = showTncText;
    }

    /**
     * Only the setters for state and subscriptionProduct pass the value through Intrinsics.h; the
     * other setters accept any value, including null.
     */
    public final void setState(Enums.PayWallState state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }

    public final void setSubsInfoText(String subsInfoText) {
        this.subsInfoText = subsInfoText;
    }

    public final void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public final void setSubscriptionProduct(String subscriptionProduct) {
        Intrinsics.checkNotNullParameter(subscriptionProduct, "<set-?>");
        this.subscriptionProduct = subscriptionProduct;
    }

    public final void setTermsOfUseText(String termsOfUseText) {
        this.termsOfUseText = termsOfUseText;
    }

    public final void setTncText(String tncText) {
        this.tncText = tncText;
    }

    /**
     * Always returns a new instance, even when every argument equals the current field; the
     * receiver is left unchanged.
     */
    public final PayWallHomeUiModel copy(Enums.PayWallState state, String subscriptionProduct, boolean premium, boolean showSubscriptionOptionLayout, boolean showAutoRenewalText, boolean showSubscribedLayout, String subscriptionName, boolean showSubsButton, boolean showCloseButton, String btnTitle, boolean showSubsInfo, boolean showTncText, String subsInfoText, String tncText, boolean showAlreadyPurchaseText, String cancelAnytimeText, String seePlanComparisonText, String termsOfUseText, String privacyPolicyText, String alreadyPurchasedText) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(subscriptionProduct, "subscriptionProduct");
        return new PayWallHomeUiModel(state, subscriptionProduct, premium, showSubscriptionOptionLayout, showAutoRenewalText, showSubscribedLayout, subscriptionName, showSubsButton, showCloseButton, btnTitle, showSubsInfo, showTncText, subsInfoText, tncText, showAlreadyPurchaseText, cancelAnytimeText, seePlanComparisonText, termsOfUseText, privacyPolicyText, alreadyPurchasedText);
    }

    /**
     * Getters return fields as stored, so a text getter returns null for any text that was never
     * set.
     */
    public final String getAlreadyPurchasedText() {
        return this.alreadyPurchasedText;
    }

    public final String getBtnTitle() {
        return this.btnTitle;
    }

    public final String getCancelAnytimeText() {
        return this.cancelAnytimeText;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity skips the twenty field comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and unrelated types, and since the class is final, only another
        // PayWallHomeUiModel can match.
        if (!(obj instanceof PayWallHomeUiModel)) {
            return false;
        }
        PayWallHomeUiModel payWallHomeUiModel = (PayWallHomeUiModel) obj;
        // state is compared by reference, which is enough for enum constants. Strings go through
        // Intrinsics.areEqual, which treats two nulls as equal and otherwise compares contents. A
        // single differing field makes the models unequal.
        if (this.state != payWallHomeUiModel.state || !Intrinsics.areEqual(this.subscriptionProduct, payWallHomeUiModel.subscriptionProduct) || this.premium != payWallHomeUiModel.premium || this.showSubscriptionOptionLayout != payWallHomeUiModel.showSubscriptionOptionLayout || this.showAutoRenewalText != payWallHomeUiModel.showAutoRenewalText || this.showSubscribedLayout != payWallHomeUiModel.showSubscribedLayout || !Intrinsics.areEqual(this.subscriptionName, payWallHomeUiModel.subscriptionName) || this.showSubsButton != payWallHomeUiModel.showSubsButton || this.showCloseButton != payWallHomeUiModel.showCloseButton || !Intrinsics.areEqual(this.btnTitle, payWallHomeUiModel.btnTitle) || this.showSubsInfo != payWallHomeUiModel.showSubsInfo || this.showTncText != payWallHomeUiModel.showTncText || !Intrinsics.areEqual(this.subsInfoText, payWallHomeUiModel.subsInfoText) || !Intrinsics.areEqual(this.tncText, payWallHomeUiModel.tncText) || this.showAlreadyPurchaseText != payWallHomeUiModel.showAlreadyPurchaseText || !Intrinsics.areEqual(this.cancelAnytimeText, payWallHomeUiModel.cancelAnytimeText) || !Intrinsics.areEqual(this.seePlanComparisonText, payWallHomeUiModel.seePlanComparisonText) || !Intrinsics.areEqual(this.termsOfUseText, payWallHomeUiModel.termsOfUseText) || !Intrinsics.areEqual(this.privacyPolicyText, payWallHomeUiModel.privacyPolicyText) || !Intrinsics.areEqual(this.alreadyPurchasedText, payWallHomeUiModel.alreadyPurchasedText)) {
            return false;
        }
        return true;
    }

    public final String getPrivacyPolicyText() {
        return this.privacyPolicyText;
    }

    public final String getSeePlanComparisonText() {
        return this.seePlanComparisonText;
    }

    public final boolean getShowAlreadyPurchaseText() {
        return this.showAlreadyPurchaseText;
    }

    @Override
    public int hashCode() {
        // Each step adds one field's hash to the running total and multiplies by 31, in the same
        // order equals checks the fields. With a state hash s and a product hash p, the result
        // starts at (s*31 + p)*31. state and subscriptionProduct are read without a null check.
        int result = ((this.state.hashCode() * 31) + this.subscriptionProduct.hashCode()) * 31;
        result = (result + (this.premium ? 1 : 0)) * 31;
        result = (result + (this.showSubscriptionOptionLayout ? 1 : 0)) * 31;
        result = (result + (this.showAutoRenewalText ? 1 : 0)) * 31;
        result = (result + (this.showSubscribedLayout ? 1 : 0)) * 31;
        // A boolean adds 1 or 0 and a null string adds 0. A null text and a text whose hash is 0
        // therefore add the same amount, though equals still tells them apart.
        result = (result + (this.subscriptionName == null ? 0 : this.subscriptionName.hashCode())) * 31;
        result = (result + (this.showSubsButton ? 1 : 0)) * 31;
        result = (result + (this.showCloseButton ? 1 : 0)) * 31;
        result = (result + (this.btnTitle == null ? 0 : this.btnTitle.hashCode())) * 31;
        result = (result + (this.showSubsInfo ? 1 : 0)) * 31;
        result = (result + (this.showTncText ? 1 : 0)) * 31;
        result = (result + (this.subsInfoText == null ? 0 : this.subsInfoText.hashCode())) * 31;
        result = (result + (this.tncText == null ? 0 : this.tncText.hashCode())) * 31;
        result = (result + (this.showAlreadyPurchaseText ? 1 : 0)) * 31;
        result = (result + (this.cancelAnytimeText == null ? 0 : this.cancelAnytimeText.hashCode())) * 31;
        result = (result + (this.seePlanComparisonText == null ? 0 : this.seePlanComparisonText.hashCode())) * 31;
        result = (result + (this.termsOfUseText == null ? 0 : this.termsOfUseText.hashCode())) * 31;
        result = (result + (this.privacyPolicyText == null ? 0 : this.privacyPolicyText.hashCode())) * 31;
        // The last field is added without a trailing multiply. Overflow wraps as ordinary int
        // arithmetic.
        return result + (this.alreadyPurchasedText == null ? 0 : this.alreadyPurchasedText.hashCode());
    }

    public final boolean isShowCloseButton() {
        return this.showCloseButton;
    }

    public final boolean isShowSubsButton() {
        return this.showSubsButton;
    }

    public final boolean isShowSubsInfo() {
        return this.showSubsInfo;
    }

    public final boolean isShowSubscriptionOptionLayout() {
        return this.showSubscriptionOptionLayout;
    }

    public final Enums.PayWallState getState() {
        return this.state;
    }

    public final String getSubsInfoText() {
        return this.subsInfoText;
    }

    public final String getSubscriptionProduct() {
        return this.subscriptionProduct;
    }

    public final String getTermsOfUseText() {
        return this.termsOfUseText;
    }

    public final boolean isPremium() {
        return this.premium;
    }

    /**
     * Restores subscriptionProduct, premium and eight visibility flags in place. state,
     * subscriptionName, btnTitle and every other text field keep their current values.
     */
    public final void resetToDefaults() {
        this.subscriptionProduct = "Studio Plus";
        this.premium = false;
        this.showSubscriptionOptionLayout = true;
        this.showAutoRenewalText = true;
        this.showSubscribedLayout = false;
        this.showSubsButton = true;
        this.showCloseButton = false;
        this.showSubsInfo = false;
        this.showTncText = true;
        this.showAlreadyPurchaseText = true;
    }

    public final void setAlreadyPurchasedText(String alreadyPurchasedText) {
        this.alreadyPurchasedText = alreadyPurchasedText;
    }

    public final void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    @Override
    public String toString() {
        // The prefix reads PayWallHomeUIModel and premium appears as isStudioPremium, so log
        // output uses these labels rather than the class and field names.
        return "PayWallHomeUIModel(state=" + this.state + ", subscriptionProduct=" + this.subscriptionProduct + ", isStudioPremium=" + this.premium + ", showSubscriptionOptionLayout=" + this.showSubscriptionOptionLayout + ", showAutoRenewalText=" + this.showAutoRenewalText + ", showSubscribedLayout=" + this.showSubscribedLayout + ", subscriptionName=" + this.subscriptionName + ", showSubsButton=" + this.showSubsButton + ", showCloseButton=" + this.showCloseButton + ", btnTitle=" + this.btnTitle + ", showSubsInfo=" + this.showSubsInfo + ", showTncText=" + this.showTncText + ", subsInfoText=" + this.subsInfoText + ", tncText=" + this.tncText + ", showAlreadyPurchaseText=" + this.showAlreadyPurchaseText + ", cancelAnytimeText=" + this.cancelAnytimeText + ", seePlanComparisonText=" + this.seePlanComparisonText + ", termsOfUseText=" + this.termsOfUseText + ", privacyPolicyText=" + this.privacyPolicyText + ", alreadyPurchasedText=" + this.alreadyPurchasedText + ")";
    }

    public final void setCancelAnytimeText(String cancelAnytimeText) {
        this.cancelAnytimeText = cancelAnytimeText;
    }

    public final void setPremium(boolean premium) {
        this.premium = premium;
    }

    public final void setPrivacyPolicyText(String privacyPolicyText) {
        this.privacyPolicyText = privacyPolicyText;
    }

    public final void setSeePlanComparisonText(String seePlanComparisonText) {
        this.seePlanComparisonText = seePlanComparisonText;
    }

    public final void setShowAlreadyPurchaseText(boolean showAlreadyPurchaseText) {
        this.showAlreadyPurchaseText = showAlreadyPurchaseText;
    }

    public final void setShowAutoRenewalText(boolean showAutoRenewalText) {
        this.showAutoRenewalText = showAutoRenewalText;
    }

    /*
     * Named as the paywall view model and binding call them: the plan options and close button
     * are the option-layout and close flags; the promo code flag and auto-renewal text are kept
     * with the model.
     */
    private boolean showPromoCode = true;
    private String autoRenewalText;

    public final void setShowPlanOptions(boolean showPlanOptions) {
        this.showSubscriptionOptionLayout = showPlanOptions;
    }

    public final void setShowPromoCode(boolean showPromoCode) {
        this.showPromoCode = showPromoCode;
    }

    public final void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public final void setAutoRenewalText(String autoRenewalText) {
        this.autoRenewalText = autoRenewalText;
    }

    /** A new instance with every value of this one, so a changed copy is a new state to emit. */
    public final PayWallHomeUiModel copy() {
        PayWallHomeUiModel model = copy(state, subscriptionProduct, premium, showSubscriptionOptionLayout, showAutoRenewalText, showSubscribedLayout, subscriptionName, showSubsButton, showCloseButton, btnTitle, showSubsInfo, showTncText, subsInfoText, tncText, showAlreadyPurchaseText, cancelAnytimeText, seePlanComparisonText, termsOfUseText, privacyPolicyText, alreadyPurchasedText);
        model.showPromoCode = showPromoCode;
        model.autoRenewalText = autoRenewalText;
        return model;
    }

    /* What the paywall binding shows in each of its views. */
    public final boolean isRadioGroupVisible() {
        return showSubscriptionOptionLayout;
    }

    public final boolean isCheckmarkVisible() {
        return premium;
    }

    public final boolean isSecondaryButtonEnabled() {
        return showSubsButton;
    }

    public final String getSecondaryButtonText() {
        return btnTitle;
    }

    public final boolean isPrimaryButtonVisible() {
        return showCloseButton;
    }

    public final String getOriginalPriceText() {
        return subscriptionName;
    }

    public final boolean isFeatureTextVisible() {
        return showSubsInfo;
    }

    public final String getFeatureText() {
        return subsInfoText;
    }

    public final String getRestoreText() {
        return termsOfUseText;
    }

    public final String getCtaText() {
        return seePlanComparisonText;
    }

    public final String getPromoText() {
        return privacyPolicyText;
    }

    public final String getTermsText() {
        return cancelAnytimeText;
    }

    public final String getTitleText() {
        return alreadyPurchasedText;
    }

    public final boolean isTitleVisible() {
        return showAlreadyPurchaseText;
    }
}
