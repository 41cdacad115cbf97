/*
 * Converts DownloadState to and from its ordinal Int for Room; a stored ordinal outside 0..4 makes
 * values()[ordinal] throw.
 */
package flyer

import androidx.room.TypeConverter

class DownloadStateConverter {

    @TypeConverter
    fun fromOrdinal(ordinal: Int): DownloadState {
        return DownloadState.values()[ordinal]
    }

    @TypeConverter
    fun toOrdinal(type: DownloadState): Int {
        return type.ordinal
    }
}
