/*
 * The settings screen's profile and plan row: whether a user is signed in, the name and the sign-in
 * account shown in the greeting, and the active plan's title and line (none when there is no active
 * plan). updateProfileRowData refills it from the credential stored in the preferences.
 */
package com.calridor.removebg.ui.model

import app.storage.PreferencesStore

data class SocialUiModel(
    var isLoggedIn: Boolean = false,
    var displayName: String? = null,
    var message: String? = null,
    var subscriptionPlan: String? = null,
    var subscriptionPlanTitle: String? = null,
) {
    fun updateProfileRowData(prefs: PreferencesStore) {
        val user = prefs.cmsCredential?.user
        isLoggedIn = user != null
        displayName = user?.userName
        message = user?.email
        val subscription = user?.subscription?.takeIf { it.status }
        subscriptionPlanTitle = subscription?.let { it.product ?: it.name }
        subscriptionPlan = subscription?.let { it.name ?: it.product }
    }
}
