package ui.gallery

import androidx.recyclerview.widget.DiffUtil
import app.checkout3.GoToCheckoutProduct

/**
 * Diffs the go-to-checkout dialog's product images: the same productId is the same row, and a
 * row rebinds when any field changed.
 */
object GoToCheckoutProductDiffCallback {
    private val diffCallback = object : DiffUtil.ItemCallback<GoToCheckoutProduct>() {
        override fun areItemsTheSame(oldItem: GoToCheckoutProduct, newItem: GoToCheckoutProduct): Boolean =
            oldItem.productId == newItem.productId

        override fun areContentsTheSame(oldItem: GoToCheckoutProduct, newItem: GoToCheckoutProduct): Boolean =
            oldItem == newItem
    }

    fun create(): DiffUtil.ItemCallback<GoToCheckoutProduct> = diffCallback
}
