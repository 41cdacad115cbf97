/*
 * Top-level geocoding response holding a list of Results, each with one geometry.
 */
package com.velvevex.mobile.store.finder.repository.api.google

class GeocodeResponse(val results: List<Results>)
