package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.EmergencyMessageEntity

/**
 * Store of the emergency_messages table: the emergency message sync replaces its rows, the
 * emergency screen reads the messages of its target screen and deletes one once it is read.
 */
@Dao
interface EmergencyMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(messages: List<EmergencyMessageEntity>)

    @Query("DELETE FROM emergency_messages WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM emergency_messages")
    fun clearAll()

    @Query("SELECT * FROM emergency_messages WHERE targetScreen = :targetScreen")
    fun getMessagesForScreen(targetScreen: String): List<EmergencyMessageEntity>
}
