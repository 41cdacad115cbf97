/*
 * One entry of GeocodeResponse.results, carrying only the geometry of that result.
 */
package com.velvevex.mobile.store.finder.repository.api.google

class Results(val geometry: Geometry)
