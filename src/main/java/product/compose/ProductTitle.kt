package product.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import ui.theme.ButtonTextStyles

/**
 * Draws the product title in a fixed theme colour and text style, cut off after maxLines lines.
 */
@Composable
fun ProductTitle(modifier: Modifier = Modifier, title: String, maxLines: Int) {
    Text(
        text = title,
        modifier = modifier,
        color = colorResource(com.velvevex.mobile.app.resource.ids.delivery.R.color.delivery_item_title),
        maxLines = maxLines,
        style = ButtonTextStyles.secondaryRegular,
    )
}
