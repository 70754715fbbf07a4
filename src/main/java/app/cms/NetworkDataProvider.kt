/*
 * Exposes the CMS API's login, user, token, magic-link and purchase-validation calls as suspend
 * functions, each run inside apiCall or socialApiCall so callers get that wrapper's result rather
 * than the raw response. Only the injected API is held, so calls need no set order.
 */
package app.cms

import api.PixlrCmsApi
import com.calridor.core.data.utils.Enums.AuthProvider
import network.apiCall
import network.socialApiCall
import timber.log.Timber

class NetworkDataProvider(
    private val calridorCMSApi: PixlrCmsApi,
) {

    suspend fun authLogin(username: String, password: String) = apiCall {
        calridorCMSApi.authLogin(username, password)
    }

    /**
     * Only Facebook, Google and Apple reach the network; any other provider returns a Triple of
     * three nulls, which callers must handle.
     */
    suspend fun authLoginSocial(provider: AuthProvider, token: String) = when (provider) {
        AuthProvider.FACEBOOK -> socialApiCall { calridorCMSApi.authLoginSocialFacebook(token) }
        AuthProvider.GOOGLE -> socialApiCall { calridorCMSApi.authLoginSocialGoogle(token) }
        AuthProvider.APPLE -> socialApiCall { calridorCMSApi.authLoginSocialApple(token) }
        else -> Triple(null, null, null)
    }

    suspend fun getUserDetails(token: String, apiKey: String) = apiCall {
        Timber.i("googleBilling20220302 getUserDetails")
        // The access token goes in a single-entry map under the accessToken key, with the API key
        // passed separately.
        calridorCMSApi.getUserDetails(
            hashMapOf(
                "accessToken" to token
            ),
            apiKey
        )
    }

    suspend fun refreshToken(token: String, apiKey: String) = apiCall {
        Timber.i("googleBilling20220302 refreshToken")
        calridorCMSApi.refreshToken(token, apiKey)
    }

    suspend fun requestMagicLink(email: String, apiKey: String) = apiCall {
        calridorCMSApi.requestMagicLink(email,
            apiKey)
    }

    suspend fun validatePurchase(accessToken: String, packageName: String, sandbox: Boolean, purchaseToken: String, productId: String) = apiCall {
        // The sandbox flag is sent only when true; otherwise the overload without it is called,
        // and both send the token as a Bearer value.
        if(sandbox) {
            calridorCMSApi.validatePurchase(
                "Bearer $accessToken",
                packageName, purchaseToken, productId, sandbox
            )
        } else {
            calridorCMSApi.validatePurchase(
                "Bearer $accessToken",
                packageName, purchaseToken, productId
            )
        }
    }
}
