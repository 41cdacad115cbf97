/*
 * getItemOffsets reserves one pixel below each row except the last, and onDraw paints a light grey
 * rectangle into that gap, behind the rows.
 */
package app.stock.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Separates the rows of the stock map's store list: a thin line under every row but the last.
 */
class StoresItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers views that have no adapter position. With 5 items, rows 0 to 3 get
        // the gap and row 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = 1
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(index)
            canvas.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(), (parent.width - parent.paddingRight).toFloat(), child.bottom + 1f, paint)
        }
    }
}
