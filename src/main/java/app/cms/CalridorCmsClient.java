/*
 * Gives the app one entry point for backend authentication, subscription checks and remotely
 * configured settings. Settings getters read named keys from the remote config repository on every
 * call. The authentication and subscription methods pass their arguments and continuation straight
 * to the network provider and return whatever it returns. Only verifyToken and refreshToken
 * add a value of their own: the API key, fetched from remote config at call time.
 */
package app.cms;

import com.calridor.core.data.model.backend.CalridorCMSApiResponse.AuthData;
import com.calridor.core.data.model.backend.CalridorCMSApiResponse.ValidateSubscription;
import com.calridor.core.data.utils.Enums;

import kotlin.Pair;
import kotlin.Triple;

import app.auth.RemoteConfigRepository;

import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class CalridorCmsClient {
    private final RemoteConfigRepository remoteConfig;
    private final NetworkDataProvider networkDataProvider;

    /**
     * Both collaborators are kept as given and shared by all methods. Nothing else is stored.
     */
    public CalridorCmsClient(
            final RemoteConfigRepository remoteConfigRepository,
            final NetworkDataProvider networkDataProvider
    ) {
        Intrinsics.checkNotNullParameter(remoteConfigRepository, "remoteConfigRepository");
        Intrinsics.checkNotNullParameter(networkDataProvider, "networkDataProvider");
        remoteConfig = remoteConfigRepository;
        this.networkDataProvider = networkDataProvider;
    }

    /**
     * Looked up afresh on each call rather than held in a field, so the next request uses whatever
     * value the repository returns then.
     */
    private String getApiKey() {
        return remoteConfig.getString("calridor_cms_api_key");
    }

    public final Object authenticate(final String username, final String password, final Continuation<? super Pair<AuthData, ? extends Exception>> continuation) {
        return networkDataProvider.authLogin(username, password, continuation);
    }

    public final Object authenticateWithProvider(final Enums.AuthProvider authProvider, final String token, final Continuation<? super Triple<AuthData, Response, ? extends Exception>> continuation) {
        return networkDataProvider.authLoginSocial(authProvider, token, continuation);
    }

    public final String getBillingMessage() {
        return remoteConfig.getString("android_billing_message");
    }

    public final String getBillingTitle() {
        return remoteConfig.getString("android_billing_title");
    }

    /**
     * Read as an int, unlike the other settings, which are strings.
     */
    public final int getSaveRequiredForRating() {
        return remoteConfig.getInt("save_required_for_rating");
    }

    public final String getGoogleSignInClientId() {
        return remoteConfig.getString("google_sign_in_client_id_production");
    }

    public final String getMagicLinkApiKey() {
        return remoteConfig.getString("calridor_magic_link_api_key");
    }

    /**
     * Built locally rather than from remote config. The result is a bracketed list of two
     * double-quoted product ids separated by a comma and a space, in the form ["x", "y"].
     */
    public final String getSubscriptionProductIds() {
        return "[" +
                '\"' + "com.calridor.removebg.plus.monthly" + '\"' +

                ',' +

                " " +
                '\"' + "com.calridor.removebg.plus.yearly" + '\"' +
                "]";
    }

    public final String getSubscriptionPromocode() {
        return remoteConfig.getString("subscription_promocode");
    }

    /**
     * Sends the current API key with the id token. authenticate and requestMagicLink send no key.
     */
    public final Object verifyToken(final String idToken, final Continuation<? super Pair<AuthData, ? extends Exception>> continuation) {
        return networkDataProvider.getUserDetails(idToken, getApiKey(), continuation);
    }

    public final Object refreshToken(final String refreshToken, final Continuation<? super Pair<AuthData, ? extends Exception>> continuation) {
        return networkDataProvider.refreshToken(refreshToken, getApiKey(), continuation);
    }

    public final Object requestMagicLink(final String apiKey, final String email, final Continuation<? super Pair<AuthData, ? extends Exception>> continuation) {
        return networkDataProvider.requestMagicLink(email, apiKey, continuation);
    }

    /**
     * All five subscription details go to the provider in the same order they were received.
     */
    public final Object validateSubscription(final String deviceToken, final String productId, final boolean isSubscription, final String developerPayload, final String packageName, final Continuation<? super Pair<ValidateSubscription, ? extends Exception>> continuation) {
        return networkDataProvider.validatePurchase(deviceToken, packageName, isSubscription, developerPayload, productId, continuation);
    }

    /** The paywall's names for the billing-unavailable texts, the product ids and the promotion JSON. */
    public final String billingUnavailableTitle() {
        return getBillingTitle();
    }

    public final String billingUnavailableMessage() {
        return getBillingMessage();
    }

    public final String subscriptionProductIds() {
        return getSubscriptionProductIds();
    }

    public final String promotionJson() {
        return getSubscriptionPromocode();
    }
}
