@file:JvmName("DeepLinkBuilderKt")

package com.velvevex.mobile.common.deeplink

/**
 * Shared by every built deep link, so changing it changes all generated links.
 */
const val LIDL_APP_DEEP_LINK_SCHEME = "example-app"
