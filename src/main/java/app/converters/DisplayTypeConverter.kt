/*
 * Room persists DisplayType as its ordinal, so a stored integer outside the constant range throws
 * on read.
 */
package app.converters

import androidx.room.TypeConverter
import app.model.DisplayType

class DisplayTypeConverter {

    @TypeConverter
    fun fromDisplayType(displayType: DisplayType): Int = displayType.ordinal

    @TypeConverter
    fun toDisplayType(id: Int): DisplayType = DisplayType.values()[id]
}
