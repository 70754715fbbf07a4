/*
 * Wraps a CMS client and a preferences store to sign users in, load the user profile and validate
 * store purchases. Most calls forward to the client and return its result-and-exception pair
 * unchanged. getUserDetail is the composite path. When the token check fails, it may parse the
 * error as JSON, get a new access token from the stored refresh token, save that token into the
 * stored credential and retry. It then records the subscription and trial flags.
 */
package app.auth

import com.android.billingclient.api.Purchase
import com.calridor.core.data.model.backend.CalridorCMSApiResponse
import com.calridor.core.data.utils.Enums
import com.calridor.core.data.utils.ResponseUnauthorized
import app.cms.CalridorCmsClient
import app.storage.PreferencesStore
import billing.model.PurchaseModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import logging.DebugLog
import okhttp3.Response

/**
 * Handles authentication between the app and the CMS backend.
 */
class AuthRepository(
    private val externalDataProvider: CalridorCmsClient,
    private val sharedPrefUtils: PreferencesStore
) {
    // Authenticates the user with the given credentials; returns the auth data or the error.
    suspend fun authenticate(
        email: String,
        password: String
    ): Pair<CalridorCMSApiResponse.AuthData?, Exception?> {
        return externalDataProvider.authenticate(email, password)
    }

    /**
     * Authenticates the user after a social login.
     * @param provider social login provider
     * @param credentials token offered by the provider
     */
    suspend fun authenticateWithProvider(
        provider: Enums.AuthProvider,
        credentials: String
    ): Triple<CalridorCMSApiResponse.AuthData, Response, Exception> {
        return externalDataProvider.authenticateWithProvider(provider, credentials)
    }

    /**
     * Takes the first Set-Cookie header that contains country=, then the first semicolon-separated
     * part that contains it, and returns the text after it. For example, "country=US; Path=/"
     * gives "US". A null response gives the fixed default, but a response with no such cookie
     * makes first throw NoSuchElementException.
     */
    fun getCountryCode(response: Response?): String {
        return if (response != null) {
            response.headers("Set-Cookie").first {
                it.contains("country=")
            }.split(";").first {
                it.contains("country=")
            }.substringAfter("country=")
        } else "MY"
    }

    /**
     * Returns the Google sign-in client id, or null if it is empty or invalid.
     */
    fun getGoogleSignInClientId(): String? {

        val googleSignInClientId = externalDataProvider.googleSignInClientId
        // The client's googleSignInClientId value counts as no token when it is empty or the
        // literal "invalid".
        if (googleSignInClientId.isEmpty() || googleSignInClientId == "invalid") {
            return null
        }
        return googleSignInClientId
    }

    suspend fun getUserDetail(sessionToken: String, restart: Boolean = false): CalridorCMSApiResponse.User? {
        val userResult = externalDataProvider.verifyToken(sessionToken)
        val authResult = userResult.first
        val exception = userResult.second

        val user = if (authResult != null) {
            authResult.user
        } else {
            var unauthorizedErr: ResponseUnauthorized? = null

            // Only a caller that passes restart = true gets the error parsed. The retry below uses
            // the default false, so at most one refresh is attempted per call.
            if (restart && exception != null)
                unauthorizedErr = parseUnauthorized(exception)

            // A new token comes back only when the parsed error is named TokenExpiredError and the
            // store holds a credential with auth data.
            val newAccessToken = unauthorizedErr?.let { refreshOnTokenExpired(it) }
            // if the session has not expired there is no new token, so only the error is logged
            if (newAccessToken != null) {
                // store the refreshed token and re-try with it
                val credential = sharedPrefUtils.getCmsCredential()
                // Without a stored credential, the retry still runs but nothing is saved.
                if (credential != null) {
                    credential.authData?.accessToken = newAccessToken
                    sharedPrefUtils.setCmsCredential(credential)
                }
                // The retry stores the subscription and trial flags itself when it loads a user.
                return getUserDetail(newAccessToken)
            }
            // A null exception is replaced by a placeholder so the log line always has a message.
            DebugLog.e("getUserDetail failure ${exception ?: Exception("authRepository.getUserDetail exception null")}")
            null
        }

        DebugLog.i("googleBilling20220302 getUserDetail retrieved user")
        // Only a loaded user updates the stored flags. A failure leaves the previous values in
        // place.
        user?.let {
            sharedPrefUtils.setSubscriptionUser(it.subscription.status)
            sharedPrefUtils.setTrialUser(it.subscription.freeTrial)
        }
        return user
    }

    suspend fun requestMagicLink(email: String): Pair<CalridorCMSApiResponse.AuthData?, Exception?> {
        // Sends getMagicLinkApiKey's value together with the given email to requestMagicLink.
        return externalDataProvider.requestMagicLink(getMagicLinkApiKey(), email)
    }

    fun clearCredential() {
        sharedPrefUtils.setCmsCredential(null)
    }

    /**
     * Validates each purchase with the backend and collects the results.
     */
    suspend fun validateSubscriptions(
        packageName: String,
        offeringIdToken: String,
        stackSubscriptions: Boolean,
        purchaseList: List<Purchase>
    ): MutableList<PurchaseModel> {
        val purchaseTokenList = mutableListOf<PurchaseModel>()

        // Purchases are validated one at a time in list order. A failed validation is kept as an
        // entry with its exception, so there is one entry per purchase.
        purchaseList.forEach { purchase ->
            val purchaseToken = purchase.purchaseToken
            val productId =
                purchase.packageName

            val responseData = externalDataProvider.validateSubscription(
                packageName,
                offeringIdToken,
                stackSubscriptions,
                purchaseToken,
                productId
            )
            val response = responseData.first
            val responseException = responseData.second
            DebugLog.i("googleBilling20220302 validateSubscriptions response $response $responseException")
            purchaseTokenList.add(PurchaseModel(purchase, response, responseException))
        }
        return purchaseTokenList
    }

    private fun getMagicLinkApiKey(): String {

        return externalDataProvider.magicLinkApiKey
    }

    /**
     * A message that is not valid JSON for ResponseUnauthorized is swallowed and gives null.
     */
    fun parseUnauthorized(exception: Exception) : ResponseUnauthorized? {
        var unauthorizedErr: ResponseUnauthorized? = null
        try {
            val collectionType: Type = object : TypeToken<ResponseUnauthorized>() {}.type
            unauthorizedErr = Gson().fromJson(exception.localizedMessage, collectionType)
        } catch (err: Exception) {
            // Do nothing
        }
        return unauthorizedErr
    }

    /**
     * Returns null, after logging the error, when refreshToken gives no auth data.
     */
    private suspend fun getNewAccessToken(refreshToken: String): String? {
        val refreshResult = externalDataProvider.refreshToken(refreshToken)
        val authDataNew = refreshResult.first
        val errorMsg = refreshResult.second

        val newAccessToken = if (authDataNew == null) {
            DebugLog.e("SplashScreen Refresh token failure ${errorMsg ?: Exception("authRepository.refreshToken exception null")}")
            null
        } else {
            authDataNew.accessToken
        }
        return newAccessToken
    }

    private suspend fun refreshOnTokenExpired(unauthorizedErr: ResponseUnauthorized) : String? {
        // Any other error name returns null and leaves the stored credentials unchanged.
        if (unauthorizedErr.name == "TokenExpiredError") {
            DebugLog.i("googleBilling20220302 token expired")
            //use refresh token
            val credential = sharedPrefUtils.getCmsCredential()

            // Both the credential and its auth data must be stored to get a refresh token.
            if (credential != null && credential.authData != null) {
                val refreshToken = credential.authData!!.refreshToken
                return getNewAccessToken(refreshToken)
            }
        }

        return null
    }
}
