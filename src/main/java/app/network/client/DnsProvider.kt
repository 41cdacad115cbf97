package app.network.client

import okhttp3.ConnectionPool

// single instance shared by all http client builders
object DnsProvider {
	/**
	 * Created once, when DnsProvider is first accessed.
	 */
	val dns = ConnectionPool()
}
