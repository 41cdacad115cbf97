/*
 * Holds the list of geocode results read from a geocoding response.
 */
package com.velvevex.mobile.store.data.remote.map.model

class GeoResponse(val results: List<Geocode>)
