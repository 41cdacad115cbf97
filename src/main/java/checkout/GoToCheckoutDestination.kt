/*
 * Subclasses DeepLinkDestination, passing the fixed string "goToCheckoutDialog" to its
 * constructor.
 */
package checkout

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class GoToCheckoutDestination : DeepLinkDestination("goToCheckoutDialog")
