package app.network.client

/** Whether debug mode is enabled */
fun isDebug() = readDebugFlag()

/**
 * Always false, so HttpClientFactory never picks the BODY logging level.
 */
private fun readDebugFlag(): Boolean =
	false
