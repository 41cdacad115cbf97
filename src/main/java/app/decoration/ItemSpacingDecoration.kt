package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.dpToPxRounded

/**
 * Insets every row of a list by 8 dp on the left, right and bottom; only the first row also gets
 * the top inset, so neighbouring rows are one gap apart.
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    private val spacing: Int = 8.dpToPxRounded()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(spacing, if (position == 0) spacing else 0, spacing, spacing)
    }
}
