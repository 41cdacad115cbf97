package com.velvevex.mobile.model.remote

import java.io.Serializable

/**
 * Default for both text lines, so unset text colors render red on the white background.
 */
private const val DEFAULT_AVAILABILITY_RED_COLOR_HEX = "#BB251F"
private const val DEFAULT_AVAILABILITY_WHITE_COLOR_HEX = "#FFFFFF"

/**
 * Availability text with options for text, background color, text color and border color.
 */
data class AvailabilityText(
    val firstLine: String = "",
    val firstLineTextColor: String = DEFAULT_AVAILABILITY_RED_COLOR_HEX,
    val secondLine: String = "",
    val secondLineTextColor: String = DEFAULT_AVAILABILITY_RED_COLOR_HEX,
    val backgroundColor: String = DEFAULT_AVAILABILITY_WHITE_COLOR_HEX,
    val borderColor: String = DEFAULT_AVAILABILITY_WHITE_COLOR_HEX,
    val firstLineIsSmall: Boolean = false,
    val secondLineIsSmall: Boolean = false,
) : Serializable {
    companion object {
        /**
         * Fixed version id for Java serialization; changing it makes previously serialized
         * instances fail to deserialize with InvalidClassException.
         */
        private const val serialVersionUID = 0L
    }
}
