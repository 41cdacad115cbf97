/*
 * Gives a list adapter the rules for matching old and new search result rows, so that only changed
 * rows are redrawn.
 */
package app.search2

import androidx.recyclerview.widget.DiffUtil
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel.SearchResultProductModel

/** Compares search result rows: products by product id, other rows by type; contents by equality. */
object SearchResultDiffCallback {
    fun create() = object : DiffUtil.ItemCallback<SearchResultModel>() {
        // A mixed pair, or two rows that are not products, falls back to viewType, so any two rows
        // of one non-product type count as the same item.
        override fun areItemsTheSame(oldItem: SearchResultModel, newItem: SearchResultModel) =
            if (oldItem is SearchResultProductModel && newItem is SearchResultProductModel) {
                oldItem.productId == newItem.productId
            } else {
                oldItem.viewType == newItem.viewType
            }

        override fun areContentsTheSame(oldItem: SearchResultModel, newItem: SearchResultModel) = oldItem == newItem
    }
}
