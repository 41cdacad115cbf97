/*
 * Room stores VoucherType as its enum ordinal and rebuilds it by indexing values().
 */
package app.converters

import androidx.room.TypeConverter
import app.model.VoucherType

class ContentTypeConverter {

    @TypeConverter
    fun fromContentType(type: VoucherType): Int = type.ordinal

    @TypeConverter
    fun toContentType(id: Int): VoucherType = VoucherType.values()[id]
}
