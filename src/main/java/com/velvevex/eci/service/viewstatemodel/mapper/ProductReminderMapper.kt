/*
 * Converts between reminder representations: a remote product becomes a detail-screen reminder
 * model, and that model becomes a stored ProductReminderEntity. Stored entities and back-in-stock
 * notifications in turn become list-ready ProductReminderModel items. Both date helpers format
 * epoch milliseconds in the device's default locale and time zone, so notifications show a date
 * only while alarms show a weekday plus time.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import app.model.ProductReminderEntity
import app.productdetail.ProductDetailReminderModel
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
 * Epoch milliseconds become day, month and four-digit year separated by dots. A fresh formatter is
 * made on each call, so no SimpleDateFormat instance is shared across threads.
 */
private fun formatReminderDate(timeInMillis: Long): String {
    val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    return formatter.format(Date(timeInMillis))
}

/**
 * Gives the full weekday, day, full month name, year and 24-hour time, with names in the default
 * locale's language.
 */
private fun formatReminderDateTime(timeInMillis: Long): String {
    val formatter = SimpleDateFormat("EEEE, dd. MMMM yyyy HH:mm", Locale.getDefault())
    return formatter.format(Date(timeInMillis))
}

/**
 * The reminder date is stored in initialReminderDate, and in-store availability is copied so the reminder
 * view can reflect it.
 */
fun Product.toProductReminderData(
    productReminderClickListener: (ProductDetailReminderModel) -> Unit,
) = ProductDetailReminderModel(
    productId = this@toProductReminderData.productId,
    productName = this@toProductReminderData.productLanguageSet.title,
    productImageUrl = this@toProductReminderData.mainImage.mediumUrl,
    availabilityDate = this@toProductReminderData.deliveryStartDate,
    initialReminderDate = this@toProductReminderData.initialReminderDate,
    productReminderClickListener = productReminderClickListener,
    isVisible = this@toProductReminderData.isAvailableInStore
)

/**
 * Keeps only the persisted fields, so the click listener, initial reminder date and visibility
 * flag are not carried over. The reminder time and country code come from the caller.
 */
fun ProductDetailReminderModel.toReminderEntity(
    reminderTime: Long, countryCode: String
) = ProductReminderEntity(
    productId = productId,
    productName = productName,
    productImageUrl = productImageUrl,
    availabilityDate = availabilityDate,
    reminderTime = reminderTime,
    countryCode = countryCode
)

/**
 * The creation time serves as both the displayed date and the reminder date.
 */
fun BackInStockNotification.toBackInStockReminderModel(
    translationUtils: TranslationFormatter
) = ProductReminderModel(
    type = ProductReminderType.NOTIFICATION,
    title = title,
    subtitle = this@toBackInStockReminderModel.subtitle,
    imageUrl = this@toBackInStockReminderModel.imageUrl,
    relativeDate = translationUtils.getTranslatedString(ResourceIdsSecond.notificationDateLabel) + " " + formatReminderDate(this@toBackInStockReminderModel.creationDate),
    productErp = this@toBackInStockReminderModel.erpNumber,
    reminderDate = Date(this@toBackInStockReminderModel.creationDate)
)

/**
 * Each entity becomes an ALARM item whose display text and reminderDate both come from
 * reminderTime, and the order follows the input list.
 */
fun List<ProductReminderEntity>.toReminderModels() = map {
    ProductReminderModel(
        type = ProductReminderType.ALARM,
        title = it.productName,
        imageUrl = it.productImageUrl,
        availabilityDate = it.availabilityDate,
        relativeDate = formatReminderDateTime(it.reminderTime),
        productId = it.productId,
        reminderDate = Date(it.reminderTime)
    )
}
