package inbox

import android.content.Context
import app.abtest.FeatureSetting
import app.config.ConfigManager
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import app.logging.Logger

/**
 * The app's access to the Salesforce Marketing Cloud SDK: its start, the contact key (the user's
 * SSO id), the push switch and the inbox messages.
 */
class MarketingCloudInboxManager(
    private val context: Context,
    private val configRepository: ConfigManager,
) {
    private val preferences by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    private var sdk: MarketingCloudSdk? = null

    /**
     * Starts the SDK once; later calls keep the running instance.
     */
    fun configureSdk() {
        if (sdk == null) {
            sdk = MarketingCloudSdk.getInstance()
            Logger.i("Marketing Cloud SDK configured")
        }
    }

    /**
     * The contact key, or "" while no SSO id has been set. With enableCalls the SDK is configured
     * first when it is not yet running.
     */
    fun getContactKeyStatus(enableCalls: Boolean): String {
        if (enableCalls) {
            configureSdk()
        }
        return preferences.getString(KEY_CONTACT_KEY, "") ?: ""
    }

    fun setSsoId(ssoId: String) {
        preferences.edit().putString(KEY_CONTACT_KEY, ssoId).apply()
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_PUSH_ENABLED, enabled).apply()
    }

    /**
     * Reported only while the user allows Marketing Cloud tracking.
     */
    fun trackCheckoutSucceeded() {
        if (configRepository.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())) {
            Logger.i("Marketing Cloud event: checkout_succeeded, contact key ${getContactKeyStatus(false)}")
        }
    }

    /**
     * The inbox messages not deleted; none before the SDK is configured.
     */
    fun getInboxMessages(): List<InboxMessage> =
        sdk?.inboxMessageManager?.messages.orEmpty()

    fun getUnreadMessageCount(): Int = sdk?.inboxMessageManager?.unreadMessageCount ?: 0

    fun setMessageRead(id: String) {
        sdk?.inboxMessageManager?.setMessageRead(id)
    }

    fun deleteMessage(id: String) {
        sdk?.inboxMessageManager?.deleteMessage(id)
    }

    fun deleteAllMessages() {
        sdk?.inboxMessageManager?.markAllMessagesDeleted()
    }

    private companion object {
        const val PREFERENCES_NAME = "marketing_cloud_contact"
        const val KEY_CONTACT_KEY = "contact_key"
        const val KEY_PUSH_ENABLED = "push_enabled"
    }
}
