/*
 * Waits the given delay, then selects the store in the container view model, refreshes the map,
 * moves to the store (animated or not) and updates the fab.
 */
package com.velvevex.mobile.store.finder.ui.fragment

import app.model.store.StoreModel
import kotlinx.coroutines.delay

internal class DelayedUpdateCoroutine(private val delayMillis: Long, private val fragment: MapFragment, private val store: StoreModel, private val animate: Boolean) {

    suspend fun run() {
        delay(delayMillis)
        MapFragment.getContainerViewModel(fragment).selectStore(store.storeId)
        MapFragment.refreshMap(fragment)
        MapFragment.moveToStore(fragment, store, animate)
        MapFragment.updateFab(fragment)
    }
}
