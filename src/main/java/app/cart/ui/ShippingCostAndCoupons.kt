/*
 * Draws a white, slightly raised card that lists shipping costs and coupon reductions, one row per
 * entry. ShippingCostAndCoupons keeps only the visible entries of the summary and hands each one's
 * description and amount to ShippingCostOrCouponRow. It puts thin grey dividers between rows. Each
 * row shows the description on the left and the colored amount on the right.
 */
package app.cart.ui

import android.text.Spanned
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.cart.R
import typography.TypographyStyles
import app.ui.text.coloredText
import typography.DefaultTypographyStyles
import product.detail.ProductSection

@Composable
fun ShippingCostAndCoupons(shippingCostSummary: ProductSection.ShippingCostSummary) {
    Surface(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(2.dp),
        color = colorResource(R.color.white),
        elevation = 2.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.wrapContentHeight()
        ) {
            // Entries whose isVisible is false are dropped before indexing, so pos and lastIndex
            // refer to this filtered list and hidden entries never leave a stray divider.
            val shippingCostsOrCouponReductions = shippingCostSummary.shippingCostsAndCouponReductions.filter{ it.isVisible }
            shippingCostsOrCouponReductions.forEachIndexed { pos, item ->
                ShippingCostOrCouponRow(item.description, item.currencyString)

                // Dividers go only between rows: with three visible entries, one follows pos 0 and
                // one follows pos 1, but none follows pos 2. With no visible entries the card is
                // drawn empty.
                if (pos != shippingCostsOrCouponReductions.lastIndex) {
                    Divider(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        color = colorResource(R.color.grey),
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

@Composable
fun ShippingCostOrCouponRow(description: String, currencyString: Spanned, descriptionColor: Int = R.color.default_text, currencyColor: Int = R.color.default_text) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
    ) {
        // weight(1f) gives the description all the width left over, which pushes the amount
        // against the right edge.
        Text(
            text = description,
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            color = colorResource(descriptionColor),
            style = DefaultTypographyStyles().bodySmall()
        )

        // The amount has no weight, so it keeps its natural width. Both resolved colors are passed
        // to coloredText: currencyColor as the span color and descriptionColor as the plain text
        // color.
        Text(
            text = currencyString.coloredText(spanColor = colorResource(currencyColor), textColor = colorResource(descriptionColor)),
            modifier = Modifier.padding(end = 8.dp),
            style = DefaultTypographyStyles().bodySmall()
        )
    }
}
