package cart.support

import app.logging.Logger
import app.network.client.HttpClientFactory
import java.io.IOException

/**
 * Closes the current connection of the client, logging an [IOException] instead of throwing it.
 */
fun HttpClientFactory.closeConnectionSafely() {
    try {
        // Does nothing when the client has no open connection; only IOException is caught,
        // anything else propagates.
        createClient().connectionPool.evictAll()
    } catch (e: IOException) {
        Logger.LoggerInstance.logException(e)
    }
}
