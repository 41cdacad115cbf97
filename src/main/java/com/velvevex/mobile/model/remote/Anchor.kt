package com.velvevex.mobile.model.remote

/**
 * Marks an anchor inside a container, typed ANCHOR by default and identified by anchorId, which
 * has no default.
 */
data class Anchor(
    override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.ANCHOR,
    override val containerItemId: Long = 0,
    override val country: Country = Country(),
    override val dataPath: String = "",
    val anchorId: String,
) : ContainerItem()
