/*
 * Binds a product card row: an optional ribbon, the product model, click handlers and two Compose
 * areas, one for the add-to-cart button or quantity stepper and one for the price label. The cart
 * and list callbacks receive the adapter position read at click time, while the stepper callbacks
 * receive the model itself. Each branch either sets or clears its views because the row may be
 * recycled from another product.
 */
package ui.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.velvevex.mobile.model.local.StepperModel
import com.velvevex.mobile.model.local.product.ProductOverviewModel
import com.velvevex.mobile.model.mapper.mapToViewStateModel
import app.ui.binding3.ProductOverviewBinding
import app.device.getDimensionOrZero
import app.resources.ResourceIds.ColorResources
import app.ui.helpers.cardViewPadding
import pricelabel.PriceAlignment
import pricelabel.PriceLabel
import app.adtag.AddToCartAndStepper
import style.DimenIds

class ProductOverviewViewHolder(
    private var binding: ProductOverviewBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        productModel: ProductOverviewModel,
        onClick: (Int) -> Unit,
        onAddToShoppingCart: (Int) -> Unit,
        onAddToShoppingList: (Int) -> Unit,
        isGlobalAbTest17ActiveToShowStepper: Boolean,
        onCartQuantityChange: (ProductOverviewModel, Int, Boolean) -> Unit,
        onDeleteFromCart: (ProductOverviewModel) -> Unit
    ) {
        val mainRibbon = productModel.mainRibbon
        // The ribbon is shown only when a main ribbon exists and the model's showMainRibbon flag
        // is false.
        val shouldShowMainRibbon = mainRibbon != null && !productModel.showMainRibbon

        if (shouldShowMainRibbon) {
            binding.ribbon.setRibbon(mainRibbon?.mapToViewStateModel(
                binding.ribbon.root.context,
                ColorResources.ribbonColor
            ))
            binding.setLimit(binding.cardContainer.cardViewPadding().first)
            binding.setQuantity(binding.cardContainer.cardViewPadding().second)
            binding.ribbon.setCount(binding.ribbon.root.context.getDimensionOrZero(DimenIds.RIBBON_HEIGHT).toInt())
            binding.ribbon.setHighlighted(true)
            // Resets the layout params to wrap content, since a recycled row may still carry the
            // zero height set by the else branch below.
            binding.ribbon.root.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            // Collapse the ribbon when it is not shown.
            binding.ribbon.root.layoutParams.height = 0
        }

        binding.setFavorite(shouldShowMainRibbon)
        binding.setProduct(productModel)

        binding.executePendingBindings()
        binding.cardContainer.setOnClickListener {
            // bindingAdapterPosition is called at click time, not bind time.
            onClick(bindingAdapterPosition)
        }

        binding.imageFirst.setOnClickListener {
            onAddToShoppingList(bindingAdapterPosition)
        }

        val quantityHandler = productModel.cartQuantityHandler
        // The first stepper callback treats zero as removal and otherwise passes the new quantity
        // with false, while the second always passes it with true. For example, 0 reaching the
        // first callback calls onDeleteFromCart, while 3 calls onCartQuantityChange(productModel,
        // 3, false).
        val stepperModel = StepperModel(
            {
                // A quantity of zero removes the product from the cart.
                if (it == 0) {
                    onDeleteFromCart(productModel)
                } else {
                    onCartQuantityChange(productModel, it, false)
                }
            },
            {
                onCartQuantityChange(productModel, it, true)
            },
            stepperCountHandler = quantityHandler
        )
        // Disposes the composition when the view tree's lifecycle is destroyed rather than when
        // the view detaches, so scrolling the row off screen does not tear down its content.
        binding.composeViewFirst.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeViewFirst.setContent {
            AddToCartAndStepper(
                productModel.isPurchasable,
                productModel.isAdultsOnly,
                stepperModel,
                { onAddToShoppingCart(bindingAdapterPosition) },
                isGlobalAbTest17ActiveToShowStepper
            )
        }
        if (productModel.isPriceVisible) {
            binding.composeViewSecond.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            binding.composeViewSecond.setContent {
                PriceLabel(priceModel = productModel.priceModel, position = PriceAlignment.LEFT)
            }
        } else {
            // Setting empty content clears a price label left over from a previous product when
            // this row is reused.
            binding.composeViewSecond.setContent { }
        }
    }
}
