/*
 * Turns the StarText items of a star text container into teaser models that carry each item's HTML
 * content.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import com.velvevex.eci.service.viewstatemodel.start.RootStarTextTeaserModel
import com.velvevex.mobile.model.remote.StarText
import com.velvevex.mobile.model.remote.StarTextContainer

internal fun StarText.toTeaserModel(): RootStarTextTeaserModel {
    return RootStarTextTeaserModel(
        htmlContent
    )
}

private fun List<StarText>.mapStarTextsToTeasers(): List<RootStarTextTeaserModel> = map(StarText::toTeaserModel)

/**
 * Container items that are not StarText are dropped, and the order of the rest is kept.
 */
internal fun StarTextContainer.mapStarTextContainerToTeasers() = containerItems.filterIsInstance<StarText>().mapStarTextsToTeasers()
