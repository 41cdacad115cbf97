package ui.dealoftheday

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter
import ui.theme.ButtonTextStyles
import ui.theme.GreenColors

/** The delivery models a product badge can name. */
enum class BadgeDeliveryModel(val labelRes: Int) {
    OFFER(ResourceIdsSecond.dealOfTheDayBadge),
}

/**
 * The badge above a product that names its delivery model; a sold-out product gets the sold-out
 * label on a grey ground instead. A tap on the badge is a tap on the product.
 */
object DeliveryModelMapper {
    @Composable
    fun badge(
        deliveryModel: BadgeDeliveryModel,
        isSoldOut: Boolean,
        translationFormatter: TranslationFormatter,
        onClick: () -> Unit,
    ) {
        val label = translationFormatter.getTranslatedString(
            if (isSoldOut) ResourceIdsSecond.soldOutText else deliveryModel.labelRes
        )
        Text(
            text = label,
            color = Color.White,
            style = ButtonTextStyles.secondaryBold,
            modifier = Modifier
                .clickable(onClick = onClick)
                .background(if (isSoldOut) Color.Gray else GreenColors.primary)
                .padding(horizontal = 8.dp, vertical = 4.dp),
        )
    }
}
