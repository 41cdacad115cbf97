/*
 * Paints a solid highlight rectangle behind each text line, widened by 8 dp on both sides, before
 * the text itself is drawn; with no layout yet, it draws normally.
 */
package com.velvevex.mobile.cake.textview

import design.AppResources
import helpers.dpToPxRounded
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class HighlightTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    override fun draw(canvas: Canvas) {
        val layout: Layout? = layout
        if (layout == null) {
            super.draw(canvas)
            return
        }

        val va = layout.spacingAdd.toInt() // vertical adjustment
        val ha = dpToPxRounded(8) // horizontal adjustment

        val count = layout.lineCount
        val r = Rect()
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, AppResources.highlightColor)

        for (i in 0 until count) {
            r.top = layout.getLineTop(i)
            r.left = layout.getLineLeft(i).toInt() - ha
            r.right = layout.getLineRight(i).toInt() + ha
            // Trimming the extra line spacing from every line but the last leaves a gap between
            // consecutive highlight bars.
            r.bottom = layout.getLineBottom(i) - (if (i + 1 == count) 0 else va)
            canvas.drawRect(r, paint)
        }
        // Drawing the text after the rectangles keeps it on top of the highlight.
        super.draw(canvas)
    }
}
