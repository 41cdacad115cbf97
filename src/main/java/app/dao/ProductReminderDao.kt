/*
 * Holds product reminders in Room, looked up by productId, with insert-or-replace, single and bulk
 * delete, and counts both as a plain value and as LiveData for observers.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.ProductReminderEntity

@Dao
abstract class ProductReminderDao {
    @get:Query("SELECT * FROM product_reminder_table")
    abstract val all: List<ProductReminderEntity?>?

    @Query("SELECT * FROM product_reminder_table WHERE productId = :productId")
    abstract fun getReminder(productId: Long): ProductReminderEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReminder(productReminderEntity: ProductReminderEntity?): Long

    @Delete
    abstract fun deleteReminder(productReminderEntity: ProductReminderEntity?): Int

    @Query("DELETE FROM product_reminder_table")
    abstract fun deleteAllReminders()

    @get:Query("SELECT COUNT(*) FROM product_reminder_table")
    abstract val reminderCount: Int

    /**
     * Re-emits whenever the table changes.
     */
    @get:Query("SELECT COUNT(*) FROM product_reminder_table")
    abstract val reminderCountLive: LiveData<Int>

    /**
     * Deletes the reminder stored for productId and returns Room's deleted-row count, 1 for one
     * row, or -1 when none exists.
     */
    fun getReminderIdForProduct(productId: Long): Int {
        val productReminderEntity = getReminder(productId)
        return if (productReminderEntity != null) {
            deleteReminder(productReminderEntity)
        } else -1
    }

    /**
     * True when getReminder finds a row for productId.
     */
    fun hasReminder(productId: Long): Boolean {
        return getReminder(productId) != null
    }
}
