package exceptions

import java.io.IOException

/**
 * Thrown by the connectivity interceptor when no network is available, before a request is sent.
 */
class NoNetworkException : IOException("No network connection")
