package app.inbox2

/**
 * Composite click actions used by inbox list components.
 *
 * @property onOpenInboxMessage invoked to open a single inbox message.
 * @property onDeleteInboxMessage invoked to delete a single inbox message.
 * @property onDeleteAll invoked to delete all inbox messages.
 */
public data class InboxListClickHandler(
    val onOpenInboxMessage: (subject: String, content: String, date: String, isClickable: Boolean) -> Unit,
    val onDeleteInboxMessage: (subject: String, date: String, isClickable: Boolean) -> Unit,
    val onDeleteAll: () -> Unit,
)
