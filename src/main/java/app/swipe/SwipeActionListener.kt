/*
 * Receives row swipes, each live move of a drag, and the final drop.
 */
package app.swipe

import androidx.recyclerview.widget.RecyclerView

interface SwipeActionListener {
    fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int)

    fun onItemDropped(fromPosition: Int, toPosition: Int)

    fun onItemMoved(fromPosition: Int, toPosition: Int)
}
