package app.network.client

import Oh.k_2

// single instance shared by all http client builders
object DnsProvider {
	/**
	 * Created once, when DnsProvider is first accessed.
	 */
	val dns = k_2()
}
