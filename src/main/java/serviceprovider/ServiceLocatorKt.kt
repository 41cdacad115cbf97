package serviceprovider

import Pi.b_2
import T.B0_2
import T.v_2

/**
 * Composition local holding the current service container.
 */
private val service: B0_2<zi.a_2> = v_2.d { currentService() }

/**
 * Composition local holding the graph taken from the current service container.
 */
val graphProvider: B0_2<Li.a_2> = v_2.d { currentService().g().c() }

/**
 * Returns the current service container.
 */
fun currentService(): zi.a_2 {
    return getService()
}

/**
 * Reads the service container from the default context on each call.
 */
private fun getService(): zi.a_2 {
    // No caching: each call asks b_2.a() again, so callers get whatever it returns at that moment.
    val serviceLocator = b_2.a()
    return serviceLocator.get()
}
