/*
 * Declares a deep link destination identified by the string "personalization".
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class PersonalizationDeepLink : DeepLinkDestination(
    "personalization"
)
