/*
 * Gates address searches on the network. This subscriber has priority 2, above the cache's 1, so
 * it sees each search before the cache and request subscribers. Offline, it cancels the search and
 * queues it. A ConnectionEvent reposts the queue, so each search runs through the whole chain
 * again.
 */
package com.velvevex.eci.old.communication.handlers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.velvevex.eci.old.bus.BusProvider
import com.velvevex.eci.old.events.communication.ConnectionEvent
import com.velvevex.eci.old.events.communication.geocode.SearchQueryEvent
import org.greenrobot.eventbus.Subscribe

/**
 * Holds back the requests made while the device is offline and posts them again once the
 * connection is back.
 */
class ApiConnectivityHandler(private val context: Context) {

    /**
     * Held searches, oldest first, with their own lock because posts can come from any thread.
     */
    private val pendingRequests = mutableListOf<SearchQueryEvent>()

    @Subscribe(priority = ApiRequestHandler.PRIORITY_CONNECTIVITY)
    fun onSearchQuery(event: SearchQueryEvent) {
        if (!isConnected()) {
            BusProvider.getInstance().cancelEventDelivery(event)
            synchronized(pendingRequests) { pendingRequests.add(event) }
        }
    }

    @Subscribe
    fun onConnection(event: ConnectionEvent) {
        val requests = synchronized(pendingRequests) {
            // Copying and clearing under the lock lets the reposts run unlocked; a repost made
            // while still offline is queued again.
            pendingRequests.toList().also { pendingRequests.clear() }
        }
        requests.forEach { BusProvider.getInstance().post(it) }
    }

    private fun isConnected(): Boolean {
        // A missing connectivity service counts as offline.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
