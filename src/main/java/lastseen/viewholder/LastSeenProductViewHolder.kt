/*
 * Binds one last-seen product card: it picks a ribbon, fills the data-binding layout, wires click
 * listeners and hosts two Compose views for the cart stepper and the price label. Each call
 * re-sets every listener and the stepper content, so a recycled holder acts on the latest model.
 * While the model's isEdit flag is set, all actions except delete are ignored, so edit mode only
 * allows removal. Callbacks receive the model itself, not an adapter position.
 */
package lastseen.viewholder

import app.adtag.AddToCartAndStepper
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.velvevex.mobile.model.local.StepperModel
import com.velvevex.mobile.model.mapper.mapToViewStateModel
import com.velvevex.mobile.model.remote.Ribbon
import app.device.getDimensionOrZero
import helpers.cardViewPadding
import ui.productcard.LastSeenProductBinding
import app.lastseen2.LastSeenModel
import pricelabel.PriceAlignment
import pricelabel.PriceLabel
import app.resources.ColorResources
import app.resources.DimenRes
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter

internal class LastSeenProductViewHolder(
    private val dataBinding: LastSeenProductBinding,
    private val translationUtils: TranslationFormatter,
) : RecyclerView.ViewHolder(dataBinding.root) {

    fun bind(
        lastSeenProductModel: LastSeenModel.ProductDetailModel,
        onClick: (LastSeenModel.ProductDetailModel) -> Unit,
        onAddToShoppingCart: (LastSeenModel.ProductDetailModel) -> Unit,
        onAddToShoppingList: (LastSeenModel.ProductDetailModel) -> Unit,
        onDelete: (LastSeenModel.ProductDetailModel) -> Unit,
        hasOnlineShop: Boolean,
        isGlobalAbTest17ActiveToShowStepper: Boolean,
        onCartQuantityChange: (LastSeenModel.ProductDetailModel, Int, Boolean) -> Unit,
        onDeleteFromCart: (LastSeenModel.ProductDetailModel) -> Unit
    ) {

        // A deal-of-the-day item gets a fixed translated ribbon with hard-coded colors, which
        // overrides mainRibbon. Otherwise mainRibbon is used and may be null.
        val productCardRibbon =
            if (lastSeenProductModel.isDealOfTheDay) {
                Ribbon(
                    title = translationUtils.getTranslatedString(ResourceIdsSecond.dealOfTheDayRibbon),
                    textColor = "#FFFFFF",
                    backgroundColor = "#E60A14"
                )
            } else {
                lastSeenProductModel.mainRibbon
            }

        // The separate ribbon row shows only when a ribbon exists and showMainRibbon is false. For
        // example, a deal item with showMainRibbon true gets no ribbon row.
        val showNewRibbon = productCardRibbon != null && !lastSeenProductModel.showMainRibbon
        dataBinding.apply {
            if (showNewRibbon) {
                ribbonBinding.apply {
                    setRibbon(productCardRibbon?.mapToViewStateModel(root.context, ColorResources.ribbonColor))
                    setCount(root.context.getDimensionOrZero(DimenRes.ribbonSize).toInt())
                    // cardViewPadding returns a pair: first is the horizontal padding and second
                    // is the vertical padding.
                    dataBinding.setPaddingHorizontal(cardViewPadding(cvContentContainer).first)
                    dataBinding.setPaddingVertical(cardViewPadding(cvContentContainer).second)
                    setHighlighted(true)
                    // Replacing the layout params also restores full height after the else branch
                    // zeroed it on an earlier bind of this recycled holder.
                    root.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            } else {
                // Hides the row by setting its height to zero instead of changing visibility. This
                // edits the existing params, which the branch above replaces when a ribbon
                // returns.
                ribbonBinding.root.layoutParams.height = 0
            }

            showRibbon = showNewRibbon

            this.hasOnlineShop = hasOnlineShop

            model = lastSeenProductModel

            // Applies the bindings now rather than on the next frame, so the recycled row never
            // briefly shows the previous model.
            executePendingBindings()

            cvContentContainer.setOnClickListener {
                if (!lastSeenProductModel.isEdit.get())
                    onClick(lastSeenProductModel)
            }

            ivAddToShoppingList.setOnClickListener {
                if (!lastSeenProductModel.isEdit.get())
                    onAddToShoppingList(lastSeenProductModel)
            }

            ivDelete.setOnClickListener {
                onDelete.invoke(lastSeenProductModel)
            }

            val handler = lastSeenProductModel.cartQuantityHandler

            // The first lambda receives a quantity. Zero removes the item from the cart, and any
            // other value is passed on with false; for example, 3 calls
            // onCartQuantityChange(model, 3, false). The second lambda passes its value on with
            // true. Both are skipped in edit mode.
            val model =
                StepperModel(
                    { quantity: Int ->
                        if (quantity == 0) {
                            if (!lastSeenProductModel.isEdit.get()) {
                                onDeleteFromCart.invoke(lastSeenProductModel)
                            }
                        } else {
                            if (!lastSeenProductModel.isEdit.get()) {
                                onCartQuantityChange.invoke(lastSeenProductModel, quantity, false)
                            }
                        }
                    },
                    {
                        if (!lastSeenProductModel.isEdit.get()) {
                            onCartQuantityChange.invoke(lastSeenProductModel, it, true)
                        }
                    },
                    stepperCountHandler = handler
                )

            // The composition is disposed when the view tree's lifecycle is destroyed, not on
            // detach, so it survives scrolling off screen and being reattached.
            stepperView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Each bind replaces the composed content, so the closures below capture this model
            // and these callbacks.
            stepperView.setContent {
                AddToCartAndStepper(
                    isInStock = lastSeenProductModel.isPurchasable,
                    isAvailable = !lastSeenProductModel.isAdultsOnly,
                    stepperModel = model,
                    onAddToCartClick = {
                        if (!lastSeenProductModel.isEdit.get()) {
                            onAddToShoppingCart.invoke(lastSeenProductModel)
                        }
                    },
                    showAddToCart = isGlobalAbTest17ActiveToShowStepper,
                )
            }
            // The price composition is built only when isPriceVisible is true; otherwise
            // setContent is not called on priceView in this bind.
            if (lastSeenProductModel.isPriceVisible) {
                priceView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                priceView.setContent {
                    PriceLabel(
                        priceModel = lastSeenProductModel.priceModel,
                        position = PriceAlignment.LEFT,
                    )
                }
            }
        }
    }
}
