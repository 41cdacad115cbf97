/*
 * Renders a cart section of saved products from a flow of ShoppingListState, drawing nothing until
 * a ShoppingList state arrives. ShoppingListInCart collects the flow and hands a ready state to
 * ShoppingList, which lays out a title row, an optional message box and one tile per entry between
 * two divider lines. User actions leave through the SlimProductListener callbacks. The message box
 * is the only part that writes state: dismissing it empties the messages flow it reads, so the box
 * disappears when the section is next composed.
 */
package app.cart.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.local.ShoppingListModel
import com.velvevex.mobile.model.local.SlimProduct
import app.cart.callbacks.SlimProductListener
import design.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import product.detail.ShoppingListState
import typography.DefaultTypographyStyles
import typography.TypographyStyles
import androidx.databinding.ObservableBoolean

/**
 * Preview-only state with two items; the second is not clickable so its inactive appearance can be
 * checked.
 */
private val previewState = ShoppingListState.ShoppingList(
    entries = listOf(
        ShoppingListModel.Item(
            title = "EXAMPLEBRAND Kühlschrank mit Gefrierfach",
            label = "Nicht verfügbar",
            isPurchasable = false,
            isUserProduct = false,
            priceText = "13.45 €",
            shareUrl = "abcdefgh",
            priceTextSuffix = "*"
        ),
        ShoppingListModel.Item(
            title = "EXAMPLEBRAND Kühlschrank mit Gefrierfach",
            label = "Nicht verfügbar",
            isPurchasable = false,
            isClickable = ObservableBoolean(false),
            isUserProduct = false,
            priceText = "13.45 €",
            shareUrl = "abcdefgh",
            priceTextSuffix = "*"
        )
    ),
    messages = MutableStateFlow(listOf("Du hast 15 gespeicherte Produkte auf deiner Merkliste!")),
    showAllIsVisible = true,
    title = "Deine Merkliste",
    showAllText = "alle anzeigen"
)

/**
 * Listener for previews whose callbacks all do nothing, so taps in a preview have no effect.
 */
private val previewClickListener = object : SlimProductListener {
    override fun onProductSelected(product: SlimProduct) { }
    override fun onDismissed() { }
    override fun onProductRemoved(product: SlimProduct) { }
}

/**
 * Entry composable: subscribes to the state flow and shows the list only in the ShoppingList
 * state, so the section takes no space while loading.
 */
@Composable
fun ShoppingListInCart(
    shoppingListInCartState: Flow<ShoppingListState>,
    shoppingListInCartClickListener: SlimProductListener,
    typography: TypographyStyles = DefaultTypographyStyles()
) {
    // Loading is the value used until the flow first emits, so the first frame is empty rather
    // than blocked.
    val shoppingListState = shoppingListInCartState.collectAsState(ShoppingListState.Loading)
    // Every subtype other than ShoppingList falls to the else branch and draws nothing.
    when (val s = shoppingListState.value) {
        is ShoppingListState.ShoppingList -> {
            ShoppingList(s, shoppingListInCartClickListener, typography)
        }
        else -> Unit
    }

}

/**
 * Draws the section from a ready state. When entries is empty nothing is drawn at all, not even
 * the dividers or pending messages.
 */
@Composable
fun ShoppingList(
    viewState: ShoppingListState.ShoppingList,
    shoppingListInCartClickListener: SlimProductListener,
    typography: TypographyStyles
) {
    // Messages are collected on their own, so clearing them redraws this section without a new
    // ShoppingList state. The empty initial value keeps the box hidden until the first emission.
    val messagesState = viewState.messages.collectAsState(emptyList())
    with (viewState) {
        // An empty entry list skips the whole column, including the message box.
        if (entries.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.neutral_back)),
                verticalArrangement = Arrangement.Top
            ) {
                // A 1 dp line marks the top edge of the section; a matching one closes it at the
                // bottom.
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.new_main_mid))
                )
                // Passing the listener's onDismissed as a function reference keeps the title row
                // independent of the listener type.
                ShoppingListTitleRow(
                    viewState,
                    shoppingListInCartClickListener::onDismissed,
                    typography
                )
                // For example, with the single message about 15 saved products the box shows.
                // After a dismiss the flow holds an empty list, and this check hides the box.
                if (messagesState.value.isNotEmpty()) {
                    ShoppingListMessage(
                        messagesState.value,
                        // Dismissing the message clears all pending messages
                        { viewState.messages.update { emptyList() } },
                        typography
                    )
                }
                // One tile per entry, in list order; selecting a tile forwards to onProductSelected
                // and its remove action forwards to onProductRemoved.
                for (item in entries) {
                    productTile(
                        item = item,
                        productClicked = shoppingListInCartClickListener::onProductRemoved,
                        addToCartClicked = shoppingListInCartClickListener::onProductSelected,
                        typography = typography
                    )
                }
                // Bottom divider, drawn after the last tile.
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.new_main_mid))
                )
            }
        }
    }
}

/**
 * Lays out the info icon, the title and, when enabled, the link with its arrow at the end of the
 * row. The row fills the width so that weighting the title can push the link to the right edge.
 */
@Composable
private fun ShoppingListTitleRow(
    viewState: ShoppingListState.ShoppingList,
    onDismiss: () -> Unit,
    typography: TypographyStyles
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.info_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .width(24.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.main_mid))
        )
        // weight(1f) gives the title all leftover width, so the link and arrow stay at the right
        // edge and a long title is narrowed instead of pushing them out.
        Text(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 16.dp
                )
                .weight(1.0f),
            text = viewState.title,
            color = colorResource(R.color.main_mid),
            style = typography.caption()
        )
        // The link and its arrow appear or disappear together; a click on the link calls the
        // callback passed in as onDismiss.
        if (viewState.showAllIsVisible) {
            Text(
                modifier = Modifier.clickable { onDismiss() },
                text = viewState.showAllText,
                color = colorResource(R.color.main_mid),
                style = typography.bodyMedium(),
                textDecoration = TextDecoration.Underline
            )
            Image(
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        end = 16.dp
                    )
                    .height(16.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.main_mid))
            )
        }
    }
}

/**
 * Shows all messages in one bordered box. A click anywhere on the surface calls onDismiss, since
 * the close icon has no click handler of its own.
 */
@Composable
private fun ShoppingListMessage(
    messages: List<String>,
    onDismiss: () -> Unit,
    typography: TypographyStyles
) {
    Surface(
        modifier = Modifier
            .padding(start = 8.dp, top = 16.dp, end = 8.dp)
            .clickable { onDismiss() },
        shape = RoundedCornerShape(2.dp),
        color = colorResource(R.color.danger_back),
        border = BorderStroke(1.dp, colorResource(R.color.main_mid)),
        elevation = 2.dp
    ) {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            // Messages are joined with the platform line separator, so two messages "A" and "B"
            // appear on two lines.
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1f),
                text = messages.joinToString (separator = System.lineSeparator()),
                color = colorResource(R.color.danger_main),
                style = typography.bodyMedium()
            )
            // The close icon has a null content description, so it is decorative only; the
            // surface's click handler does the dismissing.
            Image(
                painter = painterResource(id = R.drawable.close_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .height(16.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.danger_main))
            )
        }
    }
}
