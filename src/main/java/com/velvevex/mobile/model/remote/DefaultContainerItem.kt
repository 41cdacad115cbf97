/*
 * Concrete ContainerItem whose every property has a default, so a no-argument instance can be
 * built; its type starts as EMPTY and stays reassignable.
 */
package com.velvevex.mobile.model.remote

import com.velvevex.mobile.model.remote.search.DataPostPayload

data class DefaultContainerItem(
        override val containerItemId: Long = 0L,
        override val country: Country = Country(),
        override val dataPath: String = "",
        override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.EMPTY,
        override val dataPostPayload: DataPostPayload = DataPostPayload()
) : ContainerItem()
