/*
 * Room DAO for the shopping_list table that keeps each row's position column in step with the list
 * order. insertEntry gives a new row an end-of-list position and reuses the id of an existing row
 * for the same product. updateAndReorder and moveEntry read every row ordered by position through
 * getAll and write new positions back one row at a time with saveEntry, all inside one
 * transaction.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.ShoppingListEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ShoppingListDao {
    /**
     * Returns -1 for a null entity, otherwise the row id from insert; the count, max, lookup and
     * insert run as separate statements with no transaction around them.
     */
    fun insertEntry(shoppingListEntity: ShoppingListEntity?): Long {
        var result = -1L
        shoppingListEntity?.run {
            if (position == -1) {
                val maxPos = getMaxPosition()
                // With rows at positions 0, 1 and 2, maxPos is 2 and the count is 3, so the new
                // row gets 3; with no rows the count is 0 and maxPos is used unchanged.
                position = if (countItems() > 0) maxPos + 1 else maxPos
            }
            if (productId != -1L) {
                // reuse the id of an existing entry for the same product
                findByProductId(productId)?.let { id = it.id }
            }
            // Because insert uses REPLACE, an entity carrying a copied id overwrites that row
            // instead of adding a second one.
            result = insert(shoppingListEntity)
        }
        return result
    }

    @Transaction
    open fun updateAndReorder(shoppingListEntity: ShoppingListEntity): Int {
        val result = updateEntry(shoppingListEntity)

        // Renumbering happens only when the update changed at least one row.
        if (result > 0) {
            val allItems = getAll()
            // Sets each row from the entity's position onward to its index in the ordered list;
            // positions 0, 1, 3, 4 with the entity at 1 become 0, 1, 2, 3. A position at or past
            // the row count leaves the loop empty.
            for (i in shoppingListEntity.position until allItems.size) {
                with(allItems[i]) {
                    position = i
                    saveEntry(this)
                }
            }
        }

        return result
    }

    @Transaction
    open fun moveEntry(oldPos: Int, newPos: Int) {
        // oldPos and newPos are used as indexes into the ordered list, so they must be valid
        // indexes; an out-of-range value throws.
        val entities = getAll()
        val oldEntity = entities[oldPos]

        // Moving from 4 to 1 shifts the rows at 1 to 3 down to positions 2 to 4.
        if (oldPos > newPos) {
            for (pos in newPos until oldPos) {
                with(entities[pos]) {
                    position = pos + 1
                    saveEntry(this)
                }
            }
        } else if (oldPos + 1 <= newPos) {
            for (pos in newPos downTo (oldPos + 1)) {
                with(entities[pos]) {
                    position = pos - 1
                    saveEntry(this)
                }
            }
        }

        // oldEntity was captured before the shifts, so it is written last with its target
        // position.
        oldEntity.position = newPos
        saveEntry(oldEntity)
    }

    fun containsProduct(productId: Long) = countByProductId(productId) > 0

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(shoppingListEntities: ShoppingListEntity): Long

    @Query("SELECT * FROM shopping_list ORDER BY position ASC")
    abstract fun getAll(): List<ShoppingListEntity>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateEntry(shoppingListEntity: ShoppingListEntity): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveEntry(shoppingListEntity: ShoppingListEntity): Int

    @Query("DELETE FROM shopping_list WHERE id = :id")
    abstract fun deleteEntry(id: Long): Int

    @Query("SELECT COUNT(*) FROM shopping_list")
    abstract fun countItems(): Int

    @Query("SELECT count(*) from shopping_list")
    abstract fun observeCount(): Flow<Int>

    @Query("SELECT count(*) from shopping_list")
    abstract fun observeCountLive(): LiveData<Int>

    @Query("SELECT COUNT(*) FROM shopping_list")
    abstract fun countRows(): Int

    /**
     * LIMIT 1 returns only the first match when several rows share a product.
     */
    @Query("SELECT * FROM shopping_list WHERE productId = :productId LIMIT 1")
    abstract fun findByProductId(productId: Long?): ShoppingListEntity?

    @Query("SELECT * FROM shopping_list WHERE position = :position")
    abstract fun getByPosition(position: Int): ShoppingListEntity?

    @Query("SELECT COUNT(*) FROM shopping_list WHERE productId = :productId")
    abstract fun countByProductId(productId: Long): Int

    @Query("SELECT MAX(position) FROM shopping_list")
    abstract fun getMaxPosition(): Int
}
