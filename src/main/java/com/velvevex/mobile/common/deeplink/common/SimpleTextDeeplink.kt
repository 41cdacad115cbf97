/*
 * Destination that passes "simpleText" to DeepLinkDestination and carries two Int ids, one for the
 * title and one for the content.
 */
package com.velvevex.mobile.common.deeplink.common

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class SimpleTextDeeplink(val titleStringId: Int, val contentStringId: Int) :
    DeepLinkDestination("simpleText")
