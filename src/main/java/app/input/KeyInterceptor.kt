/*
 * Declares a preview callback and an event callback for key events.
 */
package app.input

import events.InputEventSource
import android.view.KeyEvent

interface KeyInterceptor : InputEventSource {
    fun onKeyPreview(event: KeyEvent): Boolean
    fun onKeyEvent(event: KeyEvent): Boolean
}
