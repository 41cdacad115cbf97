/*
 * Sealed base for gallery entries, each with an id and three image URLs. Jackson writes the
 * concrete class name into a "class" property, so any of the four registered subtypes can be read
 * back as itself.
 */
package com.velvevex.mobile.model.local.product.gallery

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

import java.io.Serializable

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "class")
@JsonSubTypes(
    JsonSubTypes.Type(ThreeSixtyImage::class),
    JsonSubTypes.Type(GalleryImage::class),
    JsonSubTypes.Type(Video::class),
    JsonSubTypes.Type(ArModel::class)
)
sealed class GalleryMediaItem(
    open val id: String = "",
    open val smallUrl: String,
    open val mediumUrl: String,
    open val largeUrl: String
) : Serializable {
    /**
     * True when at least one URL is non-empty, so an ArModel built with only mediumUrl counts.
     */
    fun hasImageUrl(): Boolean {
        return smallUrl.isNotEmpty() || mediumUrl.isNotEmpty() || largeUrl.isNotEmpty()
    }

    fun isArModel() = this is ArModel

    fun isThreeSixty() = this is ThreeSixtyImage

    fun isVideo() = this is Video

    companion object {
        private const val serialVersionUID = 0L
    }
}
