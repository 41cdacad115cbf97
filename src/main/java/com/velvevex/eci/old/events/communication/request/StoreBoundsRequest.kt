package com.velvevex.eci.old.events.communication.request

import com.velvevex.eci.old.events.communication.BaseRequestEvent

/**
 * Asks for the stores inside a map area, given by its south-west and north-east corners.
 */
class StoreBoundsRequest(
    val southWestLatitude: Double,
    val southWestLongitude: Double,
    val northEastLatitude: Double,
    val northEastLongitude: Double
) : BaseRequestEvent()
