/*
 * Sets dp-based spacing around RecyclerView items, wider on tablets. Position 0 gets its own
 * insets, and later items swap their wide side by parity: odd positions take the wide margin on
 * the left, even positions on the right.
 */
package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.dpToPxRounded

class SpacingItemDecoration(private val isTablet: Boolean) : RecyclerView.ItemDecoration() {
    private val smallSpacing = 4.dpToPxRounded()
    private val mediumSpacing = 8.dpToPxRounded()
    private val largeSpacing = 16.dpToPxRounded()
    private val extraLargeSpacing = 32.dpToPxRounded()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // This can be NO_POSITION (-1) for a view being removed. Since -1 % 2 is -1, such a view
        // counts as odd.
        val itemPosition = parent.getChildAdapterPosition(view)

        // The first item gets a larger top inset. On a phone that is 16dp at the top and sides and
        // 4dp at the bottom.
        if (itemPosition == 0) {
            if (isTablet) {
                outRect.set(extraLargeSpacing, largeSpacing, extraLargeSpacing, mediumSpacing)
            } else {
                outRect.set(largeSpacing, largeSpacing, largeSpacing, smallSpacing)
            }
        } else {
            // For example, on a phone position 3 gets 16dp left and 4dp right, while position 4
            // gets 4dp left and 16dp right. Top and bottom stay at 4dp.
            val isOddPosition = itemPosition % 2 != 0

            if (isTablet) {
                outRect.set(
                    if (isOddPosition) extraLargeSpacing else mediumSpacing,
                    mediumSpacing,
                    if (isOddPosition) mediumSpacing else extraLargeSpacing,
                    mediumSpacing,
                )
            } else {
                outRect.set(
                    if (isOddPosition) largeSpacing else smallSpacing,
                    smallSpacing,
                    if (isOddPosition) smallSpacing else largeSpacing,
                    smallSpacing,
                )
            }
        }
    }
}
