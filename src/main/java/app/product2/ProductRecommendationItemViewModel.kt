/*
 * Handles taps on one product recommendation card. Selecting a card resolves it to a variant,
 * sales-staggering or digital action, which is posted as a one-shot event through the stream
 * returned by getEvents. toggleShoppingList builds a ShoppingListEntity from the recommendation
 * and the configured country code. Then, on the IO dispatcher, it picks add or remove from the
 * product's current list membership, updates the card's isOnShoppingList flag, reports through
 * sendShoppingListAnalytics and finally calls the optional success callback.
 */
package app.product2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.animation2.AnimationJobs
import app.config.ConfigManager
import app.csrf.webview.OverlayStateHolder
import app.firebase.AnalyticsTracker
import app.firebase.BundleUtils
import app.model.ShoppingListEntity
import recommendation.RecommendationAction
import app.resources.RawResources
import appsupport.Event
import appsupport.EventLiveData
import com.velvevex.mobile.model.local.ProductRecommendation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import shoppinglist2.ShoppingListViewModel

/**
 * The Firebase tracker and the config manager are shared with BaseViewModel, and the same
 * configRepository also supplies the country code stored with each shopping-list entry.
 */
class ProductRecommendationItemViewModel(
    private val shoppingListRepository: ShoppingListViewModel,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val adjustUtils: AdjustTracker,
    private val overlayAnimationUtils: OverlayStateHolder,
    private val configRepository: ConfigManager,
) :
    BaseViewModel(firebaseUtils, configRepository) {

    /*
     * events for handling item actions
     */

    fun getEvents() = eventsLiveData

    /** The redesigned recommendation card: off, as in ProductRecommendationsViewModel.isRedesignEnabled. */
    fun isRecommendationRedesignEnabled(): Boolean = false

    /**
     * Each action is wrapped in an Event and fed only by selectRecommendation. It uses postValue
     * because that code runs on the IO dispatcher, not the main thread.
     */
    private val eventsLiveData = EventLiveData<RecommendationAction>()

    /**
     * Sends one event each to the AnalyticsManager and the AnalyticsTracker, labelled add or
     * remove. An Adjust event goes out only for additions, and fromBestseller changes only the
     * origin dimension of the AnalyticsManager event.
     */
    private fun sendShoppingListAnalytics(
        productRecommendation: ProductRecommendation,
        addedToShoppingList: Boolean,
        fromBestseller: Boolean,
    ) {
        googleAnalyticsUtils.trackEvent(
            "shopping_list",
            if (addedToShoppingList) "add" else "remove",
            productRecommendation.title,
            CustomDimensions(
                origin = if (fromBestseller)
                    "reco_home_bestseller"
                else
                    "recommendation"
            ),
        )

        firebaseUtils.trackEvent(
            "shopping_list",
            BundleUtils.putPairs(
                Bundle(),
                "shopping_list_interaction" to if (addedToShoppingList) "add" else "remove",
            ),
        )

        if (addedToShoppingList) {
            adjustUtils.trackEvent(
                "loysu1",
                callbackParameters = mapOf("product_id" to productRecommendation.productId.toString()),
            )
        }
    }

    fun selectRecommendation(productRecommendation: ProductRecommendation): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // The checks run in order, so the first true flag wins. A product with both variants
            // and isDigital yields a VariantAction, and one with none of the three flags posts
            // nothing.
            val action: RecommendationAction? = when {
                productRecommendation.hasVariants -> RecommendationAction.VariantAction(productRecommendation)
                productRecommendation.hasSalesStaggerings -> RecommendationAction.SalesStaggeringAction(productRecommendation)
                productRecommendation.isDigital -> RecommendationAction.DigitalAction(productRecommendation)
                else -> null
            }
            action?.let {
                eventsLiveData.postValue(Event(it))
            }
        }
    }

    fun toggleShoppingList(
        productRecommendation: ProductRecommendation,
        fromBestseller: Boolean = false,
        onSuccess: ((
            addedToShoppingList: Boolean,
            productId: Long,
        ) -> Unit)? = null,
    ) =
        viewModelScope.launch() {
            // The outer coroutine runs on viewModelScope's default dispatcher and only gathers the
            // entry fields and the country code. The returned Job is this outer one, while the IO
            // coroutine below is launched on viewModelScope rather than as its child, so the Job
            // can complete before the toggle work does.
            val productName = productRecommendation.title

            val countryCode: String =
                configRepository.getConfig(Preference.CountryCode())
            val imageUrl = productRecommendation.imageUrl
            val productId = productRecommendation.productId
            val label = productRecommendation.label
            val shareUrl = productRecommendation.shareUrl
            val isPurchasable = productRecommendation.addToCartSupport
            val price = productRecommendation.priceModel.price
            val basePriceText = productRecommendation.priceModel.basePrice
            val isAvailableOnline = productRecommendation.isAvailableOnline
            // The entity is built before membership is known so that it is ready for the add path.
            // It copies the recommendation's price model and flags, plus the configured country.
            val shoppingListEntity = ShoppingListEntity(
                productId = productId,
                productName = productName,
                countryCode = countryCode,
                imageUrl = imageUrl,
                label = label,
                shareUrl = shareUrl,
                isPurchasable = isPurchasable,
                price = price,
                basePriceText = basePriceText,
                isAvailableOnline = isAvailableOnline,
            )

            viewModelScope.launch(Dispatchers.IO) {

                // Membership decides the direction: product 42 absent from the list gives
                // addToList true and takes the add path, while a product already present gives
                // false.
                val addToList = !shoppingListRepository.containsProductId(productId)

                if (addToList) {
                    // On the add path the entity is written only inside the animation's
                    // onAnimationEnd callback, not directly in this branch.
                    overlayAnimationUtils.playOverlayAnimation(
                        AnimationJobs(
                            animationResId = RawResources.animation_wishlist,
                            onAnimationEnd = {
                                shoppingListRepository.updateEntity(shoppingListEntity)
                            },
                        ),
                    )
                } else {
                    shoppingListRepository.getPositionByProductId(productId)
                }

                // This sets the card's observable flag so a bound view shows the new state.
                // Analytics and onSuccess then follow on the IO dispatcher, so onSuccess is not
                // called on the main thread.
                productRecommendation.isOnShoppingList.set(addToList)

                sendShoppingListAnalytics(productRecommendation, addToList, fromBestseller)
                onSuccess?.invoke(addToList, productId)
            }
        }
}
