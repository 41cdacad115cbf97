package com.velvevex.eci.old.communication.handlers

import com.velvevex.eci.old.bus.BusProvider
import com.velvevex.eci.old.events.communication.geocode.GeocodeResponseEvent
import com.velvevex.eci.old.events.communication.geocode.SearchQueryEvent
import org.greenrobot.eventbus.Subscribe

/**
 * Keeps the found geocoding answers: an address searched again is answered from here and is not
 * geocoded a second time.
 */
class ApiCacheHandler {

    private val geocodeResponses = HashMap<String, GeocodeResponseEvent>()

    @Subscribe(priority = ApiRequestHandler.PRIORITY_CACHE)
    fun onSearchQuery(event: SearchQueryEvent) {
        val cached = synchronized(geocodeResponses) { geocodeResponses[event.query] } ?: return
        BusProvider.getInstance().cancelEventDelivery(event)
        BusProvider.getInstance().post(cached)
    }

    @Subscribe
    fun onGeocodeResponse(event: GeocodeResponseEvent) {
        if (event.geocodeResponse.status == ApiRequestHandler.STATUS_OK) {
            synchronized(geocodeResponses) { geocodeResponses[event.address] = event }
        }
    }
}
