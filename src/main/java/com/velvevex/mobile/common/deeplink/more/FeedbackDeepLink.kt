/*
 * Argument-free "appFeedback" destination, the target of the FEEDBACK menu item.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class FeedbackDeepLink : DeepLinkDestination("appFeedback")
