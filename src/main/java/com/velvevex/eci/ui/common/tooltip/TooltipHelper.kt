package com.velvevex.eci.ui.common.tooltip

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import it.sephiroth.android.library.tooltip.Tooltip
import java.util.WeakHashMap

/**
 * Shows a text tooltip next to a view, one at a time for each view.
 */
object TooltipHelper {

    private const val PADDING_PX = 24
    private const val BACKGROUND_COLOR = 0xFF353535.toInt()
    private const val TEXT_COLOR = 0xFFFFFFFF.toInt()

    private val tooltips = WeakHashMap<View, PopupWindow>()

    /**
     * Shows the text on the given side of the view, replacing a tooltip the view already has.
     * With dismissOnTouch a touch anywhere closes it; onDismiss is told when it closes.
     */
    @JvmStatic
    fun showTooltip(
        view: View,
        text: String,
        gravity: Tooltip.Gravity,
        dismissOnTouch: Boolean,
        focusable: Boolean,
        onDismiss: (() -> Unit)?
    ) {
        hideTooltip(view)
        val content = TextView(view.context).apply {
            this.text = text
            setTextColor(TEXT_COLOR)
            setBackgroundColor(BACKGROUND_COLOR)
            setPadding(PADDING_PX, PADDING_PX, PADDING_PX, PADDING_PX)
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable).apply {
            isOutsideTouchable = dismissOnTouch
            isTouchable = dismissOnTouch
            if (dismissOnTouch) content.setOnClickListener { dismiss() }
            setOnDismissListener {
                tooltips.remove(view)
                onDismiss?.invoke()
            }
        }
        // A view not attached to a window has no place to show a tooltip.
        if (view.windowToken == null) return
        tooltips[view] = popup
        val yOffset = when (gravity) {
            Tooltip.Gravity.TOP -> -(view.height + content.measuredHeight)
            else -> 0
        }
        popup.showAsDropDown(view, (view.width - content.measuredWidth) / 2, yOffset)
    }

    /**
     * Closes the view's tooltip, if it has one.
     */
    @JvmStatic
    fun hideTooltip(view: View) {
        tooltips.remove(view)?.dismiss()
    }
}
