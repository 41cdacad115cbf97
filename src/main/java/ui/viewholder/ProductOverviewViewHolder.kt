package ui.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.velvevex.mobile.model.local.StepperModel
import com.velvevex.mobile.model.local.product.ProductOverviewModel
import com.velvevex.mobile.model.mapper.mapToViewStateModel
import app.ui.binding3.ProductOverviewBinding
import device.getDimensionOrZero
import helpers.cardViewPadding
import pricelabel.PriceAlignment
import pricelabel.PriceLabel
import app.adtag.AddToCartAndStepper
import style.DimenIds
import style.RibbonStyle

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
        val shouldShowMainRibbon = mainRibbon != null && !productModel.showMainRibbon

        if (shouldShowMainRibbon) {
            binding.ribbonBinding.ribbon = mainRibbon?.mapToViewStateModel(
                binding.ribbonBinding.root.context,
                RibbonStyle.DEFAULT
            )
            // cardViewPadding() is called twice. The first component goes to limit and the second
            // to quantity.
            binding.limit = binding.cardView.cardViewPadding().first
            binding.quantity = binding.cardView.cardViewPadding().second
            binding.ribbonBinding.count = binding.ribbonBinding.root.context.getDimensionOrZero(DimenIds.RIBBON_HEIGHT).toInt()
            binding.ribbonBinding.isHighlighted = true
            // Fresh params are set here, which undoes a height of 0 left by an earlier bind of
            // this recycled holder. Without this a reused card would keep its ribbon collapsed.
            binding.ribbonBinding.root.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            // Collapse the ribbon when it is not shown.
            binding.ribbonBinding.root.layoutParams.height = 0
        }

        // isFavorite always equals shouldShowMainRibbon.
        binding.isFavorite = shouldShowMainRibbon
        binding.product = productModel

        binding.s()
        binding.cardView.setOnClickListener {
            // l() is called at click time, not bind time.
            onClick(l())
        }

        binding.ivAddToShoppingList.setOnClickListener {
            onAddToShoppingList(l())
        }

        val quantityHandler = productModel.cartQuantityHandler
        // The first callback passes false and the second passes true. Only the first treats zero
        // as a delete.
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
        // setContent runs on every bind and replaces the composition left by a previous item.
        binding.composeBadge.setViewCompositionStrategy(ViewCompositionStrategy.d_2)
        binding.composeBadge.setContent {
            AddToCartAndStepper(
                productModel.isPurchasable,
                productModel.isAdultsOnly,
                stepperModel,
                { onAddToShoppingCart(l()) },
                isGlobalAbTest17ActiveToShowStepper
            )
        }
        if (productModel.isPriceVisible) {
            binding.composeRating.setViewCompositionStrategy(ViewCompositionStrategy.d_2)
            binding.composeRating.setContent {
                PriceLabel(priceModel = productModel.priceModel, alignment = PriceAlignment.LEFT)
            }
        }
    }
}
