/*
 * Toggles a recommended product's shopping list state. It builds a ShoppingListEntity from the
 * recommendation, the price model and the configured country. It then checks whether the product
 * is already listed to get the new state. When adding, the entity is written only after the
 * overlay animation ends.
 */
package app.search4

import app.animation2.AnimationJobs
import app.config.ConfigKey.CountryCode
import app.config.ConfigManager
import app.csrf.webview.OverlayStateHolder
import app.model.ShoppingListEntity
import app.resources.CartDispatchers
import com.velvevex.mobile.model.local.ProductRecommendation
import shoppinglist2.ShoppingListViewModel

fun ProductRecommendation.toggleShoppingListItem(
        configRepository: ConfigManager,
        shoppingListRepository: ShoppingListViewModel,
        overlayAnimationUtils: OverlayStateHolder
    ): Boolean {

        // The country code is stored in the entity along with the product fields.
        val country = configRepository.getConfig(CountryCode())

        val updateShoppingListEntity = ShoppingListEntity(
            productId = productId,
            title = title,
            imageUrl = imageUrl,
            label = label,
            shareUrl = shareUrl,
            supportsAddToCart = addToCartSupport,
            price = priceModel.price,
            basePrice = priceModel.basePrice,
            availableOnline = isAvailableOnline,
            country = country
        )

        // True means the product is not yet listed and is being added.
        val newState = !shoppingListRepository.containsProductId(productId)

        if (newState) {
            // The entity is stored in onEndViewAnimation, so the list holds it only once the
            // animation ends, not when this method returns.
            overlayAnimationUtils.playOverlayAnimation(
                AnimationJobs(
                    coroutineScope = CartDispatchers.SHOPPING_LIST,
                    onEndViewAnimation = {
                        shoppingListRepository.updateEntity(updateShoppingListEntity)
                    }
                )
            )
        } else {
            shoppingListRepository.getPositionByProductId(productId)
        }

        isOnShoppingList.i(newState)
        // The caller gets the new state: true when the product was absent on entry.
        return newState
    }
