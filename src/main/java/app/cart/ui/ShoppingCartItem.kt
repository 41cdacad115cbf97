/*
 * Renders one cart row from a ProductSection.Product and changes no cart data itself: each tap
 * leaves through a callback that carries the product, its productId or its erpNumber. The edit
 * mode comes from editState, collected as Compose state, so switching it recomposes the row and
 * shows or hides the remove button. The stepper model is remembered per productSection, and its
 * count comes from the product's cartQuantityHandler.
 */
package app.cart.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adtag.ProductCountStepper
import app.resources.StringResources
import com.velvevex.mobile.model.local.StepperModel
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import kotlinx.coroutines.flow.StateFlow
import product.detail.ProductSection
import typography.TypographyStyles

/**
 * One product row of the cart: title (opens the product), its energy labels, the row total, the
 * quantity stepper over the row's quantity handler, its delivery services and, while the cart is
 * edited, the remove button.
 */
@Composable
fun shoppingCartItem(
    typography: TypographyStyles,
    productSection: ProductSection.Product,
    onEnergyLabelClick: (String, Long, Boolean, EecType) -> Unit,
    onProductClick: (ProductSection.Product) -> Unit,
    onUpdateCartQuantity: (ProductSection.Product, Int) -> Unit,
    onDeleteFromShoppingCart: (ProductSection.Product) -> Unit,
    onAdditionalInfoClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    deliveryOptionCallback: (ProductDeliveryServiceOptionModel, Boolean, String) -> Unit,
    deliveryServiceCallback: (ProductDeliveryServiceOptionModel, String) -> Unit,
    editState: StateFlow<Boolean>
) {
    // collectAsState starts from the StateFlow's current value, so the first frame already draws
    // the right edit mode.
    val isEditing = editState.collectAsState()
    // The stepper reports each new quantity; the cart removes the row when it reaches 0.
    val stepperModel = remember(productSection) {
        // Keyed on productSection, this model is rebuilt when an unequal product arrives, so the
        // listeners never report a count for an older product; an equal product keeps the model.
        StepperModel(
            stepperMinusClickListener = { count -> onUpdateCartQuantity(productSection, count) },
            stepperPlusClickListener = { count -> onUpdateCartQuantity(productSection, count) },
            stepperCountHandler = productSection.cartQuantityHandler
        )
    }
    // The caller's modifier comes first in the chain, so the placement animation the list passes
    // in moves the whole padded row.
    Column(modifier = modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = productSection.title,
            style = typography.bodyLarge(),
            modifier = Modifier.clickable { onProductClick(productSection) }
        )
        // An empty variant text leaves the line out, instead of adding an empty Text plus its 8 dp
        // spacing.
        if (productSection.variantText.isNotEmpty()) {
            Text(text = productSection.variantText, style = typography.bodyMedium())
        }
        // A null list draws no labels. Each label opens its energyLabelUrl as a product page with
        // hasVariants false and type LABEL.
        productSection.energyLabels?.forEach { label ->
            Text(
                text = label.labelText,
                style = typography.caption(),
                modifier = Modifier.clickable {
                    onEnergyLabelClick(label.energyLabelUrl, productSection.productId, false, EecType.LABEL)
                }
            )
        }
        // The info text itself is what the click passes on; the cart list wires this to openUrl.
        if (productSection.additionalInfo.isNotEmpty()) {
            Text(
                text = productSection.additionalInfo,
                style = typography.caption(),
                modifier = Modifier.clickable { onAdditionalInfoClick(productSection.additionalInfo) }
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            ProductCountStepper(stepperModel)
            // A null total leaves only the stepper in the row.
            productSection.totalPrice.get()?.let { SimplePriceLabel(typography, it) }
        }
        productSection.additionalServices.forEach { option ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checkbox only shows option.selected and holds no state of its own, so it
                // keeps its look until the row is recomposed with a changed option.
                Checkbox(
                    checked = option.selected,
                    onCheckedChange = { checked -> deliveryOptionCallback(option, checked, productSection.erpNumber) }
                )
                Text(
                    text = option.text,
                    style = typography.bodyMedium(),
                    modifier = Modifier.clickable { deliveryServiceCallback(option, productSection.erpNumber) }
                )
            }
        }
        if (isEditing.value) {
            TextButton(onClick = { onDeleteFromShoppingCart(productSection) }) {
                Text(text = stringResource(StringResources.cart_remove_product), style = typography.bodyMedium())
            }
        }
    }
}
