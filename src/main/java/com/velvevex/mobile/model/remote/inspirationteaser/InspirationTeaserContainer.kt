/*
 * Carries only a title for a container item whose type defaults to INSPIRATION_TEASER_CONTAINER.
 */
package com.velvevex.mobile.model.remote.inspirationteaser

import com.velvevex.mobile.model.remote.Container
import com.velvevex.mobile.model.remote.ContainerItem

/**
 * Both fields have defaults, so it can be built without arguments, leaving the title empty.
 */
data class InspirationTeaserContainer(
        override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.INSPIRATION_TEASER_CONTAINER,
        val title: String = ""
) : Container()
