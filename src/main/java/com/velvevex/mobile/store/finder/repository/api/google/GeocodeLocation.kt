/*
 * Holds the lat and lng of one geocoded point, with Jackson type name Location.
 */
package com.velvevex.mobile.store.finder.repository.api.google

import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("Location")
class GeocodeLocation(
    val lat: Double,
    val lng: Double)
