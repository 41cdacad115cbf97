/*
 * Destination with no fields that passes "connectivityError" to DeepLinkDestination.
 */
package com.velvevex.mobile.common.deeplink.connectivity

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class ConnectivityErrorDeepLink : DeepLinkDestination(
    "connectivityError"
)
