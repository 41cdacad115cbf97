/*
 * Fetches the country bounds from the view model and passes their northeast and southwest corners
 * to the fragment as latitude-longitude pairs, in that order.
 */
package com.velvevex.mobile.store.finder.ui.fragment

internal class BoundsCoroutine(private val fragment: MapFragment) {

    suspend fun run() {
        val countryBounds = MapFragment.getCountryBoundsViewModel(fragment).getCountryBounds()
        val latLngs = listOf(Pair(countryBounds.northeast.latitude, countryBounds.northeast.longitude), Pair(countryBounds.southwest.latitude, countryBounds.southwest.longitude))
        MapFragment.showBounds(fragment, latLngs)
    }
}
