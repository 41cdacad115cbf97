/*
 * Deep-link destination for emergency links, carrying the link's type string.
 */
package com.velvevex.mobile.common.deeplink.emergency

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class EmergencyDeepLink(val type: String) : DeepLinkDestination("emergency")
