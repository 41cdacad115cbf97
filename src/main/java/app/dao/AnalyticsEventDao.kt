/*
 * Records analytics events in Room: logEvent writes one event row, then one parameter row per
 * Bundle key tagged with the new event's row id, and allEvents reads them back as
 * FirebaseEventBundle.
 */
package app.dao

import android.os.Bundle
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model.FirebaseEventBundle
import app.model.FirebaseEventEntity
import app.model.FirebaseParamEntity
import java.util.Date

@Dao
abstract class AnalyticsEventDao {
    @Insert
    abstract fun insertEvent(eventEntity: FirebaseEventEntity?): Long

    @Insert
    abstract fun insertEventParam(paramsEntity: FirebaseParamEntity)

    open fun logEvent(name: String, params: Bundle) {
        val eventId = insertEvent(FirebaseEventEntity(name = name, timestamp = Date().time))
        for (key in params.keySet()) {
            // Every value is stored as text; a null value becomes "null".
            insertEventParam(FirebaseParamEntity(eventId = eventId, name = key, value = params.get(key).toString() + ""))
        }
    }

    @get:Query("SELECT * FROM analytics_events_table")
    abstract val allEvents: List<FirebaseEventBundle?>
}
