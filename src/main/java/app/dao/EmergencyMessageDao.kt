package app.dao

import androidx.room.Dao

/**
 * Store of the emergency_messages table. Its generated implementation only prepares the insert and
 * delete statements; no query of it is called.
 */
@Dao
interface EmergencyMessageDao
