package app.home.recommendation

import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.W1_2
import androidx.recyclerview.widget.RecyclerView
import app.adtag.AddToCartButton
import app.csrf.webview.ContentWidthCalculator
import app.databinding.ProductRecommendationBinding
import app.databinding.ProductRecommendationBinding2
import app.ui.helpers.dpToPxRounded
import com.velvevex.mobile.model.local.ProductRecommendation
import pricelabel.PriceAlignment
import pricelabel.PriceLabel
import product.recommendation.ProductRecommendationListener

/**
 * Both layouts share these spacings, converted once per holder and stored as Float for the binding
 * setters.
 */
sealed class RecommendationViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    protected val largeSpacing = dpToPxRounded(16).toFloat()
    protected val mediumSpacing = dpToPxRounded(8).toFloat()
    protected val smallSpacing = dpToPxRounded(2).toFloat()

    abstract fun bind(productRecommendation: ProductRecommendation, clickListener: ProductRecommendationListener)

    class RecommendationViewHolderV1(private val binding: ProductRecommendationBinding, private val requireExpandedHeight: Boolean) : RecommendationViewHolder(binding.root) {
        override fun bind(productRecommendation: ProductRecommendation, clickListener: ProductRecommendationListener) {
            binding.setRecommendation(productRecommendation)
            // This layout gets the flag as it is; the second layout turns it into a spacing value
            // instead.
            binding.setOnShoppingList(requireExpandedHeight)
            binding.setRating(smallSpacing)
            binding.composeView.setViewCompositionStrategy(W1_2.b_2.b)
            // setContent runs on every bind and replaces the earlier composition, so a recycled
            // holder shows the current recommendation.
            binding.composeView.setContent {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) lets the price take the row's remaining width and pushes the cart
                    // button to the end.
                    PriceLabel(modifier = Modifier.weight(1.0F), priceModel = productRecommendation.priceModel, isStriked = false, priceAlignment = PriceAlignment.LEFT)
                    productRecommendation.addToCartSupport.AddToCartButton { clickListener.onAddToCartClick(productRecommendation, o()) }
                }
            }
            binding.s()
            // Listeners are set again on each bind so that a recycled view reports the item it now
            // shows.
            binding.cardView.setOnClickListener { clickListener.onProductClick(productRecommendation, o()) }

            binding.imageView.setOnClickListener { clickListener.onFavoriteClick(productRecommendation) }
        }
    }

    class RecommendationViewHolderV2(private val binding: ProductRecommendationBinding2, private val requireExpandedHeight: Boolean) : RecommendationViewHolder(binding.root) {

        override fun bind(productRecommendation: ProductRecommendation, clickListener: ProductRecommendationListener) {
            binding.setProductRecommendation(productRecommendation)
            // Expanded height gets the 16 dp spacing, otherwise the 8 dp spacing.
            binding.setRatio(if (requireExpandedHeight) largeSpacing else mediumSpacing)
            binding.setRating(smallSpacing)
            binding.composeTop.setViewCompositionStrategy(W1_2.b_2.b)
            binding.composeTop.setContent {
                productRecommendation.addToCartSupport.AddToCartButton { clickListener.onAddToCartClick(productRecommendation, o()) }
            }

            binding.s()
            binding.root.setOnClickListener { clickListener.onProductClick(productRecommendation, o()) }
            binding.imageLeft.setOnClickListener { clickListener.onFavoriteClick(productRecommendation) }
            // Bottom price content is only set when the recommendation shows a price.
            if (productRecommendation.isPriceVisible) {
                binding.composeBottom.setViewCompositionStrategy(W1_2.d_2.b)
                binding.composeBottom.setContent {
                    PriceLabel(priceModel = productRecommendation.priceModel, isStriked = false, priceAlignment = PriceAlignment.LEFT)
                }
            }

            // Card width comes from ContentWidthCalculator for the current context, not from the
            // layout.
            val params = binding.cardView.layoutParams
            val context = binding.root.context
            params.width = ContentWidthCalculator.getContentWidthPx(context)
        }
    }
}
