package product.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.local.product.UspModel
import components.AppText
import ui.theme.ButtonTextStyles

/**
 * Shows one product USP as an icon followed by its text, laid out in a row.
 */
@Composable
fun ProductUsp(modifier: Modifier = Modifier, uspModel: UspModel) {
    // An empty text skips the whole row, so the icon is not drawn either.
    if (uspModel.text.isNotEmpty()) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The icon is 24 by 24 dp with 8 dp of space before the text; its null
            // contentDescription keeps accessibility services from reading it.
            Icon(
                painter = painterResource(uspModel.icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .width(24.dp)
                    .height(24.dp),
                tint = colorResource(com.velvevex.mobile.app.resource.ids.delivery.R.color.delivery_cancel_reason_item_icon),
            )
            // The row aligns children to the top, so this 3 dp offset moves the text down to line
            // up with the 24 dp icon.
            AppText(
                Modifier.padding(top = 3.dp),
                uspModel.text,
                ButtonTextStyles.primaryRegular,
            )
        }
    }
}
