/*
 * Declares paired key-down and key-up callbacks that each return a Boolean.
 */
package app.input

import events.InputEventSource
import android.view.KeyEvent

/**
 * Handler for key events.
 */
interface KeyHandler : InputEventSource {
    fun handleKeyDown(event: KeyEvent): Boolean

    fun handleKeyUp(event: KeyEvent): Boolean
}
