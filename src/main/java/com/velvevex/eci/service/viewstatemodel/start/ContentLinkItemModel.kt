/*
 * Carries a content link's texts, image, image ratio, corner radius and url. Every field is
 * required, and its viewType is taken from the constructor rather than fixed.
 */
package com.velvevex.eci.service.viewstatemodel.start

data class ContentLinkItemModel(val title: String,
                                val shortTitle: String,
                                val subTitle: String,
                                val imageUrl: String,
                                val imageRatio: String,
                                val cornerRadius: Int,
                                val url: String,
                                val shopOffersViewType: Int) : StartItemModel {
    override val viewType: Int get() = this.shopOffersViewType
}
