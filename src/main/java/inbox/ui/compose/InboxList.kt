/*
 * Shows the loaded inbox messages as a scrolling list and, while the edit flag is true, a
 * full-width delete-all button under it. The edit StateFlow is read here to show the button and is
 * also passed to each InboxItem, so the items and the button follow the same flag. The open and
 * delete callbacks of the click handler go to each item unchanged, and the button calls
 * onDeleteAll.
 */
package inbox.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.inbox2.InboxListClickHandler
import com.velvevex.mobile.model.local.inbox.InboxMessageModel
import inbox.R
import kotlinx.coroutines.flow.StateFlow
import ui.theme.CaptionTextStyles

/**
 * The annotation opts in to the experimental animateItemPlacement modifier used on each list item.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InboxList(
    messages: List<InboxMessageModel>,
    editState: StateFlow<Boolean>,
    inboxListClickHandler: InboxListClickHandler,
    deleteAllText: String,
) {
    // The flag is collected as state, so this composable redraws when the flow emits, starting
    // from the StateFlow's current value.
    val currentEditState by editState.collectAsState()

    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.inbox_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weight gives the list only the height left after the button is measured, so showing
        // the button shrinks the list instead of pushing the button off screen.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(top = 8.dp, bottom = 8.dp)
        ) {
            // Each item is keyed by messageId. This lets animateItemPlacement animate moves and
            // removals. Compose rejects duplicate keys, so two messages with the same id would
            // fail.
            items(messages.size, { index -> messages[index].messageId }) { index ->
                InboxItem(
                    Modifier.animateItemPlacement(),
                    messages[index],
                    editState,
                    inboxListClickHandler.onOpenInboxMessage,
                    inboxListClickHandler.onDeleteInboxMessage,
                )
            }
        }
        // The button slides in and out when the edit flag changes, instead of appearing at once.
        AnimatedVisibility(visible = currentEditState) {
            // The source is remembered so that it lasts across recompositions. It is also handed
            // to the Button, so it reports that button's presses.
            val interactionSource = remember { MutableInteractionSource() }
            // isEditing is true only while the button is held down. It does not follow the edit
            // flag.
            val isEditing = interactionSource.collectIsPressedAsState().value

            // Button and text colors swap while the button is pressed
            val buttonColor = if (isEditing) {
                colorResource(id = R.color.inbox_background)
            } else {
                colorResource(id = R.color.inbox_button)
            }
            val textColor = if (isEditing) {
                colorResource(id = R.color.inbox_button)
            } else {
                colorResource(id = R.color.inbox_background)
            }

            Button(
                onClick = {
                    inboxListClickHandler.onDeleteAll()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                interactionSource = interactionSource,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = buttonColor,
                )
            ) {
                // uppercase() ignores the device locale, so "Delete all" is shown as "DELETE ALL".
                Text(
                    text = deleteAllText.uppercase(),
                    color = textColor,
                    modifier = Modifier.padding(start = 4.dp),
                    style = CaptionTextStyles.regular,
                )
            }
        }

    }
}
