/*
 * Groups four string settings; there are no defaults, so each must be supplied.
 */
package com.velvevex.mobile.push.mobileserver.repository.model

data class MarketingCloudConfigTuple(
    val mid: String,
    val appId: String,
    val accessToken: String,
    val url: String,
)
