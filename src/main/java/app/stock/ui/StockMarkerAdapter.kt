/*
 * Shows store stock markers in a list; each row is bound by StockMarkerViewHolder and reports
 * clicks through the callback given to the adapter.
 */
package app.stock.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.product.model2.StoreStockMarker
import app.ui.binding2.ProductItemBinding

class StockMarkerAdapter(private val onStoreClick: (StoreStockMarker) -> Unit) :
    ListAdapter<StoreStockMarker, StockMarkerViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: StockMarkerViewHolder, position: Int) =
        holder.bind(getItem(position), onStoreClick)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockMarkerViewHolder =
        StockMarkerViewHolder(ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The new list is diffed against the current one before rows are updated.
     */
    fun submitStoreMarkers(storeMarkers: List<StoreStockMarker>) = submitList(storeMarkers)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<StoreStockMarker>() {
            // Identity is full equality, so any changed field makes a marker a different item,
            // shown as a removal and an insertion.
            override fun areItemsTheSame(oldItem: StoreStockMarker, newItem: StoreStockMarker): Boolean =
                oldItem == newItem

            // Contents are compared by hash code only.
            override fun areContentsTheSame(oldItem: StoreStockMarker, newItem: StoreStockMarker): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }
    }
}
