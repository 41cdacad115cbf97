/*
 * Data destination on "camerafeedback" whose state defaults to PACKAGE when omitted.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class CameraFeedbackDeepLink(
    val state: String = "PACKAGE"
) : DeepLinkDestination("camerafeedback")
