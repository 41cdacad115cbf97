/*
 * bind fills a reused card with one recommendation and sends a click on the card to the caller
 * with that recommendation.
 */
package app.ui.recommendation.holder

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.velvevex.mobile.model.local.ProductRecommendation
import pricelabel.PriceAlignment
import pricelabel.PriceLabel
import ui.binding.ProductRecommendationBinding

/** One card of the recommendation dialog: the binding shows image, title and rating, the Compose view the price. */
class ProductRecommendationViewHolder(
    private val binding: ProductRecommendationBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(recommendation: ProductRecommendation, clickListener: (ProductRecommendation) -> Unit) {
        binding.setRecommendation(recommendation)
        // Disposing the composition on detach or on release from the pool keeps it from outliving
        // the recycled view.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        binding.composeView.setContent {
            PriceLabel(priceModel = recommendation.priceModel, withStrike = false, position = PriceAlignment.LEFT)
        }
        // Applies the new data now rather than on the next frame, so a reused card doesn't briefly
        // show the previous item.
        binding.executePendingBindings()
        binding.cardView.setOnClickListener { clickListener(recommendation) }
    }
}
