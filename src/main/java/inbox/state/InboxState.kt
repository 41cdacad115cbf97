package inbox.state

import com.velvevex.mobile.model.local.inbox.InboxMessageModel

/**
 * Represents the different states of the inbox.
 */
sealed class InboxState {
    data object Loading : InboxState()
    data object Empty : InboxState()
    /**
     * Loaded accepts an empty list, and Empty remains a separate state.
     */
    class Loaded(val inboxMessages: List<InboxMessageModel>) : InboxState()
}
