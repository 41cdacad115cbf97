/*
 * Holds a container item that carries a title and a static page type, along with the shared fields
 * it overrides from ContainerItem.
 */
package com.velvevex.mobile.model.remote

import com.velvevex.mobile.model.remote.ContainerItem.ContainerItemType
import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.staticpages.StaticPageType

data class StarTextLink(
    override val containerItemId: Long = 0,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItemType = ContainerItemType.STARTEXTLINK,
    override val dataPostPayload: DataPostPayload = DataPostPayload(),
    val title: String = "",
    val staticPageType: StaticPageType = StaticPageType.TYPE_NOT_SET
) : ContainerItem()
