/*
 * Converts stored back-in-stock entities into repository notification models, passing the fields
 * through in the same order.
 */
package app.backinstock

import app.model.BackInStockNotificationEntity
import com.velvevex.mobile.push.backinstock.repository.model.BackInStockNotification

/**
 * The output has the same order and size as the input list; for example, a creationDate of 1700
 * becomes 1700000.
 */
internal fun List<BackInStockNotificationEntity>.toBackInStockNotifications(): List<BackInStockNotification> {
    return map {
        BackInStockNotification(
            it.countryCode,
            it.erpNumber,
            it.imageUrl,
            it.title,
            it.subtitle,
            // seconds to milliseconds
            it.creationDate * 1000
        )
    }
}
