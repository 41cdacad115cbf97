package network

/**
 * Tells whether the device is online and reports each change to its listener until shut down.
 */
internal interface NetworkStatusProvider {

    fun isOnline(): Boolean

    fun shutdown()

    fun interface NetworkStatusListener {
        fun onStatusChanged(isOnline: Boolean)
    }
}
