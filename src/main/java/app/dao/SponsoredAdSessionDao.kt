/*
 * Saves sponsored-ad session ids in Room and exposes the newest one by id as LiveData.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.SponsoredAdSessionId

@Dao
interface SponsoredAdSessionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSponsoredAdSession(sponsoredAdSessionId: SponsoredAdSessionId): Long

    /**
     * Emits null while the table is empty.
     */
    @get:Query("SELECT * FROM sponsored_ad_session_id_table ORDER BY id DESC LIMIT 1")
    val sessionId: LiveData<SponsoredAdSessionId?>
}
