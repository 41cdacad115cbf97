/*
 * Deep link to abandonerDialogTablet, taking the same JSON models string, empty by default.
 */
package com.velvevex.mobile.common.deeplink.start

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class AbandonerDialogTabletDeepLink(val modelsAsJson: String = "") :
    DeepLinkDestination("abandonerDialogTablet")
