/*
 * Reports whether any internet-capable network exists, pushing the result to the listener on every
 * network available or lost event. The callback is registered at construction and removed by
 * `shutdown`. `isOnline` polls the current networks on demand instead of using the last pushed
 * value.
 */
package network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
internal class ConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkStatusProvider.NetworkStatusListener
) : NetworkStatusProvider {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) = onNetworkChanged(network, true)

        override fun onLost(network: Network) = onNetworkChanged(network, false)
    }

    init {
        // Only networks with the internet capability trigger callbacks. Registration starts in the
        // constructor, so events can reach the listener straight away.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    /**
     * The event's network is counted by the event's flag, not by its reported capabilities. For
     * example, when Wi-Fi is lost while mobile data has internet, Wi-Fi counts 0 and mobile counts
     * 1, so the listener gets true.
     */
    private fun onNetworkChanged(network: Network, isOnline: Boolean) {
        val activeInternetCapableConnections = connectivityManager.allNetworks.count { currentNetwork ->
            if(currentNetwork == network) {
                isOnline
            } else {
                isInternetCapable(currentNetwork)
            }
        }
        listener.onStatusChanged(activeInternetCapableConnections > 0)
    }

    private fun isInternetCapable(network: Network): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

        // A network with no capability info counts as offline.
        return networkCapabilities!=null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun isOnline(): Boolean = connectivityManager.allNetworks.any {
        isInternetCapable(it)
    }

    override fun shutdown() = connectivityManager.unregisterNetworkCallback(networkCallback)
}
