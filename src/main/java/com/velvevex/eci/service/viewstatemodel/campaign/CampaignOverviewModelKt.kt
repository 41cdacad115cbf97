@file:JvmName("CampaignOverviewModelKt")

package com.velvevex.eci.service.viewstatemodel.campaign

import appsupport.JsonParser

fun String.parseCampaignOverviewModels(): Array<CampaignOverviewModel> {
    // A null parse result becomes an empty array, so callers never get null.
    return JsonParser.fromJson(this, Array<CampaignOverviewModel>::class.java) ?: emptyArray()
}
