package inbox

import com.velvevex.mobile.model.local.inbox.InboxMessageModel
import kotlinx.coroutines.flow.Flow

/**
 * The inbox as the inbox screen reads and changes it.
 */
interface InboxRepositoryApi {
    fun getMessages(): Flow<List<InboxMessageModel>>
    fun getMessageCount(): Flow<Int>
    fun markAsRead(id: String)
    fun deleteMessage(id: String)
    fun clearAll()
}
