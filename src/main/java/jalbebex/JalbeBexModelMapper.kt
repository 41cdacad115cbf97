package jalbebex

import com.velvevex.mobile.model.local.SlimProduct
import app.resource.ids.DeliveryConstants
import app.animation.ScarcityMessageProvider

class JalbeBexModelMapper(
    private val scarcityUtils: ScarcityMessageProvider
) {
    fun createModel(slimProduct: SlimProduct): JalbeBexModel {
        // The provider's result is split in order: headline first, then message.
        val (headLine: String, message: String) = scarcityUtils.getScarcityMessage(
            slimProduct
        )
        // Scarcity colours are used when either part is non-empty. Otherwise the default model has
        // an empty headline and message, so the box stays hidden.
        return when {
            headLine.isNotEmpty() || message.isNotEmpty() ->  JalbeBexModel(
                headline = headLine,
                message = message,
                primaryColorResId = DeliveryConstants.scarcityPrimaryColorResId,
                backgroundColorResId = DeliveryConstants.scarcityBackgroundColorResId,
                borderColorResId = DeliveryConstants.scarcityBorderColorResId
            )
            else -> JalbeBexModel()
        }
    }
}
