/*
 * Holds one flyer's PDF and image links, type, display mode, title, size and checksum; every field
 * defaults to empty, zero or UNKOWN.
 */
package com.velvevex.eci.service.remote.model.flyer

import com.velvevex.eci.model.ContainerItem

data class Flyer(
    val pdfUrl: String = "",
    val imageUrl: String = "",
    val flyerType: FlyerType = FlyerType.UNKOWN,
    val flyerLanguageSet: FlyerLanguageSet = FlyerLanguageSet(),
    val sizeInBytes: Int = 0,
    val displayType: FlyerDisplayType = FlyerDisplayType.UNKOWN,
    val contentChecksum: String = ""
) : ContainerItem()
