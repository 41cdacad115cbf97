package com.velvevex.mobile.model.remote

import com.velvevex.mobile.model.remote.ContainerItem.ContainerItemType
import com.velvevex.mobile.model.remote.ContainerItem.ContainerItemType.SECTIONTITLE

/**
 * SectionTitle
 */
data class SectionTitle(
    override val containerItemId: Long = 0L,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItemType = SECTIONTITLE,
    val content: String,
    val anchorId: String = ""
) : ContainerItem()
