/*
 * Maps a remote Campaign to a CampaignItemModel, filling empty fields with fallbacks. Grid items
 * get view type 1 and all others 2, and the image URL and its ratio string are chosen together.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import app.ui.helpers.dpToPx
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.mobile.model.remote.campaign.Campaign

/**
 * Mapper extension to convert Campaign to CampaignItemModel
 */
fun Campaign.toCampaignItemModel(isGridItem: Boolean, positionInList: Int): CampaignItemModel {
    val viewType = when (isGridItem) {
        true -> 1
        false -> 2
    }
    // The sub-container path is used only when hasSubContainer is true and that path is non-empty.
    // A true flag with an empty path still falls back to dataPath.
    val effectiveDataPath = when {
        hasSubContainer && subContainerDataPath.isNotEmpty() -> subContainerDataPath
        else -> dataPath
    }
    // Only an exactly empty short title falls back to the full title, so a blank but non-empty one
    // is kept.
    val effectiveShortTitle = when (val titleFromMetaData = campaignLanguageSet.shortTitle) {
        "" -> campaignLanguageSet.title
        else -> titleFromMetaData
    }
    val effectiveImageUrl = when (imageUrl43.isEmpty()) {
        true -> imageUrl
        false -> imageUrl43
    }
    // This uses the same emptiness test as effectiveImageUrl, so the ratio string always matches
    // the image that was picked.
    val effectiveImageRatio = when (imageUrl43.isEmpty()) {
        true -> "H,5:3"
        false -> "H,4:3"
    }

    return CampaignItemModel(
        id = campaignId,
        title = campaignLanguageSet.title,
        shortTitle = effectiveShortTitle,
        subTitle = campaignLanguageSet.subTitle,
        imageUrl = effectiveImageUrl,
        cornerRadius = 10.dpToPx(),
        imageRatio = effectiveImageRatio,
        dataPath = effectiveDataPath,
        subContainerDataPath = subContainerDataPath,
        type = campaignType,
        url = url,
        hasSubContainer = hasSubContainer,
        shopOffersViewType = viewType,
        backgroundColor = backgroundColor,
        positionInList = positionInList,
        productItemDisplayMode = containerItemDisplayMode,
        isProductItemDisplayModeChangePossible = containerItemDisplayModeChangeIsPossible,
        containsHeaderTeaser = containsHeaderTeaser
    )
}
