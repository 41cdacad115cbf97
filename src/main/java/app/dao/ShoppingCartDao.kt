/*
 * Manages cart rows in Room keyed by erp_number, with inserts, updates, per-item quantity and
 * price edits, and totals read as plain values or a Flow.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.model.ShoppingCartEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ShoppingCartDao {
    /**
     * Sums amount over all rows rather than counting rows: rows with amounts 2 and 3 give 5.
     */
    @get:Query("SELECT SUM(amount) FROM shopping_cart_table")
    abstract val cartItemCount: Int

    /**
     * Matches by primary key and returns the rows updated.
     */
    @Update
    abstract fun updateShoppingCartEntity(shoppingCartEntity: ShoppingCartEntity?): Int

    @Delete
    abstract fun insertShoppingCartEntity(shoppingCartEntity: ShoppingCartEntity): Int

    @Query("SELECT COUNT(*) FROM shopping_cart_table where erp_number = :erpNumber")
    abstract fun countByErpNumber(erpNumber: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertShoppingCartEntities(shoppingCartEntities: ShoppingCartEntity)

    /**
     * Delegates straight to insertShoppingCartEntities, replacing any conflicting row.
     */
    fun insertCartEntities(shoppingCartEntities: ShoppingCartEntity) {
        insertShoppingCartEntities(shoppingCartEntities)
    }

    @get:Query("SELECT * FROM shopping_cart_table")
    abstract val allShoppingCartEntities: List<ShoppingCartEntity?>?

    @get:Query("SELECT SUM(amount) FROM shopping_cart_table")
    abstract val cartEntryCount: Int

    /**
     * Emits a new sum whenever the table changes.
     */
    @get:Query("SELECT SUM(amount) FROM shopping_cart_table")
    abstract val cartCountFlow: Flow<Int?>?

    @get:Query("SELECT SUM(price) FROM shopping_cart_table")
    abstract val cartPrice: Float

    @Query("SELECT * FROM shopping_cart_table where erp_number = :erpNumber")
    abstract fun getShoppingCartEntity(erpNumber: String): ShoppingCartEntity?

    @get:Query("SELECT CASE WHEN COUNT(*) = 0 THEN 1 ELSE 0 END FROM shopping_cart_table")
    abstract val isCartEmpty: Boolean

    /**
     * True when a row with this erpNumber exists, whatever its amount.
     */
    fun hasErpNumber(erpNumber: String): Boolean {
        return getShoppingCartEntity(erpNumber) != null
    }

    @Query("SELECT amount FROM shopping_cart_table WHERE erp_number = :erpNumber")
    abstract fun getCartQuantityForErp(erpNumber: String): Int

    /**
     * Returns the rows changed; 0 means no row has this erpNumber and nothing is inserted.
     */
    @Query("UPDATE shopping_cart_table SET amount = :quantity WHERE erp_number = :erpNumber")
    abstract fun updateQuantity(erpNumber: String, quantity: Int): Int

    /**
     * Same matching rule as updateQuantity; returns the rows changed.
     */
    @Query("UPDATE shopping_cart_table SET price = :newPrice WHERE erp_number = :erpNumber")
    abstract fun updatePrice(erpNumber: String, newPrice: Float): Int
}
