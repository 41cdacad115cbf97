package app.signet

import android.graphics.Color
import app.animation.ResourceHelper
import com.velvevex.mobile.model.local.product.SignetListModel
import com.velvevex.mobile.model.local.product.SignetModel
import com.velvevex.mobile.model.remote.Signet

/**
 * A product's signet row: its first two signets, each with its colour and the drawable named by
 * its icon (none when the name is empty).
 */
fun List<Signet>.toSignetListModel(resourceUtils: ResourceHelper): SignetListModel =
    SignetListModel(
        firstSignet = getOrNull(0)?.toSignetModel(resourceUtils) ?: SignetModel(),
        secondSignet = getOrNull(1)?.toSignetModel(resourceUtils) ?: SignetModel(),
    )

private fun Signet.toSignetModel(resourceUtils: ResourceHelper): SignetModel =
    SignetModel(
        text = text,
        backgroundColor = Color.parseColor(backgroundColor),
        icon = if (icon.isEmpty()) 0 else resourceUtils.getDrawableId(icon),
        isStoreSignet = isStoreSignet,
        deliveryInfoText = deliveryInfoText,
    )
