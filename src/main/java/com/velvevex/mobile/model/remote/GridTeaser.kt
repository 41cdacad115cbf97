/*
 * Holds one grid teaser container item: texts, image, button target, color scheme and anchor, plus
 * the shared container-item fields.
 */
package com.velvevex.mobile.model.remote

import com.velvevex.mobile.model.remote.search.DataPostPayload

/**
 * Every parameter has a default, so a no-argument constructor exists; colorScheme falls back to
 * DARK.
 */
data class GridTeaser(
    override val containerItemId: Long = 0L,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItemType = ContainerItemType.GRIDTEASER,
    override val dataPostPayload: DataPostPayload = DataPostPayload(),
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val buttonText: String = "",
    val targetUrl: String = "",
    val colorScheme: GridTeaserColorScheme = GridTeaserColorScheme.DARK,
    val anchorId: String = ""
) : ContainerItem()
