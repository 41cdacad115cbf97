package app.stockmap.state

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

/**
 * The stock map screen as its child screens reach it: it opens their deep links.
 */
interface StoreMapState {
    fun openDeepLink(destination: DeepLinkDestination)
}
