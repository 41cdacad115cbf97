/*
 * Extends ItemTouchHelper's SimpleCallback so only rows of one exact ViewHolder class can be
 * swiped or dragged, and forwards gestures to a SwipeActionListener. onMove reports every step and
 * records the drag's first source and latest target. clearView then reports one drop if the row
 * ended elsewhere and resets both positions. During a swipe, onChildDraw paints a direction icon
 * and fades the row with distance.
 */
package app.swipe

import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.device.toBitmap
import app.ui.helpers.dpToPxRounded
import kotlin.math.abs
import resources.Drawables

class SwipeCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val listener: SwipeActionListener,
    private val swipeableViewHolderClass: Class<out RecyclerView.ViewHolder>
) :
    SimpleCallback(dragDirs, swipeDirs) {

    private var swipeEnabled = true
    private var fromPosition = RecyclerView.NO_POSITION
    private var toPosition = RecyclerView.NO_POSITION

    override fun onSwiped(viewHolder: ViewHolder, swipeDir: Int) {
        listener.onItemSwiped(viewHolder, swipeDir)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        // Exact class match: subclasses get 0 flags, as do all rows while swipe is disabled.
        return if (swipeEnabled && viewHolder.javaClass == swipeableViewHolderClass) {
            super.getMovementFlags(recyclerView, viewHolder)
        } else {
            0
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }


    fun setSwipeEnabled(enable: Boolean) {
        swipeEnabled = enable
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A drag that returns the row to its starting slot causes no drop call.
        if (fromPosition != RecyclerView.NO_POSITION && (toPosition != RecyclerView.NO_POSITION && fromPosition != toPosition)) {
            listener.onItemDropped(fromPosition, toPosition)
        }
        toPosition = RecyclerView.NO_POSITION
        fromPosition = RecyclerView.NO_POSITION
    }


    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // 1 is ItemTouchHelper.ACTION_STATE_SWIPE; drag frames get only the default drawing.
        if (actionState == 1) {
            val view = viewHolder.itemView
            if (isCurrentlyActive) {

                val iconSize = 61.dpToPxRounded()
                val swipingLeft = dX < 0

                // Swiping left shows iconRight and swiping right shows iconLeft.
                val id: Int = if (swipingLeft) {
                    Drawables.iconRight
                } else {
                    Drawables.iconLeft
                }
                val drawable =
                    ResourcesCompat.getDrawable(recyclerView.resources, id, null)
                        ?: return
                val iconDrawable = drawable.toBitmap() ?: return

                // The icon ends 61 dp before the row's right edge or starts 61 dp from the left,
                // centred vertically.
                val left = if (swipingLeft) {
                    view.right.toFloat() - iconSize - iconDrawable.width
                } else {
                    iconSize.toFloat()
                }
                val top = view.top

                canvas.drawBitmap(
                    iconDrawable,
                    left,
                    top + (view.bottom.toFloat() - view.top - iconDrawable.height) / 2,
                    null
                )
                // Alpha falls linearly with swipe distance: on a 1000 px row, dX = -250 gives
                // 0.75.
                view.alpha = 1.0f - abs(dX) / view.width.toFloat()
            } else {
                view.alpha = 1.0f

            }
            view.translationX = dX
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: ViewHolder,
        target: ViewHolder
    ): Boolean {
        val sourcePosition = source.adapterPosition
        val targetPosition = target.adapterPosition
        // Only the first move sets fromPosition, so moving 2→3→4 drops as (2, 4).
        if (fromPosition == RecyclerView.NO_POSITION) {
            fromPosition = sourcePosition
        }
        toPosition = targetPosition
        listener.onItemMoved(sourcePosition, targetPosition)
        return true
    }
}
