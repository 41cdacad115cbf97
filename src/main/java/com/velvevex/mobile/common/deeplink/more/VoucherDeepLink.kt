/*
 * A deep-link target with no parameters that passes "voucher" to DeepLinkDestination.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class VoucherDeepLink : DeepLinkDestination("voucher")
