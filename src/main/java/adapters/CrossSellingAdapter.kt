/*
 * Shows ProductRecommendation items in a RecyclerView. ListAdapter diffs each submitted list
 * through DiffCallback, onCreateViewHolder inflates one ProductRecommendationBinding per row, and
 * onBindViewHolder hands the row's item to ViewHolder.bind. bind fills the data-binding variable
 * and draws the price and add-to-cart button with Compose inside the binding's ComposeView. It
 * then wires the card and the button to the constructor's callbacks, so the adapter keeps nothing
 * between binds but the submitted list and those callbacks.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adtag.AddToCartButton
import com.velvevex.mobile.model.local.ProductRecommendation
import pricelabel.PriceAlignment
import pricelabel.PriceLabel
import ui.binding.ProductRecommendationBinding

/**
 * The cross-selling dialog's cards: the recommendation card with its price and add-to-cart
 * button. A tap on the card opens the product, the button adds it.
 */
class CrossSellingAdapter(
    private val onRecommendationClick: (ProductRecommendation) -> Unit,
    private val onRecommendationAdd: (ProductRecommendation) -> Unit,
    private val onRecommendationQuantityChanged: (ProductRecommendation) -> Unit,
) : ListAdapter<ProductRecommendation, CrossSellingAdapter.ViewHolder>(DiffCallback) {

    /**
     * attachToParent is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ProductRecommendationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: ProductRecommendationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(recommendation: ProductRecommendation) {
            binding.setRecommendation(recommendation)
            // The composition is disposed when the row leaves the window or is released from the
            // recycled pool, not each time the holder is rebound.
            binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            binding.composeView.setContent {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the price the width the button leaves, which pushes the
                    // button to the row's end.
                    PriceLabel(modifier = Modifier.weight(1.0F), priceModel = recommendation.priceModel, withStrike = false, position = PriceAlignment.LEFT)
                    AddToCartButton(recommendation.addToCartSupport) { onRecommendationAdd(recommendation) }
                }
            }
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show the previous item.
            binding.executePendingBindings()
            binding.cardView.setOnClickListener { onRecommendationClick(recommendation) }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<ProductRecommendation>() {
        /**
         * The same productId counts as the same row, so a changed price updates that row instead
         * of removing one row and inserting another.
         */
        override fun areItemsTheSame(oldItem: ProductRecommendation, newItem: ProductRecommendation) = oldItem.productId == newItem.productId

        /**
         * Uses ProductRecommendation's equals; any differing field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: ProductRecommendation, newItem: ProductRecommendation) = oldItem == newItem
    }
}
