/*
 * Relays system memory callbacks and network status changes to an ImageLoader that it holds only
 * weakly. Once that loader has been garbage-collected, any incoming callback shuts the observer
 * down, which unregisters the component callbacks and stops the connectivity observer. register()
 * must be called for memory callbacks to arrive, and isOnline() reports the last network status
 * seen.
 */
package app.image

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import network.NetworkObserverFactory
import network.NetworkStatusProvider
import network.NoOpNetworkStatusProvider
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class ConfigObserver(
    imageLoader: ImageLoader,
    private val context: Context,
    isNetworkObserverEnabled: Boolean,
) : ComponentCallbacks2, NetworkStatusProvider.NetworkStatusListener {

    /**
     * Weak so that this observer, once registered with the context, does not keep the loader
     * alive.
     */
    private val imageLoaderRef = WeakReference(imageLoader)
    private val connectivityObserver = when (isNetworkObserverEnabled) {
        true -> {
            imageLoader.clearMemoryCache()
            NetworkObserverFactory.create(context, this, null)
        }

        false -> NoOpNetworkStatusProvider()
    }

    @Volatile
    private var isOnline = connectivityObserver.isOnline
    private val isShutdown = AtomicBoolean(false)

    override fun onStatusChanged(isOnline: Boolean) {
        val imageLoader: ImageLoader? = imageLoaderRef.get()
        if (imageLoader == null) {
            shutdown()
        } else {
            this.isOnline = isOnline
        }
    }

    fun isOnline() = isOnline

    fun register() {
        context.registerComponentCallbacks(this)
    }

    fun shutdown() {
        // getAndSet lets the teardown run only once, even when several callbacks trigger it
        // concurrently or repeatedly.
        if (isShutdown.getAndSet(true)) return
        context.unregisterComponentCallbacks(this)
        connectivityObserver.shutdown()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onLowMemory() {
        // Treat low memory as the most severe trim level.
        onTrimMemory(TRIM_MEMORY_COMPLETE)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (imageLoaderRef.get() == null) {
            shutdown()
        }
    }

    override fun onTrimMemory(level: Int) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader == null) {
            shutdown()
        } else {
            imageLoader.clearMemoryCache()
            imageLoader.trimMemory(level)
        }
    }
}
