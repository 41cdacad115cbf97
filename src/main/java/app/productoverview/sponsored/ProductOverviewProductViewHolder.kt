/*
 * Binds product rows of a product overview list in a small and a big layout that share one
 * abstract RecyclerView holder. Each subclass's bind sets both branches of its per-row view state
 * (ribbon height, card shape, footer banner, price label), because a recycled view keeps whatever
 * the previous row left in it. The shared setAddToCart method routes the cart stepper's minus and
 * plus callbacks into the caller's quantity and delete callbacks and renders the add-to-cart
 * control in Compose. Click handlers read the holder's adapter position when the click happens and
 * pass it on with a ContentType and the model.
 */
package app.productoverview.sponsored

import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.adtag.AddToCartAndStepper
import app.adtag.showAdTag
import app.content.type.ContentType
import app.databinding.ProductOverviewBinding4
import app.databinding.ProductOverviewProductBinding
import app.device.getDimensionOrZero
import app.resources.ResourceIds.ColorResources
import app.resources.ResourceIds.DimenRes
import app.translation.TranslationFormatter
import app.ui.helpers.materialCardViewPadding
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel
import com.velvevex.mobile.model.local.StepperModel
import com.velvevex.mobile.model.mapper.mapToViewStateModel
import pricelabel.PriceAlignment
import pricelabel.PriceLabel
import com.google.android.material.shape.ShapeAppearanceModel as ShapeModel
import ui.dealoftheday.CounterPage
import ui.dealoftheday.DealOfTheDayBanner

/**
 * The private constructor limits subclassing to classes nested here, so ProductSmallViewHolder and
 * ProductBigViewHolder are the only implementations.
 */
