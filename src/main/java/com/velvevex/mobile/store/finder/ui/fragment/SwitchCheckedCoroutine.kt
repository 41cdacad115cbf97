/*
 * Sets a switch to the store's open state from the country bounds view model, then sends later
 * toggles to the container view model's store selection.
 */
package com.velvevex.mobile.store.finder.ui.fragment

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.model.store.StoreModel

internal class SwitchCheckedCoroutine(private val switchView: SwitchCompat, private val fragment: MapFragment, private val store: StoreModel) {

    suspend fun run() {
        // The initial state is set before the listener is attached, so this assignment does not
        // call setStoreSelected.
        switchView.isChecked = MapFragment.getCountryBoundsViewModel(fragment).isStoreOpen(store)
        switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchCheckedChanged(fragment, buttonView, isChecked)
        }
    }

    private fun onSwitchCheckedChanged(fragment: MapFragment, buttonView: CompoundButton, isChecked: Boolean) {
        MapFragment.getContainerViewModel(fragment).setStoreSelected(store, isChecked)
    }
}
