/*
 * Models video gallery items as a closed set of variants, each passing its id and three sized URLs
 * up to GalleryMediaItem.
 */
package com.velvevex.mobile.model.local.product.gallery

/**
 * Because the class is sealed, all subtypes live in this file, so a when over Video can be
 * exhaustive without an else branch.
 */
sealed class Video(
    override val id: String,
    override val smallUrl: String,
    override val mediumUrl: String,
    override val largeUrl: String
) : GalleryMediaItem(id, smallUrl, mediumUrl, largeUrl) {

    /**
     * Only this variant adds streamingUrl, which also takes part in its generated equals and
     * hashCode.
     */
    data class VideoUp(
        override val id: String,
        override val smallUrl: String,
        override val mediumUrl: String,
        override val largeUrl: String,
        val streamingUrl: String
    ) : Video(id, smallUrl, mediumUrl, largeUrl)

    data class Moving(
        override val id: String,
        override val smallUrl: String,
        override val mediumUrl: String,
        override val largeUrl: String
    ) : Video(id, smallUrl, mediumUrl, largeUrl)

    data class Youtube(
        override val id: String,
        override val smallUrl: String,
        override val mediumUrl: String,
        override val largeUrl: String
    ) : Video(id, smallUrl, mediumUrl, largeUrl)

    /**
     * Holds only the shared fields, so equality compares the id and all three URLs.
     */
    data class Frames(
        override val id: String,
        override val smallUrl: String,
        override val mediumUrl: String,
        override val largeUrl: String
    ) : Video(id, smallUrl, mediumUrl, largeUrl)
}
