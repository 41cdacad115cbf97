/*
 * Declares the callbacks a campaign screen calls into: handing over a campaign list, reacting to
 * campaign and recall item taps, and opening links.
 */
package app.ui.campaign

import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.eci.service.viewstatemodel.start.LanteDexStartItemModel

interface CampaignCallbacks {
    fun showCampaigns(campaigns: List<CampaignItemModel>)
    fun onCampaignClick(item: CampaignItemModel)
    fun openLink(title: String, url: String)
    fun openUrl(url: String)
    fun onCampaignDetails(item: CampaignItemModel)
    fun onRecallClick(item: LanteDexStartItemModel)
}
