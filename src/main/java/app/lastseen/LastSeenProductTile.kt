/*
 * Draws a fixed-size, clickable product card with the product image on top and a row beneath
 * holding the title and a shopping-list icon. The tile holds no state of its own: taps are only
 * reported, carrying the same product, through onClick for the card and onAddToShoppingListClick
 * for the icon. The icon shape reflects isOnShoppingList as read when the tile is composed.
 */
package app.lastseen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.lastseen2.LastSeenProductModel
import coil.compose.AsyncImage
import resources.ColorResources
import resources.DrawableResources
import typography.TypographyStyles

@Composable
fun LastSeenProductTile(
    product: LastSeenProductModel,
    onClick: (product: LastSeenProductModel) -> Unit,
    onAddToShoppingListClick: (product: LastSeenProductModel) -> Unit,
    typography: TypographyStyles
) {
    // The square is exactly 190 by 190 dp, so the image and text rows share that fixed area and
    // long content is clipped rather than growing the card.
    Surface(
        modifier = Modifier
            .clickable { onClick(product) }
            .size(190.dp),
        shape = RoundedCornerShape(2.dp),
        color = colorResource(ColorResources.tileBackground),
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier.padding(bottom = 8.dp)
        ) {
            // With about 190 dp of width, the 4:3 ratio gives 142.5 dp of height, and the padding
            // then insets the picture by 8 dp. The placeholder shows while loading and also stands
            // in when the model is null.
            AsyncImage(
                model = product.imageUrl,
                contentDescription = null,
                modifier = Modifier.aspectRatio(4f / 3f).padding(8.dp),
                placeholder = painterResource(DrawableResources.productPlaceholder),
                fallback = painterResource(DrawableResources.productPlaceholder)
            )
            Row(
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Weight gives the title only the width left after the icon, so a long title wraps
                // within two lines instead of pushing the icon out.
                Text(
                    text = product.title,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, top = 8.dp)
                        .weight(1f),
                    color = colorResource(ColorResources.productTitle),
                    maxLines = 2,
                    style = typography.bodyMedium()
                )
                // Padding comes after the 24 dp size, so the drawn and tappable area is 16 by 16
                // dp. This inner clickable takes taps on the icon, so those reach
                // onAddToShoppingListClick rather than the card's onClick. The tint applies to
                // both icon states.
                Image(
                    painter = painterResource(
                        if (product.isOnShoppingList.get()) DrawableResources.shoppingListAdded
                        else DrawableResources.shoppingListAdd
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                        .padding(top = 8.dp, end = 8.dp)
                        .clickable { onAddToShoppingListClick(product) },
                    colorFilter = ColorFilter.tint(colorResource(ColorResources.shoppingListIcon))
                )
            }
        }
    }
}
