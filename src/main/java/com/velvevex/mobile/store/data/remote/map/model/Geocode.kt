package com.velvevex.mobile.store.data.remote.map.model

/**
 * One geocoding result. Only its geometry is mapped here.
 */
internal data class Geocode(val geometry: Geometry)
