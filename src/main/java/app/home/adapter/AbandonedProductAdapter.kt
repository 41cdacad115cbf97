/*
 * Shows abandoned products in a RecyclerView through ListAdapter. Submitted lists are diffed with
 * AbandonedProductDiff's callback, so rows are matched by product id and only changed rows are
 * rebound.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.image.ImageLoader
import app.resources.R
import app.start.viewholder.AbandonerProductViewHolder
import com.velvevex.mobile.model.local.AbandonerProduct

/**
 * Rows use the last-seen product layout and the abandoner view holder, and clicks report the product's id.
 */
class AbandonedProductAdapter(private val imageLoader: ImageLoader, private val onImageClick: ((productId: Long) -> Unit)) :
    ListAdapter<AbandonerProduct, AbandonerProductViewHolder>(AbandonedProductDiff.getDiffCallback()) {
    /**
     * Every holder gets the item at its current position and the same click callback, so a
     * recycled holder is refreshed with new data.
     */
    override fun onBindViewHolder(holder: AbandonerProductViewHolder, position: Int) {
        holder.bind(getItem(position), onImageClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbandonerProductViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches each row view itself.
        val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.last_seen_product_item, parent, false)
        return AbandonerProductViewHolder(viewHolder, imageLoader)
    }

    /**
     * ListAdapter diffs this list against the current one off the main thread and then applies the
     * changes.
     */
    fun setItems(list: List<AbandonerProduct>) {
        submitList(list)
    }
}
