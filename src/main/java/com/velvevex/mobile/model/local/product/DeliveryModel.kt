/*
 * Carries a product's delivery texts, colors and click callbacks, and joins the two restriction
 * texts into one styled line. The left part stays plain. The right part, after a joining space, is
 * tinted with deliveryRestrictionColorResource and underlined, but only when deliveryConditionText
 * is non-empty.
 */
package com.velvevex.mobile.model.local.product

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

data class DeliveryModel(
    val shippingFreeText: String = "",
    val deliveryTimeText: String = "",
    val deliveryRestrictionTextLeft: String = "",
    val deliveryRestrictionTextRight: String = "",
    val deliveryRestrictionColorResource: Int = -1,
    val deliveryRestrictionClickListener: (deliveryModel: DeliveryModel) -> Unit = { },
    val deliveryHintClickListener: (deliveryModel: DeliveryModel) -> Unit = { },
    val deliveryConditionText: String = "",
    val deliveryInformationHint: String = "",
    val isDigital: Boolean = false,
    @param:ColorRes val deliveryTimeColor: Int = 0
) {
    // Callers must set deliveryRestrictionColorResource to a real color resource before calling
    // this, because its -1 default is passed straight to ContextCompat.getColor.
    fun buildDeliveryRestrictionLinkText(context: Context): SpannableString {
        val completeText = if (deliveryConditionText.isEmpty()) {
            // Without a delivery condition text there is nothing to show
            return SpannableString("")
        } else
            "$deliveryRestrictionTextLeft $deliveryRestrictionTextRight"

        return SpannableString(completeText).apply {
            // Adding one skips the joining space: left "Ships" (5) and right "abroad" give "Ships
            // abroad", so both spans cover 6 to 12.
            val linkStart = deliveryRestrictionTextLeft.length + 1
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, deliveryRestrictionColorResource)),
                linkStart,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(UnderlineSpan(), linkStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
