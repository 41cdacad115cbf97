/*
 * Holds one signet's display values; only isVisible is observable, so it alone can change after
 * creation.
 */
package com.velvevex.mobile.model.local.product

import androidx.databinding.ObservableBoolean

data class SignetModel(
    val signetMinHeight: Int = 0,
    val text: String = "",
    val fontStyle: Int = 0,
    val backgroundColor: Int = 0,
    val icon: Int = 0,
    val iconWidth: Int = 0,
    val isVisible: ObservableBoolean = ObservableBoolean(true),
    val isStoreSignet: Boolean = false,
    val deliveryInfoText: String = ""
)
