package com.velvevex.mobile.model.remote

import com.velvevex.mobile.model.remote.ContainerItem.ContainerItemType
import com.velvevex.mobile.model.remote.ContainerItem.ContainerItemType.STARTEXT

/**
 * Star text
 *
 * @constructor Create star text
 */
data class StarText(
    override val containerItemId: Long = 0L,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItemType = STARTEXT,
    val htmlContent: String
) : ContainerItem()
