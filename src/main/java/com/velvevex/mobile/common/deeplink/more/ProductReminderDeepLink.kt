/*
 * Argument-free "productReminder" destination, the target of the PRODUCT_REMINDER menu item.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class ProductReminderDeepLink : DeepLinkDestination("productReminder")
