/*
 * Container subtype that records whether its teasers are shown as a carousel or a list.
 */
package com.velvevex.eci.service.remote.model.teaser

import com.velvevex.eci.model.Container

data class TeaserContainer(
    val teaserContainerType: TeaserContainerType
): Container()
