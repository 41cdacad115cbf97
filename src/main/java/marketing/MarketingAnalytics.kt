package marketing

import android.content.Context
import app.abtest.FeatureSetting
import app.config.ConfigManager
import app.salesforce.Analytics
import inbox.MarketingCloudInboxManager

/**
 * The Marketing Cloud side of analytics: the contact attribute the SDK sends with its events (the
 * chosen store), kept only while Marketing Cloud tracking is switched on for the country and
 * allowed by the user; reset drops it.
 */
class MarketingAnalytics(
    private val context: Context,
    private val configManager: ConfigManager,
    private val marketingCloudInboxManager: MarketingCloudInboxManager,
) : Analytics {
    private val attributes by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    override fun setStoreId(storeId: String?) {
        if (storeId.isNullOrEmpty()) {
            attributes.edit().remove(KEY_STORE_ID).apply()
        } else if (attributes.getBoolean(KEY_ENABLED, false) &&
            configManager.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())
        ) {
            attributes.edit().putString(KEY_STORE_ID, storeId).apply()
        }
    }

    override fun reset() {
        attributes.edit().remove(KEY_STORE_ID).apply()
    }

    override fun setEnabled(enabled: Boolean) {
        attributes.edit().putBoolean(KEY_ENABLED, enabled).apply()
        if (enabled) {
            marketingCloudInboxManager.configureSdk()
        } else {
            reset()
        }
    }

    private companion object {
        const val PREFERENCES_NAME = "marketing_cloud_attributes"
        const val KEY_ENABLED = "enabled"
        const val KEY_STORE_ID = "store_id"
    }
}
