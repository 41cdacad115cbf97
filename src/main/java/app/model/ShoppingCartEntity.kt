/*
 * Room row for one shopping cart line, keyed by productErp so each ERP code has one row.
 * orderedQuantity is declared in the class body, so the data class's equals, hashCode, copy and
 * toString ignore it.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shopping_cart_table")
data class ShoppingCartEntity(
    @PrimaryKey
    val productErp: String,
    val mainErp: String,
    val productId: Long,
    val countryCode: String,
    val price: Float,
    val deposit: Float,
    val productName: String,
    val quantity: Int,
    val variant: String,
    val supportsDirectJumpToCheckout: Boolean,
) {
    // A stored value of 0 is reported as no ordered quantity
    var orderedQuantity: Int? = null
        get() {
            // For example, 3 reads back as 3 and null stays null.
            if (field != null && field == 0) {
                return null
            }
            return field
        }

    fun hasMainErp(): Boolean {
        return mainErp.isNotEmpty()
    }
}
