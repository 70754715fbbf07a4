/*
 * The string resources of the account and paywall screens and their view models, under the names
 * they use.
 */
package app.auth2;

import com.calridor.removebg.R;

/**
 * Each constant is an int resource id, not text: callers resolve it through a Context or
 * Resources. Pointing a name at a different resource changes every screen that uses that name.
 */
public final class AppStrings {
    public static final int errorTitle = R.string.account_error_title;
    public static final int defaultErrorMessage = R.string.account_default_error;
    public static final int googleSignInError = R.string.account_google_sign_in_error;
    /**
     * These hold string resources whose text is a web address; the address itself lives in the
     * resource, not here.
     */
    public static final int contactUrl = R.string.account_contact_url;
    public static final int supportUrl = R.string.account_support_url;
    public static final int emailSentMessage = R.string.account_email_sent;
    public static final int signUpText = R.string.account_sign_up;
    public static final int termsOfUseSubscribed = R.string.paywall_terms_of_use_subscribed;
    public static final int subscriptionValidUntil = R.string.paywall_subscription_valid_until;
    public static final int termsOfUse = R.string.paywall_terms_of_use;
    public static final int trialEndsOn = R.string.paywall_trial_ends_on;
    public static final int renewsOn = R.string.paywall_renews_on;
    public static final int monthlyPrice = R.string.paywall_monthly_price;
    public static final int yearlyPrice = R.string.paywall_yearly_price;
    public static final int billedFrom = R.string.paywall_billed_from;
    public static final int continueButton = R.string.paywall_continue;
    public static final int seePlanComparison = R.string.paywall_see_plan_comparison;
    public static final int cancelAnytime = R.string.paywall_cancel_anytime;
    public static final int privacyPolicy = R.string.paywall_privacy_policy;
    public static final int alreadyPurchased = R.string.paywall_already_purchased;
    public static final int autoRenewal = R.string.paywall_auto_renewal;
    /**
     * Like contactUrl and supportUrl, these three are string resources holding addresses; editing
     * the resource changes the link without touching code.
     */
    public static final int privacyPolicyUrl = R.string.paywall_privacy_policy_url;
    public static final int subscriptionInfoUrl = R.string.paywall_subscription_info_url;
    public static final int termsUrl = R.string.paywall_terms_url;
    public static final int subscriptionInfo = R.string.paywall_subscription_info;
    public static final int PAYWALL_FEATURES = R.string.paywall_features;

    /**
     * The private constructor keeps the class from being instantiated, so it only serves as a
     * holder of ids.
     */
    private AppStrings() {
    }
}
