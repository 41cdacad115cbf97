/*
 * Draws a divider drawable below visible RecyclerView rows, inset on both sides by one dimension
 * resource. A row gets a divider when its adapter view type is 2 or when ignoreViewType is set.
 * The last visible child is skipped unless drawLastLine is true.
 */
package app.decoration

import app.resources.DimenRes
import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class InsetDividerDecoration(
    context: Context,
    @DrawableRes separatorResId: Int,
    private val drawLastLine: Boolean = false,
    private val ignoreViewType: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, separatorResId)
    private val insetStart = context.resources.getDimension(DimenRes.insetPadding).toInt()
    private val insetEnd = insetStart

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Int = parent.paddingLeft + insetStart
        val right: Int = parent.width - parent.paddingRight - insetEnd
        // This counts laid-out children, not adapter items, so 5 visible children draw at most 4
        // dividers when drawLastLine is false.
        val childCount = if (drawLastLine) parent.childCount else parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val itemViewType = parent.adapter?.getItemViewType(parent.getChildAdapterPosition(child))
            if (itemViewType == 2 || ignoreViewType) {
                val params = child.layoutParams as ViewGroup.MarginLayoutParams
                val top = child.bottom + params.bottomMargin
                // A null drawable gives zero height, and then nothing is drawn.
                val bottom = top + (divider?.intrinsicHeight ?: 0)
                divider?.let {
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                }
            }
        }
    }
}
