/*
 * Keeps the app's configuration sources together: the remote settings of the CMS client and the
 * locally stored preferences.
 */
package app.auth

import app.cms.CalridorCmsClient
import app.storage.PreferencesStore

class LocalConfigRepository(
    val externalDataProvider: CalridorCmsClient,
    val sharedPrefUtils: PreferencesStore
)
