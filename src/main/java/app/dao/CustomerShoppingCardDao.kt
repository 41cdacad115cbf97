/*
 * Keeps customer shopping cards in Room, keyed by cardId, with insert-or-replace, delete, single
 * lookup, a count and an observable list.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.CustomerShoppingCardEntity

@Dao
abstract class CustomerShoppingCardDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCustomerShoppingCard(customerShoppingCardEntity: CustomerShoppingCardEntity?): Long

    /**
     * Returns the number of rows deleted, 0 when no card has that id.
     */
    @Query("DELETE FROM customer_shopping_card_table WHERE cardId = :cardId")
    abstract fun deleteCustomerShoppingCard(cardId: Long): Int

    /**
     * The LiveData re-emits the whole list whenever the table changes.
     */
    @get:Query("SELECT * FROM customer_shopping_card_table")
    abstract val customerShoppingCards: LiveData<List<CustomerShoppingCardEntity>>

    @Query("SELECT * FROM customer_shopping_card_table WHERE cardId = :cardId LIMIT 1")
    abstract fun getCustomerShoppingCard(cardId: Long): CustomerShoppingCardEntity?

    @get:Query("SELECT COUNT(*) FROM customer_shopping_card_table")
    abstract val customerShoppingCardCount: Int
}
