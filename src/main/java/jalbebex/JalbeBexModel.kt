package jalbebex

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.resource.ids.DeliveryConstants

/**
 * With the defaults the headline and message are empty, so JalbeBex shows nothing. An iconResId
 * of -1 means no icon.
 */
data class JalbeBexModel(
    val headline: String = "",
    val message: String = "",
    @DrawableRes val iconResId: Int = -1,
    @ColorRes val primaryColorResId: Int = DeliveryConstants.primaryColorResId,
    @ColorRes val backgroundColorResId: Int = DeliveryConstants.backgroundColorResId,
    @ColorRes val borderColorResId: Int = DeliveryConstants.borderColorResId
)
