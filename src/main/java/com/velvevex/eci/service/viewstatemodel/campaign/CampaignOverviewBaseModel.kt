/*
 * Shared contract for campaign overview models, each of which exposes an integer viewType.
 */
package com.velvevex.eci.service.viewstatemodel.campaign

interface CampaignOverviewBaseModel {
    val viewType: Int
}
