/*
 * Backs a quick-access button with data-binding observables, so setting the text, icon or
 * visibility updates bound views, while the click listener can be swapped at runtime and runs
 * through onClick.
 */
package com.velvevex.eci.service.viewstatemodel.start

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

data class QuickAccessButtonModel(
    val text: ObservableField<String> = ObservableField(),
    val iconId: ObservableInt = ObservableInt(0),
    val isVisible: ObservableBoolean = ObservableBoolean(false),
    var clickListener: () -> Unit = {}
) {
    // Resets every field to its default, which hides the button and drops the previous listener.
    fun clear() {
        text.set("")
        iconId.set(0)
        isVisible.set(false)
        clickListener = {}
    }

    fun onClick(view: View) {
        clickListener.invoke()
    }
}
