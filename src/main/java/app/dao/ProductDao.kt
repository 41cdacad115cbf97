/*
 * Tracks back-in-stock notification entries in Room, keyed for lookups and deletes by
 * relevantProductNumber, with counts, time-filtered reads and a stock check built on the stored
 * online quantity.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.BackInStockNotificationEntity

@Dao
abstract class ProductDao {
    @Query("SELECT COUNT(*) FROM back_in_stock_notification_table")
    abstract fun getProductCount(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertProduct(entity: BackInStockNotificationEntity): Long

    @Query("DELETE FROM back_in_stock_notification_table WHERE relevantProductNumber = :productNumber")
    abstract fun deleteProduct(productNumber: String): Int

    @Query("SELECT * FROM back_in_stock_notification_table")
    abstract fun getAllProducts(): List<BackInStockNotificationEntity>

    /**
     * Strictly greater than: a row whose addedAt equals unixDateTime is excluded.
     */
    @Query("SELECT * FROM back_in_stock_notification_table WHERE addedAt > :unixDateTime")
    abstract fun getProductsUpdatedSince(unixDateTime: Int): List<BackInStockNotificationEntity?>

    @Query("SELECT availableOnlineQuantity FROM back_in_stock_notification_table WHERE relevantProductNumber = :productNumber")
    abstract fun getQuantityByProductNumber(productNumber: String): Int

    /**
     * True only when the stored availableOnlineQuantity is above zero, so an entry with quantity 0
     * reads as absent.
     */
    fun hasProduct(productNumber: String): Boolean {
        return getQuantityByProductNumber(productNumber) > 0
    }
}
