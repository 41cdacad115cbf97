package marketing

import app.inbox.InboxMessageMapper
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.local.inbox.InboxMessageModel
import inbox.InboxRepositoryApi
import inbox.MarketingCloudInboxManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The inbox screen's messages from the Marketing Cloud inbox, mapped for the screen; the list and
 * the unread count are read again after each change the screen makes.
 */
class MarketingInboxRepository(
    private val marketingCloudInboxManager: MarketingCloudInboxManager,
    translationFormatter: TranslationFormatter,
) : InboxRepositoryApi {
    private val inboxMessageMapper = InboxMessageMapper(translationFormatter)
    private val changes = MutableStateFlow(0)

    override fun getMessages(): Flow<List<InboxMessageModel>> =
        changes.map { inboxMessageMapper.mapToModels(marketingCloudInboxManager.getInboxMessages()) }

    override fun getMessageCount(): Flow<Int> =
        changes.map { marketingCloudInboxManager.getUnreadMessageCount() }

    override fun markAsRead(id: String) {
        marketingCloudInboxManager.setMessageRead(id)
        changes.value++
    }

    override fun deleteMessage(id: String) {
        marketingCloudInboxManager.deleteMessage(id)
        changes.value++
    }

    override fun clearAll() {
        marketingCloudInboxManager.deleteAllMessages()
        changes.value++
    }
}
