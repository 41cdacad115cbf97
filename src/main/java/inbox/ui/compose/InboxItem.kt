package inbox.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.helpers.StringUtils
import com.velvevex.mobile.R
import com.velvevex.mobile.model.local.inbox.InboxMessageModel
import kotlinx.coroutines.flow.StateFlow
import ui.theme.BodyTextStyles
import ui.theme.ButtonTextStyles

/**
 * One inbox row: a tap opens the message, and a left swipe or the delete icon shown in edit mode
 * deletes it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InboxItem(
    modifier: Modifier,
    inboxMessageModel: InboxMessageModel,
    editState: StateFlow<Boolean>,
    onOpenInboxMessage: (String, String, String, Boolean) -> Unit,
    onDeleteInboxMessage: (String, String, Boolean) -> Unit
) {
 val swipe = rememberDismissState()
    // While the item sits swiped past the end-to-start threshold, the delete callback runs from
    // composition with true, marking a swipe delete; taps on the delete area pass false instead.
    if(swipe.isDismissed(DismissDirection.EndToStart))
    {
        onDeleteInboxMessage(inboxMessageModel.messageId, inboxMessageModel.subject, true)
    }
    // Horizontal offset of the item content in dp; -72 shifts it 72 dp left to uncover the delete
    // icon drawn in the swipe background.
    val space = remember { Animatable(0f) }
    val state = editState.collectAsState()
    // In edit mode the item content is shifted to the left
    if(state.value)
        {
            // The key is the flow itself, which stays the same, but switching branches removes one
            // effect and starts the other, so each toggle of edit mode restarts the animation from
            // the current offset.
            LaunchedEffect(editState)
            {
                space.animateTo(-72f)
    }
        }
    else
        {
            LaunchedEffect(editState)
            {
                space.animateTo(0f)
            }
        }
    Surface(
        modifier = modifier,
        color = colorResource(id = R.color.inbox_item_background)
    ) {
        // Only end-to-start swipes are allowed, so the background is uncovered on the right,
        // matching its CenterEnd alignment.
        SwipeToDismiss(
            state = swipe,
            modifier = Modifier.fillMaxWidth(),
            directions = setOf( DismissDirection.EndToStart),
            background = {
                Box(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 4.dp,
                            end = 16.dp,
                            bottom = 4.dp
                        )
                        .fillMaxHeight()
                        .clickable {
                            onDeleteInboxMessage(
                                inboxMessageModel.messageId,
                                inboxMessageModel.subject,
                                false
                            )
                        },
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The icon and its surrounding box both delete with false, so a tap anywhere
                    // on the uncovered area deletes the message.
                    Image(
                        painter = painterResource(id = R.drawable.inbox_delete_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 24.dp)
                            .clickable {
                                onDeleteInboxMessage(
                                    inboxMessageModel.messageId,
                                    inboxMessageModel.subject,
                                    false
                                )
                            }

                    )
                }
            },
            dismissContent = {
                Column(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 4.dp,
                            end = 16.dp,
                            bottom = 4.dp
                        )
                        .offset(x = space.value.dp, y = 0.dp)
                        .shadow(2.dp)
                        .clickable {
                            onOpenInboxMessage(
                                inboxMessageModel.messageId,
                                inboxMessageModel.deepLink,
                                inboxMessageModel.subject,
                                inboxMessageModel.read
                            )
                        }
                        .background(colorResource(id = R.color.inbox_item_background)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Unread messages get a 16 dp dot; RoundedCornerShape(50) rounds each
                        // corner by 50 percent, giving a circle.
                        if (!inboxMessageModel.read) {
                            Box(
                                modifier = Modifier
                                    .size(16.dp)
                                    .background(
                                        color = colorResource(id = R.color.inbox_unread_indicator),
                                        shape = RoundedCornerShape(50)

                                    )
                            )
                        }
                        // Weight 1 gives the subject all width left after the dot and date,
                        // keeping the date at the end of the row.
                        Text(
                            text = inboxMessageModel.subject,
                            modifier = Modifier.weight(1f),
                            color = colorResource(id = R.color.inbox_item_text),
                            style = if (inboxMessageModel.read) ButtonTextStyles.primaryRegular else ButtonTextStyles.secondaryRegular
                        )
                        // A null or empty date leaves its Text out instead of reserving space for
                        // it.
                        if (StringUtils.isNotNullOrEmpty(inboxMessageModel.date)) {
                            Text(
                                text = inboxMessageModel.date,
                                color = colorResource(id = R.color.inbox_item_text),
                                style = BodyTextStyles.regularLarge
                            )
                        }
                    }
                    // Same rule for the subtitle: no value, no second line.
                    if (StringUtils.isNotNullOrEmpty(inboxMessageModel.subtitle)) {
                        Text(
                            text = inboxMessageModel.subtitle,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            color = colorResource(id = R.color.inbox_item_text),
                            style = BodyTextStyles.regularLarge
                        )
                    }
                }
            }
        )
    }
}
