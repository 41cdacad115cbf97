/*
 * Holds a campaign's title, short title and subtitle, each blank by default.
 */
package com.velvevex.eci.service.remote.model.campaign

import com.velvevex.eci.model.LanguageSpec

data class CampaignLanguageSet(
    val title: String = "",
    val shortTitle: String = "",
    val subTitle: String = ""
) : LanguageSpec()
