package com.velvevex.eci.old.communication.handlers

import com.velvevex.eci.old.events.communication.geocode.GeocodeResponseEvent
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Checks the answers posted on the bus and logs those that found nothing or failed.
 */
class ApiResponseHandler {

    @Subscribe
    fun onGeocodeResponse(event: GeocodeResponseEvent) {
        if (event.geocodeResponse.status != ApiRequestHandler.STATUS_OK) {
            Timber.w("Geocoding '%s' answered %s", event.address, event.geocodeResponse.status)
        }
    }
}
