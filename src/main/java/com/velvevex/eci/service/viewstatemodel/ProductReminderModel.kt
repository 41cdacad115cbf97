/*
 * Describes one product reminder row and passes view clicks on to optional callbacks that its
 * owner sets. isInEditState is an ObservableBoolean, so bound views update when it changes.
 */
package com.velvevex.eci.service.viewstatemodel

import android.view.View
import androidx.databinding.ObservableBoolean
import java.util.Date

data class ProductReminderModel(
    val type: ProductReminderType,
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val availabilityDate: String = "",
    val relativeDate: String = "",
    val productId: Long = 0,
    val productErp: String = "",
    val isInEditState: ObservableBoolean = ObservableBoolean(false),
    val reminderDate: Date,
    var existsOnServer: Boolean = false,

    var productReminderDeleteListener: (() -> Unit)? = null,
    var productReminderUpdateListener: (() -> Unit)? = null,
    var productReminderClickListener: (() -> Unit)? = null
) {
    fun onClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Taps on the row are ignored until the reminder exists on the server. Delete and update
        // taps fire regardless, and only if a listener is set.
        if(existsOnServer) {
            productReminderClickListener?.invoke()
        }
    }

    fun onDeleteClick(@Suppress("UNUSED_PARAMETER") view: View) {
        productReminderDeleteListener?.invoke()
    }

    fun onUpdateClick(@Suppress("UNUSED_PARAMETER") view: View) {
        productReminderUpdateListener?.invoke()
    }
}
