package app.ui.helpers

import android.content.Context
import android.net.NetworkCapabilities

/**
 * Whether a network with these capabilities reaches the internet; no capabilities (no active
 * network) is offline.
 */
fun NetworkCapabilities?.isConnected(context: Context): Boolean =
    this != null && hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
