/*
 * Shows a product's delivery details: a leading icon beside a column that holds the delivery time
 * with an optional info button, then a tappable restriction link. Each part appears only when its
 * DeliveryModel string is non-empty, and both taps hand the same model back to listeners that the
 * model itself carries.
 */
package product.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resource.ids.Colors
import app.resource.ids.Drawables
import app.ui.helpers.StringUtils
import app.ui.text.coloredText
import com.velvevex.mobile.model.local.product.DeliveryModel
import ui.theme.ButtonTextStyles

@Composable
fun ProductDelivery(modifier: Modifier = Modifier, deliveryModel: DeliveryModel) {
  // Either the time text or the condition text is enough to render the block; with only the
  // condition set, the icon and the link appear, plus the info button if a hint exists.
  if (deliveryModel.deliveryTimeText.isNotEmpty() || deliveryModel.deliveryConditionText.isNotEmpty()) {
    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // isDigital picks the drawable, and the tint reuses the delivery time color.
      Icon(
        modifier = Modifier
          .padding(end = 8.dp)
          .width(24.dp)
          .height(24.dp),
        painter = painterResource(id = if (deliveryModel.isDigital) Drawables.deliveryDigital else Drawables.deliveryPhysical),
        contentDescription = null,
        tint = Color(deliveryModel.deliveryTimeColor)
      )
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Row(
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
        ) {
          if (deliveryModel.deliveryTimeText.isNotEmpty()) {
            // fromHtml2 parses the time text before coloredText applies the time and primary
            // colors; the 3dp top padding lowers it beside the 24dp info icon.
            Text(
              modifier = Modifier
                .padding(top = 3.dp),
              text = StringUtils.fromHtml2(deliveryModel.deliveryTimeText)
                .coloredText(
                  Color(deliveryModel.deliveryTimeColor),
                  colorResource(id = Colors.textPrimary)
                ),
              style = ButtonTextStyles.secondaryRegular,
            )
          }
          if (deliveryModel.deliveryInformationHint.isNotEmpty()) {
            Icon(
              modifier = Modifier
                .padding(start = 8.dp)
                .width(24.dp)
                .height(24.dp)
                .clickable {
                  // The listener receives the whole model, not just the hint.
                  deliveryModel.deliveryHintClickListener(deliveryModel)
                },
              painter = painterResource(id = Drawables.info),
              contentDescription = null,
              tint = colorResource(id = Colors.textPrimary)
            )
          }
        }
        if (deliveryModel.deliveryConditionText.isNotEmpty()) {
          val context = LocalContext.current
          // Keyed on the model and context, the link text is rebuilt only when either key changes,
          // not on every recomposition.
          val linkText =
            remember(deliveryModel, context) {
              deliveryModel.buildDeliveryRestrictionLinkText(context)
            }
          // The click offset is ignored, so a tap anywhere on the link text calls
          // deliveryRestrictionClickListener with the model.
          ClickableText(
            text = linkText.coloredText(colorResource(id = Colors.textSecondary), colorResource(id = Colors.textPrimary)),
            style = ButtonTextStyles.primaryRegular,
            onClick = {
              deliveryModel.deliveryRestrictionClickListener(deliveryModel)
            }
          )
        }
      }
    }
  }
}
