/*
 * Shows one LastSeenProductModel in a data-bound product card and sends taps on the card, or on
 * its shopping-list icon, to the matching callback passed to the constructor.
 */
package app.product.adapter

import androidx.recyclerview.widget.RecyclerView
import app.lastseen2.LastSeenProductModel
import app.ui.productcard.ProductCardBinding

class ProductViewHolder(
    private val binding: ProductCardBinding,
    private val onClick: (lastSeenProductModel: LastSeenProductModel) -> Unit,
    private val onAddToShoppingList: (lastSeenProductModel: LastSeenProductModel) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(lastSeenProductModel: LastSeenProductModel) {
        binding.lastSeenProductModel = lastSeenProductModel
        // Runs pending bindings at once, so a recycled holder shows the new model straight away
        // instead of the old one until the next frame.
        binding.executePendingBindings()
        // Each listener captures the model passed to this bind call, so rebinding a recycled
        // holder replaces the earlier listeners and targets.
        binding.root.setOnClickListener { onClick(lastSeenProductModel) }
        binding.ivAddToShoppingList.setOnClickListener { onAddToShoppingList(lastSeenProductModel) }
    }
}
