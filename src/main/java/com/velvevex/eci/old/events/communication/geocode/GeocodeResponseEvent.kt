package com.velvevex.eci.old.events.communication.geocode

/**
 * The answer to a [SearchQueryEvent]: the address asked for and what the geocoder found for it.
 */
class GeocodeResponseEvent(val address: String, val geocodeResponse: GeocodeResponse)

/**
 * Status "OK" with the results found, or "ZERO_RESULTS" / "ERROR" with none.
 */
class GeocodeResponse(val status: String, val results: List<Result>) {

    class Result(val geometry: Geometry)

    class Geometry(val location: Location)

    class Location(val lat: Double, val lng: Double)
}
