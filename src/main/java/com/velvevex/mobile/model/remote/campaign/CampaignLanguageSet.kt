/*
 * Campaign title, short title and subtitle text extending LanguageSpec; every field defaults to an
 * empty string.
 */
package com.velvevex.mobile.model.remote.campaign

import com.velvevex.mobile.model.remote.LanguageSpec

data class CampaignLanguageSet(
    val title: String = "",
    val shortTitle: String = "",
    val subTitle: String = ""
) : LanguageSpec()
