/*
 * Maps a ContentLink to a ContentLinkItemModel with the fixed view type 17 and a 10 dp corner
 * radius, renaming the link's label fields.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import app.ui.helpers.dpToPx
import com.velvevex.eci.service.viewstatemodel.start.ContentLinkItemModel
import com.velvevex.mobile.model.remote.ContentLink

/**
 * Mapper extension to convert ContentLink to ContentLinkItemModel
 */
fun ContentLink.toContentLinkItemModel(): ContentLinkItemModel {
    return ContentLinkItemModel(
        title = label,
        shortTitle = nameTopNavigation,
        subTitle = subtitle,
        imageUrl = when (imageUrl43.isEmpty()) {
            // When imageUrl43 is empty, the plain imageUrl is used instead.
            true -> imageUrl
            false -> imageUrl43
        },
        imageRatio = when (imageUrl43.isEmpty()) {
            // The same emptiness test as the image URL keeps the ratio string paired with the
            // chosen image.
            true -> "H,5:3"
            false -> "H,4:3"
        },
        cornerRadius = 10.dpToPx(),
        url = url,
        shopOffersViewType = 17
    )
}
