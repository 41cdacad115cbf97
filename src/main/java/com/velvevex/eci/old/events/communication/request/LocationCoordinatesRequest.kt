package com.velvevex.eci.old.events.communication.request

import com.velvevex.eci.old.events.communication.BaseRequestEvent

/**
 * Asks for the store nearest to the given coordinates.
 */
class LocationCoordinatesRequest(val latitude: Double, val longitude: Double) : BaseRequestEvent()
