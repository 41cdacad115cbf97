/*
 * A FrameLayout with a black background whose onTouchEvent always returns true, so touches its
 * children leave unhandled stop here instead of reaching views below.
 */
package app.ui.blocker

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class BlockingFrameLayout(ctx: Context) : FrameLayout(ctx) {
    init {
        setBackgroundColor(ctx.resources.getColor(android.R.color.black, ctx.theme))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(evt: MotionEvent): Boolean = true
}
