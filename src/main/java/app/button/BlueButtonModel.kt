/*
 * Holds a button's label, side padding, observable enabled and visible flags and an optional click
 * callback for data binding. Clicks reach the callback only while the enabled flag reads true at
 * that moment. Equality and hashing cover all five fields, including the callback.
 */
package app.button

import android.view.View
import androidx.databinding.ObservableBoolean

class BlueButtonModel(
    val text: String = "",
    val paddingLeftRight: Int = 0,
    private val isEnabled: ObservableBoolean = ObservableBoolean(true),
    private val isVisible: ObservableBoolean = ObservableBoolean(true),
    private var clickListener: (() -> Unit)? = null
) {
    /**
     * Returns the ObservableBoolean itself, not its value, so a binding can observe it and callers
     * can change it in place.
     */
    fun getEnabled() = isEnabled
    fun getVisible() = isVisible
    /**
     * The view argument is ignored. A disabled button or a null listener makes the click do
     * nothing.
     */
    fun onClick(@Suppress("UNUSED_PARAMETER") view: View) {
        if (isEnabled.get()) {
            clickListener?.let {
                it()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlueButtonModel) return false

        if (text != other.text) return false
        if (paddingLeftRight != other.paddingLeftRight) return false
        if (isEnabled != other.isEnabled) return false
        if (isVisible != other.isVisible) return false
        if (clickListener != other.clickListener) return false

        return true
    }

    override fun hashCode(): Int {
        var h = text.hashCode()
        h = 31 * h + (paddingLeftRight.hashCode())
        h = 31 * h + (isEnabled.hashCode())
        h = 31 * h + (isVisible.hashCode())
        // A null listener adds 0 to the hash.
        h = 31 * h + (clickListener?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String {
        return "BlueButtonModel(text=$text, paddingLeftRight=$paddingLeftRight, isEnabled=$isEnabled, isVisible=$isVisible, clickListener=$clickListener)"
    }
}
