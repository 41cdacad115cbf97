/*
 * Carries one campaign's display data, including its data paths, type, colours and item display
 * mode, as an immutable StartItemModel. Unlike the fixed-type models beside it, it takes its
 * viewType from the constructor's shopOffersViewType, so whoever builds it picks the viewType per
 * instance. Every field but the last two must be passed explicitly. The shown code does nothing to
 * keep shopOffersViewType apart from the fixed constants used by sibling models, such as 3 or 16.
 */
package com.velvevex.eci.service.viewstatemodel.start

import com.velvevex.mobile.model.local.ContainerItemDisplayMode
import com.velvevex.mobile.model.remote.campaign.CampaignType

/**
 * Data-class equality covers all twenty fields, including positionInList, so the same campaign
 * at another position compares unequal.
 */
data class CampaignItemModel(val id: String,
                             val title: String,
                             val shortTitle: String,
                             val subTitle: String,
                             val imageUrl: String,
                             val cornerRadius: Int,
                             val imageRatio: String,
                             val dataPath: String,
                             val subContainerDataPath: String,
                             val type: CampaignType,
                             val url: String,
                             val hasSubContainer: Boolean,
                             val shopOffersViewType: Int,
                             val backgroundColor: String,
                             val positionInList: Int,
                             val productItemDisplayMode: ContainerItemDisplayMode,
                             val isProductItemDisplayModeChangePossible: Boolean,
                             val containsHeaderTeaser: Boolean,
                             // The shop offer row's icon (the campaign's image unless given) and badge (CampaignItemBindingImpl)
                             val iconUrl: String = imageUrl,
                             val isBadgeHidden: Boolean = true) : StartItemModel {
    /**
     * A getter, not a stored field, that returns shopOffersViewType on each read; because that is
     * a val, the value never changes after construction (shopOffersViewType 7 always yields
     * viewType 7).
     */
    override val viewType: Int get() = shopOffersViewType
}
