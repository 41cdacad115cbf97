/*
 * Carries a product's data for a shopping list button, exposing its icon and content description
 * as read-only LiveData while the model keeps the mutable holders. A click from the view passes
 * the whole model to the supplied callback.
 */
package app.productdetail

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Holds product detail data for the ShoppingList module.
 */
data class ProductDetailShoppingListModel @SuppressLint("SupportAnnotationUsage") constructor(
    val productId: Long = 0,
    val productName: String = "",
    val shareUrl: String = "",
    val label: String = "",
    val imageUrl: String = "",
    val shoppingListClickListener: (ProductDetailShoppingListModel) -> Unit = {},
    var shoppingListIcon: MutableLiveData<Int> = MutableLiveData(),
    val contentDescription: MutableLiveData<String> = MutableLiveData(),
    val isPurchasable: Boolean = true,
    val price: String = "",
    val basePrice: String = "",
    val isAvailableOnline: Boolean = false
) {

    // The getter reads the shoppingListIcon var on each access, so a reassigned holder is seen on
    // the next read.
    val shoppingListIconLiveData: LiveData<Int>
        get() = shoppingListIcon
    val contentDescriptionLiveData: LiveData<String>
        get() = contentDescription

    /**
     * Invokes the [shoppingListClickListener] for the current model.
     */
    fun onShoppingListClick(@Suppress("UNUSED_PARAMETER") view: View) {
        shoppingListClickListener(this)
    }
}
