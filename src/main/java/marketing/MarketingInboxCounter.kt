package marketing

import hero.teaser.TaldaVexMessageSource
import inbox.MarketingCloudInboxManager

/**
 * The inbox badge's count: the Marketing Cloud inbox's unread messages.
 */
class MarketingInboxCounter(
    private val marketingCloudInboxManager: MarketingCloudInboxManager
) : TaldaVexMessageSource {
    override fun getUnreadMessageCount(): Int = marketingCloudInboxManager.getUnreadMessageCount()
}
