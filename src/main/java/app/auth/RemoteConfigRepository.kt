/*
 * Reads the app's remotely configured values through Firebase Remote Config, with local defaults
 * for every key. initialize sets the defaults and fetches new values when the store marks the
 * config as stale.
 */
package app.auth

import app.storage.PreferencesStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigRepository(private val sharedPrefUtils: PreferencesStore) {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    fun initialize() {
        remoteConfig.setDefaultsAsync(DEFAULTS)
        if (sharedPrefUtils.isConfigStale) {
            remoteConfig.fetchAndActivate()
            sharedPrefUtils.setConfigStale(false)
        }
    }

    fun getString(key: String): String = remoteConfig.getString(key)

    fun getInt(key: String): Int = remoteConfig.getLong(key).toInt()

    companion object {
        private val DEFAULTS = mapOf<String, Any>(
            "calridor_cms_api_key" to "invalid",
            "calridor_magic_link_api_key" to "invalid",
            "google_sign_in_client_id_production" to "local-stand-in.apps.example",
            "android_billing_title" to "Billing unavailable",
            "android_billing_message" to "Purchases are not available on this device right now.",
            "subscription_promocode" to "invalid",
            "save_required_for_rating" to 3
        )
    }
}
