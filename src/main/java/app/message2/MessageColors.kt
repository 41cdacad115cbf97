/*
 * Maps each MessageType to resource colors for the floating message. getTextColor has a color for
 * all five types, while getBackgroundColor gives ERROR, WARNING and SUCCESS a color and leaves
 * INFO and HINT transparent.
 */
package app.message2

import android.content.Context
import android.graphics.Color
import app.ui.resources.AppResources

fun MessageType.getBackgroundColor(context: Context) : Int {
    return when(this) {
        MessageType.ERROR -> context.resources.getColor(AppResources.errorBackground)
        MessageType.WARNING -> context.resources.getColor(AppResources.warningBackground)
        MessageType.SUCCESS -> context.resources.getColor(AppResources.successBackground)
        else -> Color.TRANSPARENT
    }
}

fun MessageType.getTextColor(context: Context): Int {
    return when (this) {
        MessageType.ERROR -> context.resources.getColor(AppResources.errorText)
        MessageType.WARNING -> context.resources.getColor(AppResources.warningText)
        MessageType.INFO -> context.resources.getColor(AppResources.infoText)
        MessageType.SUCCESS -> context.resources.getColor(AppResources.successText)
        MessageType.HINT -> context.resources.getColor(AppResources.hintText)
    }
}
