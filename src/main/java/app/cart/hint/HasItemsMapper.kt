/*
 * Reports true only when the hint's discountAmount is positive.
 */
package app.cart.hint

import app.cart.abandon.AbandonerItem

internal object HasItemsMapper : (AbandonerItem) -> Boolean {

    override fun invoke(item: AbandonerItem): Boolean =
        item.discountAmount > 0
}
