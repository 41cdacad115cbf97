/*
 * Persists cart messages in Room: inserts replace a conflicting row, getAll returns every stored
 * message, and clearCartMessages empties the table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model.CartMessageEntity

@Dao
interface CartMessageDao {
    /**
     * Returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCartMessage(cartMessageEntity: CartMessageEntity): Long

    @Transaction
    @Query("SELECT * FROM cart_messages_table")
    fun getAll(): List<CartMessageEntity?>

    @Transaction
    @Query("DELETE FROM cart_messages_table")
    fun clearCartMessages()
}
