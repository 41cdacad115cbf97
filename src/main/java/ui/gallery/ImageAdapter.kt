/*
 * Shows GoToCheckoutProduct items in a RecyclerView through a ListAdapter, which diffs each
 * submitted list with GoToCheckoutProductDiffCallback. Each row is a ProductViewHolder built from
 * the checkout-product item binding and given the click callback.
 */
package ui.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.checkout3.GoToCheckoutProduct
import checkoutbinding.ItemGoToCheckoutProductBinding as ImageItemBinding
import app.ui.product.ProductViewHolder

class ImageAdapter(
    private val onImageClick: ((GoToCheckoutProduct) -> Unit),
) :
    ListAdapter<GoToCheckoutProduct, ProductViewHolder>(GoToCheckoutProductDiffCallback.create()) {

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(
            binding = ImageItemBinding.inflate(
                LayoutInflater.from(parent.context)
            ),
            onProductClick = onImageClick,
        )
    }
}
