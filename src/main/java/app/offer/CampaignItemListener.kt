package app.offer

import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel

/**
 * Represents the event callback for interaction with a campaign item.
 */
interface CampaignItemListener {

    /**
     * Method is called whenever a campaign item is clicked.
     * @param campaignItemModel the [CampaignItemModel] that contains the underlying data
     */
    fun onCampaignItemClick(campaignItemModel: CampaignItemModel)
}
