package com.velvevex.eci.service.viewstatemodel.mapper

import app.model.ProductReminderEntity
import app.productdetail.ProductReminderModel2
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.ProductReminderModel
import com.velvevex.eci.service.viewstatemodel.ProductReminderType
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.push.backinstock.repository.model.BackInStockNotification
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A new formatter is created on every call because SimpleDateFormat is not thread-safe and must
 * not be shared. The output is a day.month.four-digit-year date in the device locale.
 */
private fun formatReminderDate(timeInMillis: Long): String {
    val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    return formatter.format(Date(timeInMillis))
}

/**
 * Weekday and month names are spelled out in the device locale, with a 24-hour time.
 */
private fun formatReminderDateTime(timeInMillis: Long): String {
    val formatter = SimpleDateFormat("EEEE, dd. MMMM yyyy HH:mm", Locale.getDefault())
    return formatter.format(Date(timeInMillis))
}

/**
 * The reminder date is stored in lunchEnd, and in-store availability is copied so the reminder
 * view can reflect it.
 */
fun Product.toProductReminderData(
    productReminderClickListener: (ProductReminderModel2) -> Unit,
) = ProductReminderModel2(
    productId = this@toProductReminderData.productId,
    productName = this@toProductReminderData.productLanguageSet.title,
    productImageUrl = this@toProductReminderData.mainImage.mediumUrl,
    availabilityDate = this@toProductReminderData.deliveryStartDate,
    lunchEnd = this@toProductReminderData.initialReminderDate,
    productReminderClickListener = productReminderClickListener,
    isInStore = this@toProductReminderData.isAvailableInStore
)

/**
 * The caller supplies the reminder time and country code; neither comes from the model.
 */
fun ProductReminderModel2.toReminderEntity(
    reminderTime: Long, countryCode: String
) = ProductReminderEntity(
    productId = privateProductId,
    productName = prpoductName,
    productImageUrl = productImageUrl,
    availabilityDate = availabilityDate,
    reminderTime = reminderTime,
    countryCode = countryCode
)

/**
 * A blank ERP number sets hasErpNumber to false. The creation time serves as both the displayed
 * date and sortDate.
 */
fun BackInStockNotification.toBackInStockReminderModel(
    translationUtils: TranslationFormatter
) = ProductReminderModel(
    type = ProductReminderType.NOTIFICATION,
    productName = title,
    productAdditionalInfo = this@toBackInStockReminderModel.subtitle,
    productImageUrl = this@toBackInStockReminderModel.imageUrl,
    lowerReminderString = translationUtils.getTranslatedString(ResourceIdsSecond.notificationDateLabel) + " " + formatReminderDate(this@toBackInStockReminderModel.creationDate),
    productErpNumber = this@toBackInStockReminderModel.erpNumber,
    hasErpNumber = erpNumber.isNotBlank(),
    sortDate = Date(this@toBackInStockReminderModel.creationDate)
)

/**
 * Alarm entries sort by their reminder time, so they can be ordered together with back-in-stock
 * notifications, which sort by creation time.
 */
fun List<ProductReminderEntity>.toReminderModels() = map {
    ProductReminderModel(
        type = ProductReminderType.ALARM,
        productName = it.productName,
        productImageUrl = it.productImageUrl,
        upperReminderString = it.availabilityDate,
        lowerReminderString = formatReminderDateTime(it.reminderTime),
        productId = it.productId,
        sortDate = Date(it.reminderTime)
    )
}
