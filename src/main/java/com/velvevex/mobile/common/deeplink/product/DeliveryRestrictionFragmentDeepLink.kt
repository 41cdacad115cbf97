/*
 * A deep-link target that passes "deliveryRestriction" to DeepLinkDestination and holds
 * deliveryRestrictionText as a property.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class DeliveryRestrictionFragmentDeepLink(
    val deliveryRestrictionText: String = ""
) : DeepLinkDestination("deliveryRestriction")
