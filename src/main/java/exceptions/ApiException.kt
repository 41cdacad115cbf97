package exceptions

import java.io.IOException

/**
 * A failed backend call. It is an IOException, so the network layer reports it as a NetworkError.
 */
open class ApiException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
