/*
 * Reports connectivity as a LiveData of Event2<Boolean>. While observed, it posts the current
 * state, then listens for cellular or Wi-Fi network changes through a NetworkCallback. The inner
 * BroadcastReceiver maps connectivity broadcasts onto the same LiveData. The Factory companion
 * hands out one shared instance per process.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import appsupport.Event2
import utils.isConnected

class NetworkStateMonitor(private val context: Context) {

    /**
     * This object is built before connectivityManager is assigned, so its members use
     * connectivityManager only inside callbacks and onActive, which run after construction.
     * Reading it during initialisation would find it unset.
     */
    private val connectivityLiveData = (object : MutableLiveData<Event2<Boolean>>() {
        // A request with several transport types matches a network that has any one of them.
        private val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        private val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                // Callbacks arrive off the main thread, so the value goes through postValue
                // instead of setValue.
                postValue(Event2(isConnectedWith(networkCapabilities)))
            }

            // Losing a matching network sends whether any other network is still connected.
            @Suppress("DEPRECATION")
            @SuppressLint("MissingPermission")
            override fun onLost(network: Network) {
                postValue(Event2(connectivityManager.allNetworks.any {
                    // The lost network may still be listed in allNetworks, which is why it is
                    // excluded by identity.
                    it != network && isConnectedWith(connectivityManager.getNetworkCapabilities(it))
                }))
            }
        }

        @SuppressLint("MissingPermission")
        override fun onActive() {
            super.onActive()
            // New observers get a value right away, before the first callback fires.
            postValue(Event2(isCurrentlyConnected()))
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        }

        override fun onInactive() {
            super.onInactive()
            // Pairs with the registration in onActive, so the callback is registered only while
            // the LiveData has active observers.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    })

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val receiver = ConnectivityReceiver()

    fun getNetworkStatus(): LiveData<Event2<Boolean>> {
        return connectivityLiveData
    }

    @SuppressLint("MissingPermission")
    fun isCurrentlyConnected(): Boolean {
        return isConnectedWith(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork))
    }

    private fun isConnectedWith(networkCapabilities: NetworkCapabilities?): Boolean {
        return networkCapabilities.isConnected(context)
    }

    @Suppress("DEPRECATION")
    private inner class ConnectivityReceiver : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            // Cases: the active network is connected or connecting, which posts true. It is not,
            // but the broadcast's network state differs, which posts the broadcast's state. No
            // active network but a broadcast network posts that network's state. Neither posts
            // false. If both report disconnected, nothing is posted.
            val currentNetworkInfo = connectivityManager.activeNetworkInfo
            val networkInfo = intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)

            if (currentNetworkInfo != null) {
                if (currentNetworkInfo.isConnectedOrConnecting) {
                    connectivityLiveData.postValue(Event2(true))
                } else if (networkInfo != null &&
                    currentNetworkInfo.isConnectedOrConnecting != networkInfo.isConnectedOrConnecting
                ) {
                    connectivityLiveData.postValue(Event2(networkInfo.isConnectedOrConnecting))
                }
            } else if (networkInfo != null) {
                connectivityLiveData.postValue(Event2(networkInfo.isConnectedOrConnecting))
            } else {
                connectivityLiveData.postValue(Event2(false))
            }
        }
    }

    /**
     * NetworkStateMonitor.get(context) builds the monitor from the first context passed and
     * returns that same object afterwards.
     */
    companion object Factory : LazyHolder<NetworkStateMonitor, Context>(::NetworkStateMonitor)
}
