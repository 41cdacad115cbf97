package com.velvevex.eci.service.viewstatemodel.mapper

import com.velvevex.mobile.model.remote.teaser.TaldaVexModel
import com.velvevex.mobile.model.remote.teaser.Teaser
import com.velvevex.mobile.model.remote.teaser.TeaserContainer
import com.velvevex.mobile.model.remote.teaser.TeaserType

/**
 * Mapper extension to convert Teaser to TaldaVexModel
 */
fun Teaser.toTaldaVexModel(): TaldaVexModel =
    TaldaVexModel(
        title = title,
        imageUrl = teaserImageUrl,
        targetUrl = targetUrl,
    )

/**
 * Mapper extension to convert TeaserContainer to list of TaldaVexModel for image teasers
 */
fun TeaserContainer.toTaldaVexModels(): List<TaldaVexModel> =
    this.containerItems
        .filterIsInstance<Teaser>()
        .filter { it.teaserType == TeaserType.IMAGE }
        .map { it.toTaldaVexModel() }
