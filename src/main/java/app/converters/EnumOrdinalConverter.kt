/*
 * Room maps MessageType to its ordinal Int and back, so reordering the constants changes what
 * stored rows mean.
 */
package app.converters

import androidx.room.TypeConverter
import app.model.MessageType

class EnumOrdinalConverter {

    @TypeConverter
    fun fromString(ordinal: Int): MessageType = MessageType.values()[ordinal]

    @TypeConverter
    fun fromMessageType(messageType: MessageType): Int = messageType.ordinal
}
