package app.network2

import java.io.IOException

/**
 * Network specific IOException.
 */
class NetworkException : IOException()
