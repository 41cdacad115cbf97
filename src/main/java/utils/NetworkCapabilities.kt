package utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the active network's capabilities offer internet, or, where they don't say so, when
 * the active network is reported as connected. Null capabilities mean there is no active network.
 */
@SuppressLint("MissingPermission")
fun NetworkCapabilities?.isConnected(context: Context): Boolean {
    if (this == null) return false
    if (hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return true
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @Suppress("DEPRECATION")
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
