package marketing

import app.salesforce.ContactKeyProvider
import inbox.MarketingCloudInboxManager

/**
 * The contact key as Marketing Cloud holds it, read without configuring the SDK.
 */
class MarketingContactKeyProvider(
    private val marketingCloudInboxManager: MarketingCloudInboxManager
) : ContactKeyProvider {
    override val contactKey: String
        get() = marketingCloudInboxManager.getContactKeyStatus(enableCalls = false)
}
