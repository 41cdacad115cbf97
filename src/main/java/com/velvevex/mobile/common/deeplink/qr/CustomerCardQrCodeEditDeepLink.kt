/*
 * Card edit destination; cardId defaults to -1 when not given.
 */
package com.velvevex.mobile.common.deeplink.qr

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class CustomerCardQrCodeEditDeepLink(val cardId: Long = -1) : DeepLinkDestination("customerCardQrCodeEdit")
