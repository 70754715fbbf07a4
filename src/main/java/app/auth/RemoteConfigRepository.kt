/*
 * Reads the app's remotely configured values through Firebase Remote Config, with local defaults
 * for every key from res/xml/remote_config_defaults.xml. initialize sets the defaults and fetches
 * new values when the store marks the config as stale.
 */
package app.auth

import app.storage.PreferencesStore
import com.calridor.removebg.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.xmlpull.v1.XmlPullParser

class RemoteConfigRepository(private val sharedPrefUtils: PreferencesStore) {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    fun initialize() {
        remoteConfig.setDefaultsAsync(readDefaults())
        if (sharedPrefUtils.isConfigStale) {
            remoteConfig.fetchAndActivate()
            sharedPrefUtils.setConfigStale(false)
        }
    }

    fun getString(key: String): String = remoteConfig.getString(key)

    fun getInt(key: String): Int = remoteConfig.getLong(key).toInt()

    /** Reads res/xml/remote_config_defaults.xml: entry elements, each a key and its value. */
    private fun readDefaults(): Map<String, Any> {
        val parser = sharedPrefUtils.context.resources.getXml(R.xml.remote_config_defaults)
        val defaults = HashMap<String, Any>()
        var key = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "key" -> key = parser.nextText()
                "value" -> parser.nextText().let { defaults[key] = it.toLongOrNull() ?: it }
            }
        }
        return defaults
    }
}
