/*
 * Binds one product row. It colours or clears the row's label, hands the item to data binding, and
 * fills a Compose area with either a back-in-stock button or an add-to-cart button with a quantity
 * stepper. Cart actions are ignored while the item's isEdit flag is set, and that flag is read at
 * click time. Each bind replaces the click and touch listeners and the Compose content, so a
 * recycled holder reports only for its current item. Row and checkbox-background clicks report
 * adapterPosition, and pressing the checkbox icon hands this holder to the drag callback.
 */
package shoppinglist

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adtag.AddToCartAndStepper
import app.adtag.BackInStockButton
import app.databinding.ShoppingListItemBinding2 as ShoppingListItemBinding
import app.resources.ColorResources
import app.resources.ResourceIdsSecond
import app.stepper.StaggeredStepperHandler
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.local.ShoppingListModel
import com.velvevex.mobile.model.local.StepperModel

@Suppress("TooManyFunctions")
class ShoppingListViewHolder(
    private var binding: ShoppingListItemBinding,
    private val translationUtils: TranslationFormatter,
) : RecyclerView.ViewHolder(binding.getRoot()) {
    private fun handleDragTouch(
        onDragEvent: (ShoppingListViewHolder) -> Unit,
        holder: ShoppingListViewHolder,
        view: View,
        event: MotionEvent,
    ): Boolean {
        // Only the initial press starts a drag; move and up events are ignored here.
        if (event.action == MotionEvent.ACTION_DOWN) {
            onDragEvent(holder)
        }
        // Returning false leaves the touch unconsumed, so the view still handles the event itself.
        return false
    }

    /**
     * True only for a non-empty label that differs from both translated plain labels; a label
     * equal to PLAIN_LABEL_FIRST's translation returns false and falls through to the availability
     * colours.
     */
    private fun isLabelHighlighted(label: String) =
        label.isNotEmpty()
            && label != translationUtils.getTranslatedString(ResourceIdsSecond.PLAIN_LABEL_FIRST)
            && label != translationUtils.getTranslatedString(ResourceIdsSecond.PLAIN_LABEL_SECOND)

    private fun getLabelColor(
        context: Context,
        shoppingListModel: ShoppingListModel.Item,
    ) = if (shoppingListModel.isChecked.get() && shoppingListModel.isAvailabilityGone) {
        ContextCompat.getColor(context, ColorResources.COLOR_GONE)
    } else {
        ContextCompat.getColor(context, ColorResources.COLOR_TEXT)
    }

    @Suppress("LongParameterList", "LongMethod")
    fun bind(
        shoppingListModel: ShoppingListModel.Item,
        onDeleteClick: (Int) -> Unit,
        onRowClick: (Int) -> Unit,
        onButtonClick: (ShoppingListModel.Item) -> Unit,
        onDragEvent: (ShoppingListViewHolder) -> Unit,
        isGlobalAbTest17ActiveToShowStepper: Boolean,
        onCartQuantityChange: (product: ShoppingListModel.Item, quantity: Int, isIncrease: Boolean) -> Unit,
        onDeleteFromCart: (shoppingListModel: ShoppingListModel.Item) -> Unit,
    ) {
        // Picks the colour in order: highlighted label, then sold out, available soon, gone. For
        // example, a plain label on a sold-out item gets the sold-out colour. A plain label on an
        // item with none of these states gets no colour and is cleared on the model itself, so
        // later binds of that item skip this block.
        if (shoppingListModel.label.isNotEmpty()) {
            val highlightedLabel = isLabelHighlighted(shoppingListModel.label)
            val color =
                if (highlightedLabel) {
                    getLabelColor(binding.productLabel.context, shoppingListModel)
                } else if (shoppingListModel.isAvailabilitySoldOut) {
                    ContextCompat.getColor(binding.productLabel.context, ColorResources.COLOR_SOLD_OUT)
                } else if (shoppingListModel.isAvailabilityAvailableSoon) {
                    ContextCompat.getColor(binding.productLabel.context, ColorResources.COLOR_AVAILABLE_SOON)
                } else if (shoppingListModel.isAvailabilityGone) {
                    ContextCompat.getColor(binding.productLabel.context, ColorResources.COLOR_GONE)
                } else {
                    null
                }

            // setTextColor returns Unit, which is not null, so the run branch executes only when
            // no colour was chosen.
            color?.let { binding.productLabel.setTextColor(color) }
                ?: run {
                    shoppingListModel.label = ""
                }
        }

        // Set after the label is possibly cleared, so the layout sees the final label.
        binding.setItem(shoppingListModel)

        // Marks every binding expression dirty so all views refresh from the new item, not only
        // those whose observables changed.
        binding.invalidateAll()

        // An item without its own handler gets a stepper handler built from an empty list.
        val cartQuantityHandler =
            shoppingListModel.cartQuantityHandler
                ?: StaggeredStepperHandler(emptyList())

        val stepperModel =
            StepperModel(
                stepperMinusClickListener = {
                    when (it) {
                        // A minus click reporting zero removes the item from the cart; any other
                        // count is sent as a decrease.
                        0 -> if (!shoppingListModel.isEdit.get()) onDeleteFromCart(shoppingListModel)
                        else -> if (!shoppingListModel.isEdit.get()) {
                            onCartQuantityChange(shoppingListModel, it, false)
                        }
                    }
                },
                stepperPlusClickListener = { if (!shoppingListModel.isEdit.get()) onCartQuantityChange(shoppingListModel, it, true) },
                stepperCountHandler = cartQuantityHandler,
            )

        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the row detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Back-in-stock takes precedence, so such items never show the stepper.
                if (shoppingListModel.isBackInStock) {
                    BackInStockButton(
                        onClick = {
                            onButtonClick(shoppingListModel)
                        },
                    )
                } else {
                    // showAddToCart takes the adapter's stepper flag, and isAvailable is false for
                    // adults-only items.
                    AddToCartAndStepper(
                        showAddToCart = isGlobalAbTest17ActiveToShowStepper,
                        isInStock = shoppingListModel.isPurchasable,
                        stepperModel = stepperModel,
                        onAddToCartClick = {
                            if (!shoppingListModel.isEdit.get()) {
                                onButtonClick(shoppingListModel)
                            }
                        },
                        isAvailable = !shoppingListModel.isAdultsOnly,
                    )
                }
            }
        }

        // adapterPosition is read at click time, so it follows moves made after binding; it is
        // NO_POSITION (-1) while the holder is being removed.
        binding.checkboxBackground.setOnClickListener { onDeleteClick(adapterPosition) }

        itemView.setOnClickListener { onRowClick(adapterPosition) }

        // Touches on the checkbox icon serve as the drag handle for reordering.
        binding.checkboxIcon.setOnTouchListener { view, event ->
            handleDragTouch(onDragEvent, this@ShoppingListViewHolder, view, event)
        }
    }
}
