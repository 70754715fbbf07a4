/*
 * Holds the sign-in state for one auth provider: the social token, the backend auth data and the
 * user profile, which getUserDetails refreshes through AuthRepository.
 */
package com.calridor.core.data.model

import androidx.annotation.Keep
import app.auth.AuthRepository
import com.calridor.core.data.model.backend.CalridorCMSApiResponse
import com.calridor.core.data.utils.Enums

@Keep
data class CalridorCMSCredential(
    var provider: Enums.AuthProvider,
    var socialAccessToken: String? = null,
    var authData: CalridorCMSApiResponse.AuthData? = null,
    var user: CalridorCMSApiResponse.User? = null
) {
    // Loads the user profile with the stored access token; keeps the current user when none comes back
    suspend fun getUserDetails( repository: AuthRepository) {
        // Without auth data no request is made and userDetail stays null.
        val userDetail = authData?.let {
            repository.getUserDetail(it.accessToken)
        }
        userDetail?.let { this.user = userDetail }
    }
}
