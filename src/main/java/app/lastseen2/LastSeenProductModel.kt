package app.lastseen2

import androidx.databinding.ObservableBoolean
import com.google.android.gms.analytics.ecommerce.Product

/**
 * A stored last seen product as the start page's slider shows it. isOnShoppingList is observable
 * so the slider's star follows shopping list changes without a new list.
 */
data class LastSeenProductModel(
    val productId: Long,
    val title: String,
    val imageUrl: String,
    val shareUrl: String,
    val isAvailableOnline: Boolean,
    val isOnShoppingList: ObservableBoolean,
    val googleAnalyticsProduct: Product
)
