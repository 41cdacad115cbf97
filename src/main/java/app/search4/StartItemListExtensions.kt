/*
 * Finds the title of the campaign group that holds a campaign with the given id.
 */
package app.search4

import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.eci.service.viewstatemodel.start.ElteBexItemModel
import com.velvevex.eci.service.viewstatemodel.start.StartItemModel

/**
 * Walks the list in order and remembers the last group title seen. It returns that title when the
 * id matches a campaign item or any campaign inside an ElteBex item.
 */
fun List<StartItemModel>.findCampaignGroupTitleById(id: String): String {
    var groupTitle = ""

    for (item in this) {
        when (item) {
            is CampaignGroupTitleItemModel -> groupTitle = item.title
            is ElteBexItemModel -> if (item.campaignModels.any { it.id == id }) return groupTitle
            is CampaignItemModel -> if (item.id == id) return groupTitle
        }
    }
    // Reached when no item has the id.
    return ""
}
