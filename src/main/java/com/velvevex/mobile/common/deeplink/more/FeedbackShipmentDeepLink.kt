/*
 * Destination on "feedbackShipment"; FEEDBACK_SHIPMENT maps here with state left at START.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class FeedbackShipmentDeepLink(
    val state: String = "START"
) : DeepLinkDestination("feedbackShipment")
