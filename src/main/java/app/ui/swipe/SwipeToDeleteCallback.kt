/*
 * Lets users swipe flyer rows to the left and reports the swiped adapter position through
 * onDeleted; no drag directions are set. getMovementFlags allows swiping per holder only when
 * swipeEnabled is on, the holder class matches exactly and isSwipeable accepts the position.
 * onChildDraw draws the delete icon and fades the row while the finger is down. onMove records the
 * first source and latest target of a move, and clearView resets both.
 */
package app.ui.swipe

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.dpToPxRounded
import ui.viewholder.FlyerViewHolder
import kotlin.math.abs

class SwipeToDeleteCallback(
    private val deleteIcon: Bitmap?,
    private val onDeleted: (deletedPosition: Int) -> Unit,
    private val isSwipeable: (position: Int) -> Boolean
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private var swipeEnabled = true
    /**
     * Stays NO_POSITION until the first onMove of a sequence.
     */
    private var fromPosition = RecyclerView.NO_POSITION
    private var toPosition = RecyclerView.NO_POSITION

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
        onDeleted(viewHolder.adapterPosition)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only enabled, swipeable items of exactly this holder type get flags
        return if (swipeEnabled && viewHolder.javaClass == FlyerViewHolder::class.java && isSwipeable(viewHolder.adapterPosition)) {
            super.getMovementFlags(recyclerView, viewHolder)
        } else {
            0
        }
    }

    /**
     * This is read for each holder in getMovementFlags. Nothing is redrawn when it changes.
     */
    fun setSwipeEnabled(enable: Boolean) {
        swipeEnabled = enable
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Resets both positions so the next sequence in onMove records its own first source.
        toPosition = RecyclerView.NO_POSITION
        fromPosition = toPosition
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // The icon, fade and translation apply only while swiping. Other states stop after
        // super.onChildDraw.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return
        val itemView: View = viewHolder.itemView
        if (isCurrentlyActive) {
            // Icon sits 36dp from the swiped edge, vertically centred
            val yPos = 36.dpToPxRounded()
            val viewHeight = itemView.bottom - itemView.top
            // For a left swipe the icon's right edge sits one margin in from the row's right;
            // right 1080, margin 108 and icon width 48 give x 924.
            val xPos = if (dX < 0) {
                (itemView.right - yPos - (deleteIcon?.width?.toFloat() ?: 0f))
            } else {
                yPos.toFloat()
            }
            deleteIcon?.let {
                // The icon top is the row top plus half of the row height left over after the
                // icon.
                canvas.drawBitmap(
                    it,
                    xPos,
                    itemView.top + (viewHeight - (deleteIcon?.height?.toFloat() ?: 0f)) / 2,
                    null
                )
            }
            // Alpha falls linearly with swipe distance: a 270px swipe on a 1080px row gives 0.75.
            itemView.alpha = 1 - abs(dX) / itemView.width
        } else {
            // A released row, while it settles, is drawn fully opaque.
            itemView.alpha = 1.0f
        }
        // Applied in both branches, so the row always follows dX during a swipe.
        itemView.translationX = dX
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val sourcePosition = source.adapterPosition
        val targetPosition = target.adapterPosition
        // Only the first source of a move sequence is kept, while toPosition tracks the latest
        // target.
        if (fromPosition == RecyclerView.NO_POSITION) fromPosition = sourcePosition

        toPosition = targetPosition

        // Every move is reported as accepted; no adapter change happens here.
        return true
    }
}
