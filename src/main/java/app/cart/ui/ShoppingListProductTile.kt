/*
 * Renders one shopping-list entry as an elevated, clickable card. productTile derives a dimming
 * alpha and a text decoration from the item's checked state, applies the alpha to the card's whole
 * content and passes the decoration to drawTitle and drawPrice so the title and prices share the
 * strike-through. A top row holds the image and title, and a bottom row spreads the price and
 * action button apart. Tapping the card calls productClicked, while the buttons call the separate
 * addToCartClicked callback. Items flagged isUserProduct get neither image, price nor button.
 */
package app.cart.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.adtag.AddToCartButton
import app.adtag.BackInStockButton
import coil.compose.AsyncImage
import com.velvevex.mobile.model.local.ShoppingListModel
import com.velvevex.mobile.model.local.SlimProduct
import design.ColorIds
import design.DrawableIds
import label.ProductLabel
import typography.TypographyStyles

@Composable
private fun drawButton(
    item: ShoppingListModel.Item,
    productClicked: (SlimProduct) -> Unit
) {
    // The button appears only while the item is neither checked nor being edited, so ticking an
    // item off removes its action.
    if (!item.isChecked.get() && !item.isEdit.get()) {
        if (!item.isUserProduct) {
            // Back-in-stock takes precedence over add-to-cart. Both buttons call the same callback
            // with item.slimProduct, so the argument alone does not tell the caller which button
            // was pressed.
            if (item.isBackInStock) {
                BackInStockButton(
                    onClick = { productClicked(item.slimProduct) }
                )
            } else {
                // Non-purchasable items still reach AddToCartButton, only with visible set to
                // false.
                AddToCartButton(
                    visible = item.isPurchasable,
                    onClick = { productClicked(item.slimProduct) }
                )
            }
        }
    }
}

@Composable
private fun drawPrice(
    item: ShoppingListModel.Item,
    typography: TypographyStyles,
    textDecoration: TextDecoration
) {
    // With no price drawn, the button is the row's only child, and with SpaceBetween that single
    // child sits at the start.
    if (!item.isUserProduct && item.isPriceVisible) {
        val textColor = ColorIds.textPrimary
        Column(horizontalAlignment = Alignment.Start) {
            Row {
                // Price and suffix share a Row so the suffix follows the price directly. The line
                // limit mirrors the title's label rule: three lines without a label, two with one.
                Text(
                    modifier = Modifier,
                    text = item.priceText,
                    color = colorResource(textColor),
                    textDecoration = textDecoration,
                    maxLines = if (item.label.isEmpty()) 3 else 2,
                    style = typography.bodyLarge()
                )
                Text(
                    modifier = Modifier,
                    text = item.priceTextSuffix,
                    color = colorResource(textColor),
                    textDecoration = textDecoration,
                    maxLines = if (item.label.isEmpty()) 3 else 2,
                    style = typography.bodyLarge()
                )
            }
            // The base price goes under the price pair in the smaller body style.
            Text(
                modifier = Modifier,
                text = item.basePriceText,
                color = colorResource(textColor),
                textDecoration = textDecoration,
                maxLines = if (item.label.isEmpty()) 3 else 2,
                style = typography.bodySmall()
            )
        }
    }
}

@Composable
fun productTile(
    item: ShoppingListModel.Item,
    productClicked: (SlimProduct) -> Unit,
    addToCartClicked: (SlimProduct) -> Unit,
    typography: TypographyStyles
) {
    // Checked items are dimmed and struck through
    val alpha: Float
    val textDecoration: TextDecoration
    if (item.isChecked.get()) {
        alpha = 0.5f
        textDecoration = TextDecoration.LineThrough
    } else {
        alpha = 1.0f
        textDecoration = TextDecoration.None
    }

    // The whole card is clickable and opens the product through productClicked, separate from the
    // buttons' callback.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable { productClicked(item.slimProduct) },
        shape = RoundedCornerShape(2.dp),
        color = colorResource(id = ColorIds.surface),
        elevation = 2.dp,
    ) {
        // Alpha is applied inside the Surface, so the card background and elevation stay opaque
        // while only the content dims. For example, a checked item renders its content at 0.5.
        Column(modifier = Modifier.fillMaxWidth().alpha(alpha)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (!item.isUserProduct) {
                    AsyncImage(
                        model = item.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .width(120.dp)
                            .height(90.dp)
                            .padding(8.dp),
                        placeholder = painterResource(DrawableIds.productPlaceholder),
                        fallback = painterResource(DrawableIds.productPlaceholder)
                    )
                }
                drawTitle(item, typography, textDecoration)
            }
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                drawPrice(item, typography, textDecoration)
                // addToCartClicked is handed to drawButton's productClicked parameter, so the
                // buttons never trigger the card's own click handler.
                drawButton(item, addToCartClicked)
            }
        }
    }
}

@Composable
private fun drawTitle(
    item: ShoppingListModel.Item,
    typography: TypographyStyles,
    textDecoration: TextDecoration
) {
    Column(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        if (item.label.isNotEmpty()) {
            // The first true branch wins. An item that is both purchasable and sold out therefore
            // gets the purchasable color, and an item with none of the flags falls back to the
            // primary text color.
            val labelColor = when {
                item.isPurchasable -> ColorIds.labelPurchasable
                item.isAvailabilitySoldOut -> ColorIds.labelSoldOut
                item.isAvailabilityAvailableSoon -> ColorIds.labelAvailableSoon
                item.isAvailabilityGone -> ColorIds.labelGone
                else -> ColorIds.textPrimary
            }
            ProductLabel(
                Modifier.fillMaxWidth(),
                item.label,
                typography.labelSmall().copy(color = colorResource(labelColor))
            )
        }
        // The title allows three lines, or two when a label sits above it, which keeps the top
        // row's height bounded.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = item.title,
            color = colorResource(ColorIds.textPrimary),
            textDecoration = textDecoration,
            maxLines = if (item.label.isEmpty()) 3 else 2,
            style = typography.titleMedium()
        )
    }
}
