/*
 * Tells whether the device has a working internet connection, through the ConnectivityManager.
 * isNetworkAvailable and isConnected are the same check under the names their callers use.
 */
package signin

import android.content.Context
import android.net.ConnectivityManager

class NetworkManager(
    private val context: Context,
    private val connectivityManager: ConnectivityManager
) {
    // The same check as app.imaging.NetworkUtils: the active network is connected.
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    fun isNetworkAvailable(): Boolean = isConnected()
}
