/*
 * The CMS backend's HTTP API as Retrofit sees it: log-in by password or social token, the user's
 * details, token refresh, magic-link requests and subscription validation.
 */
package api

import com.calridor.core.data.model.backend.CalridorCMSApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit builds the implementation. Because each call returns Response, a non-2xx reply arrives
 * as a Response with an error code rather than an exception; network failures still throw.
 */
interface PixlrCmsApi {

    /**
     * FormUrlEncoded sends the fields as an application/x-www-form-urlencoded body, not as query
     * parameters.
     */
    @FormUrlEncoded
    @POST("auth/login")
    suspend fun authLogin(
        @Field("username") username: String,
        @Field("password") password: String
    ): Response<CalridorCMSApiResponse.AuthData>

    /**
     * The Facebook, Google and Apple calls differ only in their path; each posts the provider's
     * token in a field named token.
     */
    @FormUrlEncoded
    @POST("auth/facebook")
    suspend fun authLoginSocialFacebook(@Field("token") token: String): Response<CalridorCMSApiResponse.AuthData>

    @FormUrlEncoded
    @POST("auth/google")
    suspend fun authLoginSocialGoogle(@Field("token") token: String): Response<CalridorCMSApiResponse.AuthData>

    @FormUrlEncoded
    @POST("auth/apple")
    suspend fun authLoginSocialApple(@Field("token") token: String): Response<CalridorCMSApiResponse.AuthData>

    /**
     * This call is not form-encoded: the map is written by the Retrofit instance's body converter,
     * and the API key goes in the x-api-key header.
     */
    @POST("user/details")
    suspend fun getUserDetails(
        @Body body: HashMap<String, String>,
        @Header("x-api-key") apiKey: String
    ): Response<CalridorCMSApiResponse.AuthData>

    /**
     * The token goes in the form body and the API key in a header, so both must be supplied.
     */
    @FormUrlEncoded
    @POST("auth/refresh")
    suspend fun refreshToken(
        @Field("token") token: String,
        @Header("x-api-key") apiKey: String
    ): Response<CalridorCMSApiResponse.AuthData>

    /**
     * The result is parsed as AuthData, like the log-in calls.
     */
    @FormUrlEncoded
    @POST("auth/magic-link")
    suspend fun requestMagicLink(
        @Field("email") email: String,
        @Header("x-api-key") apiKey: String
    ): Response<CalridorCMSApiResponse.AuthData>

    /**
     * The Authorization value is sent exactly as passed, so the caller must include any scheme
     * prefix the server expects. This overload sends no sandbox field at all.
     */
    @FormUrlEncoded
    @POST("subscription/validate")
    suspend fun validatePurchase(
        @Header("Authorization") authorization: String,
        @Field("packageName") packageName: String,
        @Field("purchaseToken") purchaseToken: String,
        @Field("productId") productId: String
    ): Response<CalridorCMSApiResponse.ValidateSubscription>

    /**
     * Same path as the overload above; the Boolean is written as the form field sandbox=true or
     * sandbox=false.
     */
    @FormUrlEncoded
    @POST("subscription/validate")
    suspend fun validatePurchase(
        @Header("Authorization") authorization: String,
        @Field("packageName") packageName: String,
        @Field("purchaseToken") purchaseToken: String,
        @Field("productId") productId: String,
        @Field("sandbox") sandbox: Boolean
    ): Response<CalridorCMSApiResponse.ValidateSubscription>
}
