/*
 * Shows the recently viewed products as a horizontal row inside one start-screen list item, with a
 * header that opens the full list. The constructor sets up the row's layout manager, spacing
 * decoration and adapter once. After that, bind pushes the slider model into the data binding and
 * hands its products to the same adapter.
 */
package app.start.viewholder

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LastSeenSliderBinding
import app.device.getDimensionOrZero
import app.lastseen2.LastSeenProductModel
import app.products.adapter.ProductListAdapter
import app.resources.DimenRes
import helpers.dpToPxRounded
import com.velvevex.eci.service.viewstatemodel.start.StartLastSeenProductSliderModel

class LastSeenProductSliderViewHolder(
    private val binding: LastSeenSliderBinding,
    onClick: (LastSeenProductModel) -> Unit,
    onAddToShoppingList: (LastSeenProductModel) -> Unit,
    onShowAllLastSeenProducts: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One adapter per holder, reused across binds, so item clicks and add-to-list clicks always
     * reach the callbacks given at construction.
     */
    private val adapter = ProductListAdapter(onClick, onAddToShoppingList)

    init {
        val context = binding.root.context
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.productList.apply {
            this.layoutManager = layoutManager
            // Turns off nested scrolling so the horizontal row doesn't take part in the outer
            // list's nested scrolling.
            setNestedScrollingEnabled(false)
            addItemDecoration(LastSeenItemDecoration(context))
            adapter = this@LastSeenProductSliderViewHolder.adapter
        }
        binding.headerLayout.apply {
            setOnClickListener {
                onShowAllLastSeenProducts()
            }
        }
    }

    /**
     * An inner class, so getItemOffsets can read the holder's adapter to find the last item.
     */
    inner class LastSeenItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private var topOffset: Int = 0
        private val bottomOffset: Int = dpToPxRounded(10)
        private val startEdgeSpacing: Int = context.getDimensionOrZero(DimenRes.startSpacing).toInt()
        private val innerSpacing: Int = dpToPxRounded(8)
        private val endEdgeSpacing: Int = dpToPxRounded(102)

        /**
         * Each neighbour gives half of innerSpacing, so two items end up innerSpacing apart.
         * Integer division drops a pixel when the value is odd, for example 21 gives 10 + 10.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            val isFirstItem = position == 0
            val isLastItem = adapter.itemCount - 1 == position
            outRect.apply {
                top = topOffset
                bottom = bottomOffset
                left = if (isFirstItem) startEdgeSpacing else innerSpacing / 2
                // With three items, position 2 gets the wide endEdgeSpacing on its right.
                // Positions 0 and 1 get innerSpacing / 2.
                right = if (isLastItem) endEdgeSpacing else innerSpacing / 2
            }
        }
    }

    fun bind(lastSeenProductSliderModel: StartLastSeenProductSliderModel) {
        binding.run {
            setModel(lastSeenProductSliderModel)
            executePendingBindings()
        }
        // The binding is executed first, so the header shows the new model before the products
        // reach the adapter.
        adapter.submitProducts(lastSeenProductSliderModel.lastSeenProducts)
    }
}
