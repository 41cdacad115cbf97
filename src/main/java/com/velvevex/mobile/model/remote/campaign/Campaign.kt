/*
 * Describes one campaign as a Container that holds child container items plus campaign-specific
 * display, filter and sort data. The JsonProperty annotations bind the capitalised JSON keys, and
 * bind the key imageUrl4x3 to imageUrl43; other properties use their own names as keys. Every
 * property has a default, so an instance can be built with no arguments and lists start empty
 * rather than null. hasFilters reads only the three filter lists.
 */
package com.velvevex.mobile.model.remote.campaign

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.local.ContainerItemDisplayMode
import com.velvevex.mobile.model.remote.AnchorBar
import com.velvevex.mobile.model.remote.Container
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.DisclaimerText
import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.search.PropertyFilter
import com.velvevex.mobile.model.remote.search.SortFilter

/**
 * The four override properties implement members declared by Container; containerItemType alone is
 * a var, so it can be reassigned after construction.
 */
@Suppress("SpellCheckingInspection")
data class Campaign(
    override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.EMPTY,
    override val subContainerDataPath: String = "",
    override val hasSubContainer: Boolean = false,
    @JsonProperty("ContainerItems")
    override val containerItems: List<ContainerItem> = emptyList(),
    val backgroundColor: String = "",
    val campaignId: String = "",
    val campaignType: CampaignType = CampaignType.UNKNOWN,
    val imageUrl: String = "",
    @JsonProperty("imageUrl4x3")
    val imageUrl43: String = "",
    val url: String = "",
    val filterResetDataPath: String = "",
    val estimatedTotalContentCount: Int = 0,
    val anyFilterIsActive: Boolean = false,
    val campaignLanguageSet: CampaignLanguageSet = CampaignLanguageSet(),
    val containerItemDisplayModeChangeIsPossible: Boolean = false,
    val containerItemDisplayMode: ContainerItemDisplayMode = ContainerItemDisplayMode.SMALL,
    val containsHeaderTeaser: Boolean = false,
    @JsonProperty("FilterResetDataPostPayload")
    val filterResetDataPostPayload: DataPostPayload? = null,
    @JsonProperty("ProminentDisplayPropertyFilters")
    val prominentDisplayPropertyFilters: List<PropertyFilter> = emptyList(),
    @JsonProperty("PropertyFilters")
    val propertyFilters: List<PropertyFilter> = emptyList(),
    @JsonProperty("SortFilters")
    val sortFilters: List<SortFilter> = emptyList(),
    @JsonProperty("DisclaimerTexts")
    val disclaimerTexts: List<DisclaimerText> = emptyList(),
    val anchorBar: AnchorBar = AnchorBar()
) : Container() {
    // Reports whether any filter or sort option exists, not whether one is applied, which
    // anyFilterIsActive carries separately.
    fun hasFilters(): Boolean {
        // One sort filter with both property filter lists empty still yields true; a null
        // filterResetDataPostPayload does not affect the result.
        return prominentDisplayPropertyFilters.isNotEmpty() || propertyFilters.isNotEmpty() || sortFilters.isNotEmpty()
    }
}
