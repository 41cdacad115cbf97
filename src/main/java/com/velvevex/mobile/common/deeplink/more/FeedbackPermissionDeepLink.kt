/*
 * Data destination on "feedbackPermission" with a state that defaults to START.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class FeedbackPermissionDeepLink(
    val state: String = "START"
) : DeepLinkDestination("feedbackPermission")
