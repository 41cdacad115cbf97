/*
 * Supplies one shared DiffUtil callback: products with the same productId count as the same row,
 * which is redrawn when they differ.
 */
package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.velvevex.mobile.model.local.AbandonerProduct

object AbandonedProductDiff {
    private val diffCallback = object : DiffUtil.ItemCallback<AbandonerProduct>() {
        override fun areItemsTheSame(oldItem: AbandonerProduct, newItem: AbandonerProduct): Boolean {
            return oldItem.productId == newItem.productId
        }

        override fun areContentsTheSame(oldItem: AbandonerProduct, newItem: AbandonerProduct): Boolean {
            // Uses AbandonerProduct's equals, so any field it compares triggers a rebind.
            return oldItem == newItem
        }
    }

    fun getDiffCallback(): DiffUtil.ItemCallback<AbandonerProduct> {
        return diffCallback
    }
}
