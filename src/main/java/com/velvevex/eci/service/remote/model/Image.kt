/*
 * The Image subtype of Media, holding an import ID and small, medium and large URLs.
 */
package com.velvevex.eci.service.remote.model

data class Image(
    val imageImportId: Long = 0L,
    val smallUrl: String = "",
    val mediumUrl: String = "",
    val largeUrl: String = ""
) : Media()
