/*
 * Tells whether the device has a working internet connection, through the ConnectivityManager.
 * isNetworkAvailable and isConnected are the same check under the names their callers use.
 */
package signin

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkManager(
    private val context: Context,
    private val connectivityManager: ConnectivityManager
) {
    fun isConnected(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isNetworkAvailable(): Boolean = isConnected()
}
