/*
 * Reads a result's JSON "location" object into geocodeLocation through the Jackson property
 * annotation.
 */
package com.velvevex.mobile.store.data.remote.map.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Geometry(@JsonProperty("location") val geocodeLocation: GeoLocation)
