/*
 * Checks connectivity before each request. When there is no usable active network, it records and
 * throws NoNetworkException without contacting the server. Otherwise it resolves the request host
 * through system DNS, records a failed lookup, and proceeds with the request either way.
 */
package app.network.interceptor

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.firebase.crashlytics.FirebaseCrashlytics
import exceptions.NoNetworkException
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.Response
import utils.isConnected
import java.net.UnknownHostException

/**
 * Interceptor, responsible for handling exceptions related to network connection.
 */
@SuppressLint("MissingPermission")
internal class NetworkConnectivityInterceptor(
    private val context: Context,
    private val crashlytics: FirebaseCrashlytics
) : Interceptor {

    private val connectivityManager: ConnectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    private fun hasInternetCapability(networkCapabilities: NetworkCapabilities?): Boolean {
        return networkCapabilities.isConnected(context)
    }

    private val isOnline: Boolean
        get() {
            return isNetworkAvailable
        }

    /**
     * Queried afresh on every call; the active network's capabilities may be null, and that value
     * is handed to isConnected as is.
     */
    private val isNetworkAvailable: Boolean
        get() {
            val network = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            return hasInternetCapability(networkCapabilities)
        }

    override fun intercept(chain: Interceptor.Chain): Response {

        if (!isOnline) {
            val exception = NoNetworkException()
            crashlytics.recordException(exception)
            throw exception
        } else {
            try {
                val url = chain.request().url
                // The resolved addresses are discarded; the lookup only serves to record
                // resolution failures before the request is sent.
                Dns.SYSTEM.lookup(url.host)
            } catch (e: UnknownHostException) {
                crashlytics.recordException(e)
            }
        }
        return chain.proceed(chain.request())
    }
}
