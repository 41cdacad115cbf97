/*
 * Container item pairing a title with a static page type, which defaults to an empty title and
 * TYPE_NOT_SET.
 */
package com.velvevex.eci.service.remote.model

import com.velvevex.eci.model.ContainerItem
import com.velvevex.eci.service.remote.model.staticpages.StaticPageType

data class StarTextLink(
    val title: String = "",
    val staticPageType: StaticPageType = StaticPageType.TYPE_NOT_SET
) : ContainerItem()
