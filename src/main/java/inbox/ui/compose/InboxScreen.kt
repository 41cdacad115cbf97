/*
 * Chooses the inbox screen's content from the view model's message state: a spinner, an empty view
 * with the given text, or the message list. When messages are loaded, it builds a click handler
 * that sends list actions to the view model's clear, remove and open methods.
 */
package inbox.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.inbox2.InboxListClickHandler
import app.ui.compose.EmptyView
import app.ui.compose.LoadingSpinner
import inbox.state.InboxState
import inbox.viewmodel.InboxViewModel

@Composable
fun InboxScreen(
    viewModel: InboxViewModel = viewModel(),
    emptyText: String,
    deleteAllText: String,
) {
    // Loading is the initial value, so the spinner shows until the flow first emits.
    val uiState by viewModel.inboxMessages.collectAsState(initial = InboxState.Loading)
    // uiState is a delegated property and cannot be smart-cast, so the Loaded branch casts it
    // explicitly to read the messages.
    when (uiState) {
        is InboxState.Loading -> LoadingSpinner()
        is InboxState.Empty -> EmptyView(emptyText)
        is InboxState.Loaded -> InboxList(
            messages = (uiState as InboxState.Loaded).inboxMessages,
            editState = viewModel.editMode,
            inboxListClickHandler = InboxListClickHandler(
                onDeleteAll = { viewModel.clearAllMessages() },
                onDeleteInboxMessage = { messageId, customerSurveyId, unread ->
                    viewModel.removeMessage(messageId, customerSurveyId, unread)
                },
                onOpenInboxMessage = { messageId, customerSurveyId, link, unread ->
                    viewModel.openMessage(messageId, customerSurveyId, link, unread)
                },
            ),
            deleteAllText = deleteAllText,
        )
    }
}
