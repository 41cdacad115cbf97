package com.velvevex.eci.old.events.communication.geocode

import com.velvevex.eci.old.events.communication.BaseRequestEvent

/**
 * Asks for the coordinates of a typed address; answered with a [GeocodeResponseEvent].
 */
class SearchQueryEvent(val query: String) : BaseRequestEvent()
