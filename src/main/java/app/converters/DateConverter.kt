/*
 * Room converts Date to epoch milliseconds and back, and passes null through in both directions.
 */
package app.converters

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun toDate(value: Long?): Date? {
        return if (value != null) Date(value) else null
    }

    @TypeConverter
    fun toMillis(date: Date?): Long? {
        return date?.time
    }
}
