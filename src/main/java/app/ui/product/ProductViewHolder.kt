/*
 * A RecyclerView row that shows a GoToCheckoutProduct through data binding and reports taps on the
 * whole row.
 */
package app.ui.product

import androidx.recyclerview.widget.RecyclerView
import app.checkout3.GoToCheckoutProduct
import checkoutbinding.ItemGoToCheckoutProductBinding as ImageItemBinding

class ProductViewHolder(
    private val binding: ImageItemBinding,
    private val onProductClick: (GoToCheckoutProduct) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GoToCheckoutProduct) {
        binding.model = item
        // The listener is set again on each bind so a recycled view reports its current item.
        binding.root.setOnClickListener {
            onProductClick(item)
        }
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the old item.
        binding.executePendingBindings()
    }
}
