/*
 * Renders the empty-cart screen as one scrollable, centered column: an image, a message, an
 * optional tappable search card, the in-cart shopping list and, optionally, a last-seen products
 * slider. EmptyCartView takes the state flows and click listeners from its caller and passes them
 * straight to ShoppingListInCart and LastSeenProductsSlider. Its only state of its own is the
 * remembered scroll position. SearchField is a private helper that is called only when a search
 * term is present.
 */
package shoppingcart.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import app.lastseen2.SliderState
import app.lastseen.LastSeenProductsSlider
import product.detail.ShoppingListState
import app.lantedex.listener.RecallListener
import resources.AppResources
import resources.Defaults
import app.cart.ui.ShoppingListInCart
import app.cart.callbacks.SlimProductListener
import theme.ResourceIds
import typography.TypographyStyles
import typography.DefaultTypographyStyles

/**
 * The last four parameters have no defaults. lastSeenSliderState and lastSeenSliderClickListener
 * must be supplied even when showLastSeen is false, in which case they go unused.
 */
@Composable
fun EmptyCartView(
    text: String,
    showSearch: Boolean = false,
    searchText: String = "",
    onSearchClick: () -> Unit = {},
    typography: TypographyStyles = DefaultTypographyStyles(),
    showLastSeen: Boolean = false,

    lastSeenSliderState: Flow<SliderState>,
    shoppingListInCartState: Flow<ShoppingListState>,
    shoppingListInCartClickListener: SlimProductListener,
    lastSeenSliderClickListener: RecallListener
) {
    // The Surface fills the whole screen with the background color, so the area outside the padded
    // column matches it.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(AppResources.screenBackground))
    ) {
        // The padding comes before verticalScroll, so it stays outside the scrolling region.
        // Arrangement.Center centers the content when it fits on screen, and the column scrolls
        // once the content grows taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(AppResources.screenBackground))
                .padding(top = 16.dp, bottom = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it. The image is clipped to the theme's medium shape.
            Image(
                painter = painterResource(Defaults.emptyCartImage),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(MaterialTheme.shapes.medium)
            )
            // Messages longer than two lines are cut off.
            Text(
                text = text,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 16.dp),
                color = colorResource(ResourceIds.messageText),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = typography.bodyLarge()
            )
            // Both conditions must hold: showSearch set to true with an empty searchText shows no
            // search card.
            if (showSearch && searchText.length > 0) SearchField(searchText, onSearchClick, typography)

            // Children are spaced 8dp apart and grouped around the vertical center of this inner
            // column.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The shopping list is composed on every render, whatever the flags.
                ShoppingListInCart(
                    shoppingListInCartState = shoppingListInCartState,
                    shoppingListInCartClickListener = shoppingListInCartClickListener,
                )

                // The slider is composed only when showLastSeen is true, and it always gets the
                // fixed key "last_seen_in_cart".
                if (showLastSeen)
                    LastSeenProductsSlider(
                        sliderState = lastSeenSliderState,
                        clickListener = lastSeenSliderClickListener,
                        sliderKey = "last_seen_in_cart"
                    )
            }
        }
    }
}

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SearchField(
    text: String = "",
    onClick: () -> Unit = {},
    typography: TypographyStyles = DefaultTypographyStyles()
) {
    // The whole card is the click target. Its 36dp top padding separates it from the message
    // above, and its height is fixed at 44dp.
    Card(
        modifier = Modifier
            .padding(start = 16.dp, top = 36.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .height(44.dp),
        onClick = onClick,
        elevation = 2.dp
    ) {
        Row(
            modifier = Modifier
                .background(color = colorResource(AppResources.searchFieldBackground)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(Defaults.searchIcon),
                contentDescription = null,
                tint = colorResource(AppResources.searchFieldContent),
                modifier = Modifier.padding(start = 8.dp)
            )
            // Limiting the text to one line keeps it inside the card's fixed 44dp height.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = text,
                color = colorResource(AppResources.searchFieldContent),
                maxLines = 1,
                style = typography.bodyMedium()
            )
        }
    }
}
