/*
 * Wraps one geocoding result, which carries only its geometry.
 */
package com.velvevex.mobile.store.data.remote.map.model

data class Geocode(val geometry: Geometry)
