/*
 * Backs a data-bound checkbox whose observable checked and visible flags bindings can watch.
 */
package com.velvevex.mobile.model.local

import android.view.View
import androidx.databinding.ObservableBoolean

data class CheckBoxModel(
    val text: String = "",
    val isEnabled: Boolean = true,
    val isChecked: ObservableBoolean = ObservableBoolean(false),
    val isVisible: ObservableBoolean = ObservableBoolean(true),
    val clickListener: ((CheckBoxModel) -> Unit)? = null
) {
    fun onCheckBoxClick(view: View) {
        // A disabled box ignores clicks, and the callback receives this model.
        if (isEnabled) {
            clickListener?.invoke(this)
        }
    }
}