abstract class ProductOverviewProductViewHolder private constructor(
    private val translationUtils: TranslationFormatter,
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Shared by both layouts. It must run after any change to productModel.isPurchasable, because
     * that value is read into showAddToCart when the content is composed.
     */
    protected fun setAddToCart(
        composeView: ComposeView,
        productModel: ProductOverviewProductModel,
        onClick: (ContentType, ProductOverviewModel, Int) -> Unit,
        onCartQuantityChange: (ProductOverviewProductModel, Int, Boolean) -> Unit,
        onDeleteFromCart: (ProductOverviewProductModel) -> Unit,
        isGlobalAbTest17ActiveToShowStepper: Boolean
    ) {
        // When the minus callback receives 0, the product goes to onDeleteFromCart. Any other
        // value, such as 2, goes to onCartQuantityChange(model, 2, false). Plus always passes
        // true, so the Boolean tells the caller which button was pressed.
        val stepper = StepperModel(
            stepperMinusClickListener = {
                // Decreasing to zero removes the product from the cart
                if (it == 0) {
                    onDeleteFromCart(productModel)
                } else {
                    onCartQuantityChange(productModel, it, false)
                }
            },
            stepperPlusClickListener = {
                onCartQuantityChange(productModel, it, true)
            },
            stepperCountHandler = productModel.cartQuantityHandler
        )
        // With this strategy the composition outlives view recycling, so each bind's setContent
        // replaces the previous row's content instead of building a new composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // isInStock uses availableStock > 0, the exact complement of the isSoldOut test in
            // bind, so a stock of 0 is both sold out and not in stock. The add-to-cart click reads
            // bindingAdapterPosition when the click happens, not when binding.
            AddToCartAndStepper(
                showAddToCart = productModel.isPurchasable,
                isInStock = productModel.slimProduct.availableStock > 0,
                stepperModel = stepper,
                onAddToCartClick = {
                    onClick(ContentType.ADD_TO_SHOPPING_CART, productModel, bindingAdapterPosition)
                },
                isAvailable = isGlobalAbTest17ActiveToShowStepper
            )
        }
    }

    /**
     * Called on every bind of a possibly recycled view. position is used only for the test tag,
     * while the click handlers use the live adapter position.
     */
    abstract fun bind(
        productModel: ProductOverviewProductModel,
        position: Int,
        isAb04QuickTestActiveToHideAddToCart: Boolean,
        hasOnlineShop: Boolean,
        isGlobalAbTest17ActiveToShowStepper: Boolean
    )

    class ProductSmallViewHolder(
        private val binding: ProductOverviewBinding4,
        private val onClick: (ContentType, ProductOverviewModel, Int) -> Unit,
        translationUtils: TranslationFormatter,
        private val onCartQuantityChange: (ProductOverviewProductModel, Int, Boolean) -> Unit,
        private val onDeleteFromCart: (ProductOverviewProductModel) -> Unit
    ) : ProductOverviewProductViewHolder(translationUtils, binding.root) {

        override fun bind(
            productModel: ProductOverviewProductModel,
            position: Int,
            isAb04QuickTestActiveToHideAddToCart: Boolean,
            hasOnlineShop: Boolean,
            isGlobalAbTest17ActiveToShowStepper: Boolean
        ) {
            // True only when a ribbon exists and the model's showMainRibbon flag is false.
            val showMainRibbon = productModel.mainRibbon != null && !productModel.showMainRibbon

            binding.ribbonBinding.run {
                if (showMainRibbon) {
                    ribbon = productModel.mainRibbon?.mapToViewStateModel(root.context, ColorResources.ribbonColor)
                    count = root.context.getDimensionOrZero(DimenRes.smallCornerRadius).toInt()
                    highlighted = true
                    // The layout params are replaced rather than edited so that a view collapsed
                    // to height 0 by an earlier bind gets WRAP_CONTENT back.
                    root.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    // Collapses the ribbon instead of hiding it. Without this, a recycled view
                    // would still show the previous row's ribbon.
                    root.layoutParams.height = 0
                }
            }
            // The new badge follows the same condition as the ribbon.
            binding.showNewBadge = showMainRibbon

            // A stock of 0 or below counts as sold out. For example, stock 0 sets hidden true and,
            // for deal-of-the-day products, picks the sold-out top radius below.
            val isSoldOut = productModel.slimProduct.availableStock <= 0
            binding.hidden = isSoldOut
            if (productModel.isDealOfTheDay) {
                // Only the top corners depend on stock. The bottom corners always use the small
                // corner radius.
                val radius =
                    if (isSoldOut) {
                        binding.productCard.context.getDimensionOrZero(DimenRes.soldOutCornerRadius)
                    } else {
                        binding.productCard.context.getDimensionOrZero(DimenRes.cornerRadius)
                    }
                val padding = binding.productCard.context.getDimensionOrZero(DimenRes.smallCornerRadius)
                // Corner family 0 is Material's rounded family, so all four corners are rounded.
                val newShape = ShapeModel.builder()
                    .setTopLeftCorner(0, radius)
                    .setTopRightCorner(0, radius)
                    .setBottomLeftCorner(0, padding)
                    .setBottomRightCorner(0, padding)
                    .build()
                binding.productCard.shapeAppearanceModel = newShape

                binding.footerCompose.run {
                    this.visibility = View.VISIBLE
                    // The banner's composition is disposed when the view is detached or released
                    // from the recycler pool, and it is composed again on the next deal-of-the-day
                    // bind.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                    setContent {
                        DealOfTheDayBanner(dealOfTheDayOrigin = CounterPage.PO, isSoldOut = isSoldOut)
                    }
                }
            } else {
                // Family 1 is Material's cut family, and a size of 0 gives square corners. This
                // undoes the rounded shape a recycled deal-of-the-day card may still carry.
                binding.productCard.shapeAppearanceModel = ShapeModel.builder().setAllCorners(1, 0f).build()
                // Only hides the footer. Its last banner content stays until it is re-set or
                // disposed.
                binding.footerCompose.visibility = View.GONE
            }

            // The pair's first value goes to ratingOffset and its second to marginOffset.
            val (ratingOffset, marginOffset) = binding.productCard.materialCardViewPadding()
            binding.ratingOffset = ratingOffset
            binding.marginOffset = marginOffset

            binding.showPromo = hasOnlineShop

            // Mutates the shared model object, so the change is visible to anything else holding
            // this instance. It must happen before the data binding and setAddToCart below, which
            // both read isPurchasable.
            if (isAb04QuickTestActiveToHideAddToCart) {
                productModel.isPurchasable = false
            }

            binding.productModel = productModel
            // Applies the binding now instead of on the next frame, so a recycled row never draws
            // with the previous product's values.
            binding.executePendingBindings()

            // Card clicks open the product, and image clicks below send ADD_TO_SHOPPING_LIST. Both
            // read bindingAdapterPosition at click time, which is RecyclerView.NO_POSITION (-1)
            // once the holder no longer maps to an adapter item.
            binding.productCard.setOnClickListener {
                onClick(ContentType.PRODUCT, productModel, bindingAdapterPosition)
            }

            binding.productImage.setOnClickListener {
                onClick(ContentType.ADD_TO_SHOPPING_LIST, productModel, bindingAdapterPosition)
            }

            setAddToCart(
                composeView = binding.priceCompose,
                productModel = productModel,
                onClick = onClick,
                onCartQuantityChange = onCartQuantityChange,
                onDeleteFromCart = onDeleteFromCart,
                isGlobalAbTest17ActiveToShowStepper = isGlobalAbTest17ActiveToShowStepper
            )

            if (productModel.isPriceVisible) {
                binding.ratingCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                binding.ratingCompose.setContent {
                    PriceLabel(priceModel = productModel.priceModel, position = PriceAlignment.LEFT)
                }
            } else {
                // Empty content clears a price label left over from an earlier row when this
                // product's price is hidden.
                binding.ratingCompose.setContent {}
            }

            binding.badgeCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            binding.badgeCompose.setContent {
                showAdTag(productModel.adTagModel)
            }

            // Uses the bind-time position, so position 3 gives "product_overview_small_3".
            binding.productCard.tag = "product_overview_small_$position"
        }
    }

    /**
     * Mirrors ProductSmallViewHolder with different binding fields. It has no promo flag, and it
     * composes the ad tag into titleCompose before the price label.
     */
    class ProductBigViewHolder(
        private val binding: ProductOverviewProductBinding,
        private val onClick: (ContentType, ProductOverviewModel, Int) -> Unit,
        translationUtils: TranslationFormatter,
        private val onCartQuantityChange: (ProductOverviewProductModel, Int, Boolean) -> Unit,
        private val onDeleteFromCart: (ProductOverviewProductModel) -> Unit
    ) : ProductOverviewProductViewHolder(translationUtils, binding.root) {

        override fun bind(
            productModel: ProductOverviewProductModel,
            position: Int,
            isAb04QuickTestActiveToHideAddToCart: Boolean,
            hasOnlineShop: Boolean,
            isGlobalAbTest17ActiveToShowStepper: Boolean
        ) {
            val showMainRibbon = productModel.mainRibbon != null && !productModel.showMainRibbon

            binding.ribbonBinding.run {
                if (showMainRibbon) {
                    ribbon = productModel.mainRibbon?.mapToViewStateModel(root.context, ColorResources.ribbonColor)
                    count = root.context.getDimensionOrZero(DimenRes.smallCornerRadius).toInt()
                    highlighted = true
                    root.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    root.layoutParams.height = 0
                }
            }
            // The ribbon condition drives isAvailable here, where the small layout uses
            // showNewBadge.
            binding.isAvailable = showMainRibbon

            val isSoldOut = productModel.slimProduct.availableStock <= 0
            // Sold-out state drives showBadge here, where the small layout uses hidden.
            binding.showBadge = isSoldOut
            if (productModel.isDealOfTheDay) {
                val radius =
                    if (isSoldOut) {
                        binding.cardView.context.getDimensionOrZero(DimenRes.soldOutCornerRadius)
                    } else {
                        binding.cardView.context.getDimensionOrZero(DimenRes.cornerRadius)
                    }
                val padding = binding.cardView.context.getDimensionOrZero(DimenRes.smallCornerRadius)
                val newShape = ShapeModel.builder()
                    .setTopLeftCorner(0, radius)
                    .setTopRightCorner(0, radius)
                    .setBottomLeftCorner(0, padding)
                    .setBottomRightCorner(0, padding)
                    .build()
                binding.cardView.shapeAppearanceModel = newShape

                binding.footerCompose.run {
                    this.visibility = View.VISIBLE
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                    setContent {
                        DealOfTheDayBanner(dealOfTheDayOrigin = CounterPage.PO, isSoldOut = isSoldOut)
                    }
                }
            } else {
                binding.cardView.shapeAppearanceModel = ShapeModel.builder().setAllCorners(1, 0f).build()
                binding.footerCompose.visibility = View.GONE
            }

            // The padding pair is stored as maxQuantity (first value) and quantity (second value).
            val (qty, margin) = binding.cardView.materialCardViewPadding()
            binding.maxQuantity = qty
            binding.quantity = margin

            // Same mutation as in the small holder. It must stay before binding.product and
            // setAddToCart.
            if (isAb04QuickTestActiveToHideAddToCart) {
                productModel.isPurchasable = false
            }

            binding.product = productModel
            binding.executePendingBindings()

            binding.cardView.setOnClickListener {
                onClick(ContentType.PRODUCT, productModel, bindingAdapterPosition)
            }

            binding.imageView.setOnClickListener {
                onClick(ContentType.ADD_TO_SHOPPING_LIST, productModel, bindingAdapterPosition)
            }

            setAddToCart(
                composeView = binding.priceCompose,
                productModel = productModel,
                onClick = onClick,
                onCartQuantityChange = onCartQuantityChange,
                onDeleteFromCart = onDeleteFromCart,
                isGlobalAbTest17ActiveToShowStepper = isGlobalAbTest17ActiveToShowStepper
            )

            binding.titleCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            binding.titleCompose.setContent {
                showAdTag(productModel.adTagModel)
            }

            if (productModel.isPriceVisible) {
                binding.ratingCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                binding.ratingCompose.setContent {
                    PriceLabel(priceModel = productModel.priceModel, position = PriceAlignment.LEFT)
                }
            } else {
                // Clears any price composed for a previous row in this recycled view.
                binding.ratingCompose.setContent {}
            }

            // A bind-time position of 0 gives "product_overview_big_0".
            binding.cardView.tag = "product_overview_big_$position"
        }
    }
}
