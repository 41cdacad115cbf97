/*
 * Binds the constructor parameter to JSON key "location" so Jackson can build Geometry through its
 * constructor.
 */
package com.velvevex.mobile.store.finder.repository.api.google

import com.fasterxml.jackson.annotation.JsonProperty

class Geometry(@param:JsonProperty("location") val geocodeLocation: GeocodeLocation)
