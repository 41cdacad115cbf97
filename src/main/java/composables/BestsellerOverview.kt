/*
 * Lays out a product list screen from a ProductListState, with the caller's app bar always on top
 * and the state choosing what follows. Idle centres a spinner, empty shows only the caller's
 * header, and the products state builds a lazy list of that header plus one row per product. Row
 * taps go to onProductClicked, and the plus button, shown only for purchasable products, goes to
 * onProductClick.
 */
package composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.product.ProductListState
import app.product.model.ProductOverviewBaseModel

/**
 * The bestseller list: the app bar, then the list header and one row per product with its title,
 * its price when visible, and an add button while it can be bought. IdleState shows a progress
 * indicator and EmptyState the header alone.
 */
@Composable
fun BestsellerOverview(
    viewState: ProductListState,
    appBarContent: @Composable () -> Unit,
    listHeaderContent: @Composable () -> Unit,
    onProductClicked: (ProductOverviewBaseModel) -> Unit,
    onProductClick: (ProductOverviewBaseModel) -> Unit,
    onToggleShoppingList: (ProductOverviewBaseModel) -> Unit,
    onStepperQuantityChanged: (ProductOverviewBaseModel, Int, Boolean) -> Unit,
    onRemoveFromCartClick: (ProductOverviewBaseModel) -> Unit,
    isQuickAddToCartEnabled: Boolean,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        appBarContent()
        when (viewState) {
            // fillMaxSize with Center alignment puts the spinner in the middle of the space left
            // below the app bar.
            ProductListState.IdleState -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // With no products there is no lazy list, so the header sits directly in the column.
            ProductListState.EmptyState -> listHeaderContent()
            is ProductListState.ProductsState -> LazyColumn {
                // The header is the list's first item, so it scrolls away with the products.
                item { listHeaderContent() }
                items(viewState.products) { product ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onProductClicked(product) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the texts all the width the button leaves, so a long
                        // title wraps instead of pushing the button off the row.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(product.title)
                            if (product.isPriceVisible) Text(product.priceModel.priceCombined)
                        }
                        if (product.isPurchasable) {
                            // The button handles its own tap, so pressing plus does not also fire
                            // the row's onProductClicked.
                            TextButton(onClick = { onProductClick(product) }) { Text("+") }
                        }
                    }
                }
            }
        }
    }
}
