package com.velvevex.eci.ui.product.detail.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.productdetail.ProductDetailModel
import app.productdetail.ProductDetailReminderModel
import com.velvevex.eci.R
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel

/** The sections of the product page that the fragment draws into its Compose views. */

/** The buy-now banner: the product's title with a button that goes straight to checkout. */
@Composable
internal fun BuyNowBanner(productDetailModel: ProductDetailModel, onBuyNowClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        Text(text = productDetailModel.title, modifier = Modifier.weight(1f).padding(end = 8.dp))
        Button(onClick = onBuyNowClick) { Text(text = stringResource(R.string.pdp_buy_now)) }
    }
}

/** The remind-me entry of a product that isn't on sale yet: a tap sets a reminder for it. */
@Composable
internal fun ReminderMeAd(reminderModel: ProductDetailReminderModel) {
    TextButton(onClick = { reminderModel.productReminderClickListener(reminderModel) }) {
        Text(text = listOf(stringResource(R.string.pdp_remind_me), reminderModel.availabilityDate).filter { it.isNotEmpty() }.joinToString(" "))
    }
}

/** The product's delivery services; a tap on one opens its information. */
@Composable
internal fun DeliveryServiceOptions(
    productDetailModel: ProductDetailModel,
    onOptionInfoClick: (ProductDeliveryServiceOptionModel, String) -> Unit,
) {
    Column(modifier = Modifier.padding(8.dp)) {
        Text(text = productDetailModel.productDeliveryServices.title)
        productDetailModel.deliveryServiceOptions.forEach { option ->
            Text(
                text = listOf(option.text, option.displayPrice).filter { it.isNotEmpty() }.joinToString(" "),
                modifier = Modifier
                    .clickable { onOptionInfoClick(option, productDetailModel.productDeliveryServices.erpNumber) }
                    .padding(vertical = 4.dp),
            )
        }
    }
}

@Composable
internal fun FeatureBanner(productDetailModel: ProductDetailModel) {
    Text(text = productDetailModel.featureBannerModel.text, modifier = Modifier.padding(8.dp))
}

@Composable
internal fun DeliveryBadgeContent(productDetailModel: ProductDetailModel) {
    Text(text = productDetailModel.deliveryModel.shippingFreeText, modifier = Modifier.padding(4.dp))
}

@Composable
internal fun ErpBadgeContent(productDetailModel: ProductDetailModel) {
    Text(text = productDetailModel.ctaModel.text, modifier = Modifier.padding(4.dp))
}

/** Whether the product is in stock in the stores. */
@Composable
internal fun StockAvailabilityContent(isOutOfStock: Boolean) {
    Text(
        text = stringResource(if (isOutOfStock) R.string.pdp_store_stock_out else R.string.pdp_store_stock_available),
        modifier = Modifier.padding(8.dp),
    )
}
