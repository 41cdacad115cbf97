/*
 * Binds one product recommendation card in a RecyclerView, with two layouts that share a sealed
 * base and one bind(item, listener) entry point. Each variant pushes the item into its data
 * binding and draws the add-to-cart button, plus the price where shown, in Compose views. It then
 * flushes the bindings and wires click handlers that report back to the listener.
 * requireExpandedHeight picks a value that differs per variant.
 */
package app.home.recommendation

import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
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

sealed class RecommendationViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    /**
     * These are pixel values of 16, 8 and 2 dp, computed once per holder and passed as floats into
     * the binding variables.
     */
    protected val largeSpacing = 16.dpToPxRounded().toFloat()
    protected val mediumSpacing = 8.dpToPxRounded().toFloat()
    protected val smallSpacing = 2.dpToPxRounded().toFloat()

    abstract fun bind(productRecommendation: ProductRecommendation, clickListener: ProductRecommendationListener)

    class RecommendationViewHolderV1(private val binding: ProductRecommendationBinding, private val requireExpandedHeight: Boolean) : RecommendationViewHolder(binding.root) {
        override fun bind(productRecommendation: ProductRecommendation, clickListener: ProductRecommendationListener) {
            binding.setRecommendation(productRecommendation)
            binding.setOnShoppingList(requireExpandedHeight)
            binding.setRating(smallSpacing)
            // Lets the composition survive while the view sits in the recycler pool, so each
            // bind's setContent call swaps in content for the new item.
            binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            binding.composeView.setContent {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    PriceLabel(modifier = Modifier.weight(1.0F), priceModel = productRecommendation.priceModel, withStrike = false, position = PriceAlignment.LEFT)
                    // bindingAdapterPosition is read when the button is tapped, not at bind time,
                    // so the reported position follows later moves. It can be
                    // RecyclerView.NO_POSITION once the holder is unbound.
                    AddToCartButton(productRecommendation.addToCartSupport) { clickListener.onAddToCart(productRecommendation, bindingAdapterPosition) }
                }
            }
            // Applies the binding variables immediately instead of on the next frame, so a
            // recycled card never briefly shows the previous item.
            binding.executePendingBindings()
            binding.cardView.setOnClickListener { clickListener.onProductClick(productRecommendation, bindingAdapterPosition) }

            binding.imageView.setOnClickListener { clickListener.onFavoriteClick(productRecommendation) }
        }
    }

    class RecommendationViewHolderV2(private val binding: ProductRecommendationBinding2, private val requireExpandedHeight: Boolean) : RecommendationViewHolder(binding.root) {

        override fun bind(productRecommendation: ProductRecommendation, clickListener: ProductRecommendationListener) {
            binding.setProductRecommendation(productRecommendation)
            // Example: when requireExpandedHeight is true, the ratio variable gets the 16 dp value
            // in pixels; otherwise it gets the 8 dp value.
            binding.setRatio(if (requireExpandedHeight) largeSpacing else mediumSpacing)
            binding.setRating(smallSpacing)
            binding.composeTop.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            binding.composeTop.setContent {
                AddToCartButton(productRecommendation.addToCartSupport) { clickListener.onAddToCart(productRecommendation, bindingAdapterPosition) }
            }

            binding.executePendingBindings()
            binding.root.setOnClickListener { clickListener.onProductClick(productRecommendation, bindingAdapterPosition) }
            binding.imageLeft.setOnClickListener { clickListener.onFavoriteClick(productRecommendation) }
            // composeBottom only gets content when the price is visible, and its composition is
            // tied to the view tree lifecycle rather than the recycler pool.
            if (productRecommendation.isPriceVisible) {
                binding.composeBottom.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                binding.composeBottom.setContent {
                    PriceLabel(priceModel = productRecommendation.priceModel, withStrike = false, position = PriceAlignment.LEFT)
                }
            }

            // The card width is set from the calculated content width on every bind, by changing
            // the existing layout params object.
            val params = binding.cardView.layoutParams
            val context = binding.root.context
            params.width = ContentWidthCalculator.getContentWidthPx(context)
        }
    }
}
