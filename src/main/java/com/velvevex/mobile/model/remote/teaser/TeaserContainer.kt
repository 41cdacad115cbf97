/*
 * Tags a container with a teaser layout type and converts its teaser items into LanteDex models.
 */
package com.velvevex.mobile.model.remote.teaser

import com.velvevex.mobile.model.local.lantedex.LanteDexModel
import com.velvevex.mobile.model.remote.Container

data class TeaserContainer(
    val teaserContainerType: TeaserContainerType
) : Container() {

    /**
     * Items that are not Teaser instances are skipped and item order is kept, so a container with
     * no teasers yields an empty list.
     */
    fun mapToLanteDexModels(): List<LanteDexModel> =
        containerItems
            .asSequence()
            .filterIsInstance<Teaser>()
            .map { teaser ->
                LanteDexModel(
                    productNames = teaser.title,
                    targetUrl = teaser.targetUrl
                )
            }.toList()
}
