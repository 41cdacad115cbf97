/*
 * Records tracked orders in Room and checks by cartId whether one exists.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.TrackedOrderEntity

@Dao
interface TrackedOrderDao {
    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM tracked_orders WHERE cartId = :cartId LIMIT 1)")
    suspend fun isCartTracked(cartId: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrackedOrder(trackedOrderEntity: TrackedOrderEntity)
}
