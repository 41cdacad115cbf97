package com.velvevex.eci.old.events.ui.location

/**
 * The store search moved to the given coordinates.
 */
class LocationChangedEvent(val latitude: Double, val longitude: Double)
