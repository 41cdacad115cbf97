/*
 * Deep link to abandonerDialog, passing its models as JSON text, empty by default.
 */
package com.velvevex.mobile.common.deeplink.start

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class AbandonerDialogDeepLink(val modelsAsJson: String = "") : DeepLinkDestination("abandonerDialog")
