/*
 * Declares the "inbox" deep-link target, which carries no parameters at all.
 */
package com.velvevex.mobile.common.deeplink.inbox

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class InboxDeepLink : DeepLinkDestination("inbox")
