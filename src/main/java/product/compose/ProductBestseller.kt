/*
 * Draws a full-width bestseller banner: a bordered, square-cornered strip with an icon and one
 * line of text centered together, both tinted with the primary text color. Everything shown comes
 * from the BestsellerModel, and an empty text draws nothing.
 */
package product.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resource.ids.Colors
import com.velvevex.mobile.model.local.product.BestsellerModel
import ui.theme.ButtonTextStyles

@Composable
fun ProductBestseller(modifier: Modifier = Modifier, bestsellerModel: BestsellerModel) {
  // With an empty bestsellerText nothing is composed, so iconResId is not read and the banner
  // takes no space.
  if (bestsellerModel.bestsellerText.isNotEmpty()) {
    // The caller's modifier is chained after fillMaxWidth, so it adds to the full width rather
    // than replacing it.
    Surface(
      modifier = Modifier
        .fillMaxWidth()
        .then(modifier),
      shape = RoundedCornerShape(0.dp),
      color = colorResource(id = Colors.bestsellerBackground),
      border = BorderStroke(1.dp, color = colorResource(id = Colors.bestsellerBorder))
    ) {
      Row(
        modifier = Modifier
          .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
          .fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.Center,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // A 32dp square icon plus a 16dp gap come before the text, so the centered group is 48dp
        // wider than the text itself.
        Icon(
          modifier = Modifier
            .padding(end = 16.dp)
            .width(32.dp)
            .height(32.dp),
          painter = painterResource(id = bestsellerModel.iconResId),
          contentDescription = null,
          tint = colorResource(id = Colors.textPrimary)
        )
        Text(
          text = bestsellerModel.bestsellerText,
          color = colorResource(id = Colors.textPrimary),
          style = ButtonTextStyles.primaryRegular
        )
      }
    }
  }
}
