/*
 * Holds last-seen products under a title with an observable loading flag that starts true, so
 * bound views show loading until it is set false; view type 9.
 */
package com.velvevex.eci.service.viewstatemodel.start

import androidx.databinding.ObservableBoolean
import app.lastseen2.LastSeenProductModel

class StartLastSeenProductSliderModel(
    val title: String = "",
    val isLoading: ObservableBoolean = ObservableBoolean(true),
    val lastSeenProducts: MutableList<LastSeenProductModel> = mutableListOf()
): StartItemModel {
    override val viewType: Int
        get() = 9
}
