/*
 * Binds one store stock marker to a row, showing its signet and store and reporting row taps.
 */
package app.stock.ui

import androidx.recyclerview.widget.RecyclerView
import app.product.model2.StoreStockMarker
import app.ui.binding2.ProductItemBinding

class StockMarkerViewHolder(private val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(storeStockMarker: StoreStockMarker, onStoreClick: (StoreStockMarker) -> Unit) {
        binding.setSignetInfo(storeStockMarker.signet)
        binding.setProductItem(storeStockMarker.store)
        // The listener captures this marker, so rebinding replaces it.
        binding.root.setOnClickListener { onStoreClick(storeStockMarker) }
    }
}
