/*
 * Puts discounted products first, because swapping the arguments reverses the natural
 * false-before-true order.
 */
package app.cart.hint

import com.velvevex.mobile.model.local.AbandonerProduct

internal class DiscountFirstComparator : Comparator<AbandonerProduct> {

    override fun compare(a: AbandonerProduct, b: AbandonerProduct): Int =
        compareValues(b.hasDiscount, a.hasDiscount) // discount == true means "smaller"/"first"
}
