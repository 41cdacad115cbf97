package com.velvevex.eci.old.communication.handlers

import android.content.Context
import android.location.Geocoder
import com.velvevex.eci.old.bus.BusProvider
import com.velvevex.eci.old.events.communication.geocode.GeocodeResponse
import com.velvevex.eci.old.events.communication.geocode.GeocodeResponseEvent
import com.velvevex.eci.old.events.communication.geocode.SearchQueryEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.IOException

/**
 * Carries out the requests posted on the bus off the main thread and posts their answers: an
 * address search is geocoded with the platform's geocoder.
 */
class ApiRequestHandler : KoinComponent {

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onSearchQuery(event: SearchQueryEvent) {
        val response = try {
            @Suppress("DEPRECATION")
            val addresses = Geocoder(get<Context>()).getFromLocationName(event.query, MAX_RESULTS).orEmpty()
            val results = addresses.filter { it.hasLatitude() && it.hasLongitude() }.map {
                GeocodeResponse.Result(GeocodeResponse.Geometry(GeocodeResponse.Location(it.latitude, it.longitude)))
            }
            GeocodeResponse(if (results.isEmpty()) STATUS_ZERO_RESULTS else STATUS_OK, results)
        } catch (exception: IOException) {
            GeocodeResponse(STATUS_ERROR, emptyList())
        } catch (exception: IllegalArgumentException) {
            GeocodeResponse(STATUS_ERROR, emptyList())
        }
        BusProvider.getInstance().post(GeocodeResponseEvent(event.query, response))
    }

    companion object {
        const val STATUS_OK = "OK"
        const val STATUS_ZERO_RESULTS = "ZERO_RESULTS"
        const val STATUS_ERROR = "ERROR"
        /** Priority of the request subscribers that may stop a request before it is carried out. */
        const val PRIORITY_CONNECTIVITY = 2
        const val PRIORITY_CACHE = 1
        private const val MAX_RESULTS = 5
    }
}
