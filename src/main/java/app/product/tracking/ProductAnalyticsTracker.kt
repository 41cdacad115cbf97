/*
 * Sends product-related user actions to Google Analytics, Firebase and Adjust. Each method takes
 * the product, variant or origin context, picks event names by VariantOrigin, and fans one action
 * out to several trackers. Scarcity checks are delegated to ScarcityMessageProvider. The class
 * holds only final references, so its methods share no changing state and may be called in any
 * order.
 */
package app.product.tracking

import android.os.Bundle
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.animation.AdditionalServicesTracker
import app.animation.ScarcityMessageProvider
import app.device.getProductCategoryTag
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.product.mapper.toAnalyticsProduct
import app.product.model.ProductVariantModel
import app.product.model.ProductWithVariantsModel
import app.tracking3.toFirebaseProductModel
import app.ui.helpers.isNotNullOrEmpty
import com.velvevex.mobile.model.local.ProductTrackingInformation
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.getAnalyticsProductId

/**
 * The internal constructor means only code in this module can create the tracker; its dependencies
 * are injected here.
 */
class ProductAnalyticsTracker internal constructor(
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val adjustUtils: AdjustTracker,
    private val scarcityUtils: ScarcityMessageProvider,
    val additionalServicesUtils: AdditionalServicesTracker,
) {
    /**
     * Tracks a product card adding to the cart.
     *
     * @param productWithVariantsModel product to add to the cart
     * @param selectedVariant selected product variant, that is being added
     * @param trackingInfo information crucial for the tracking
     */
    internal fun trackAddToCart(
        productWithVariantsModel: ProductWithVariantsModel,
        selectedVariant: ProductVariantModel,
        trackingInfo: ProductTrackingInformation,
    ) {
        // append the bestseller origin to the action list if present
        var fashionActionList =
            if (trackingInfo.bestsellerAddToCartFrom.isNotNullOrEmpty()) {
                // When a bestseller origin is present, it is joined onto the product action list
                // so Google Analytics sees where the add came from.
                trackingInfo.productActionList + trackingInfo.bestsellerAddToCartFrom
            } else {
                trackingInfo.productActionList
            }

        // track to Google Analytics
        googleAnalyticsUtils.trackCartEvent(
            productWithVariantsModel.toAnalyticsProduct(
                selectedVariant,
                trackingInfo.bestsellerPosition,
            ),
            "add",
            fashionActionList,
            CustomDimensions(isAlmostSold = productWithVariantsModel.isAlmostSold),
        )

        // track to Firebase
        productWithVariantsModel.product?.let {
            // Firebase gets its add_to_cart event only when the model carries a product; Google
            // Analytics above is sent either way.
            firebaseUtils.trackAddToCart(
                product = it.toFirebaseProductModel(),
            )
        }

        // track different actions depending on where the user came from
        when (trackingInfo.variantOrigin) {
            // Detail-page contexts, including campaigns and recommendations opened from the PDP,
            // all count as add_to_cart_pdp.
            VariantOrigin.PRODUCT_DETAIL,
            VariantOrigin.FASHION_CAMPAIGN_FROM_PDP,
            VariantOrigin.RECOMMENDATION_FROM_PDP,
            -> firebaseUtils.trackEvent("add_to_cart_pdp")

            // Overview contexts, including campaigns opened from a product overview, count as
            // add_to_cart_po.
            VariantOrigin.PRODUCT_OVERVIEW,
            VariantOrigin.FASHION_CAMPAIGN_FROM_PO,
            -> firebaseUtils.trackEvent("add_to_cart_po")

            VariantOrigin.HOME -> firebaseUtils.trackEvent("add_to_cart_home")

            // These origins send no origin-specific Firebase event; WISH_LIST gets its own Google
            // Analytics event just below.
            VariantOrigin.WISH_LIST,
            VariantOrigin.LAST_SEEN,
            VariantOrigin.RECOMMENDATION_WIDGET,
            VariantOrigin.RECOMMENDATION,
            -> {}
        }

        // track on shopping list if user came from here
        if (trackingInfo.variantOrigin == VariantOrigin.WISH_LIST) {
            // The event label is the analytics product id of the selected variant, not of the
            // parent product.
            googleAnalyticsUtils.trackEvent(
                "shopping_list",
                "add_to_cart",
                selectedVariant.slimProduct.getAnalyticsProductId(),
            )
        }

        //track with Scarcity if necessary for the product
        if (scarcityUtils.hasScarcity(selectedVariant.slimProduct)) {
            // Scarcity is checked on the selected variant, so only a scarce variant adds this
            // extra event; Adjust is sent on every call.
            firebaseUtils.trackEvent("add_to_cart_scarcity")
        }

        //track with Adjust
        adjustUtils.trackEvent(
            eventToken = ADJUST_ADD_TO_CART_TOKEN,
            callbackParameters = mapOf(ProductParameter.PRODUCT_ID to selectedVariant.slimProduct.productId.toString())
        )
    }

    /**
     * Tracks a notification about a product available again being set or deleted.
     *
     * @param productId product, that the notification should be set for
     * @param doNotify true if notification should be set, false if it needs to be deleted
     * @param variantOrigin context user was in while setting the product notification.
     */
    internal fun trackBackInStock(
        productId: String,
        doNotify: Boolean,
        variantOrigin: VariantOrigin,
    ) {
        // set google analytics action
        when (variantOrigin) {
            // Only PRODUCT_DETAIL sends plain set or delete actions; every other origin gets the
            // _overview suffix, for example doNotify false from PRODUCT_OVERVIEW gives
            // "delete_overview".
            VariantOrigin.PRODUCT_DETAIL ->
                googleAnalyticsUtils.trackEvent(
                    "back_in_stock",
                    if (doNotify) {
                        "set"
                    } else {
                        "delete"
                    },
                    productId,
                )
            else ->
                googleAnalyticsUtils.trackEvent(
                    "back_in_stock",
                    if (doNotify) {
                        "set_overview"
                    } else {
                        "delete_overview"
                    },
                    productId,
                )
        }

            //set firebase event
            when (variantOrigin) {
                // Firebase follows the same split, with the product id in a bundle, for example
                // doNotify true from WISH_LIST gives "back_in_stock_set_overview".
                VariantOrigin.PRODUCT_DETAIL ->
                    firebaseUtils.trackEvent(
                        eventName = if (doNotify) {
                            "back_in_stock_set"
                        } else {
                            "back_in_stock_delete"
                        },
                        params = Bundle().putPairs(ProductParameter.PRODUCT_ID to productId),
                    )
                else ->
                    firebaseUtils.trackEvent(
                        eventName = if (doNotify) {
                            "back_in_stock_set_overview"
                        } else {
                            "back_in_stock_delete_overview"
                        },
                        params = Bundle().putPairs(ProductParameter.PRODUCT_ID to productId),
                    )
            }
    }

    /**
     * Sends two Firebase events per call: one by origin, where anything but PRODUCT_DETAIL counts
     * as po, then checkout_quickbuy.
     */
    fun trackQuickBuy(variantOrigin: VariantOrigin) {
        val eventName = when (variantOrigin) {
            VariantOrigin.PRODUCT_DETAIL -> "quick_buy_pdp"
            else -> "quick_buy_po"
        }

        firebaseUtils.trackEvent(eventName)

        firebaseUtils.trackEvent("checkout_quickbuy")
    }

    /**
     * Call when the variant screen is shown; an event is sent only if the selected variant has a
     * scarcity message.
     */
    fun trackScarcityView(selectedVariant: ProductVariantModel) {
        if (scarcityUtils.hasScarcity(selectedVariant.slimProduct)) {
            firebaseUtils.trackEvent("screen_view_pdp_scarcity")
        }
    }

    /**
     * The pair's first value is the origin dimension for Google Analytics, and its second is the
     * Firebase screen path. Every origin except PRODUCT_DETAIL maps to the product_list pair.
     */
    fun openVariantScreen(productId: String, productName: String, variantOrigin: VariantOrigin) {
        val productDetailPageType = when (variantOrigin) {
            VariantOrigin.PRODUCT_DETAIL -> Pair<String, String>("product_detail_page", "/variant_screen/product_detail_page")
            else -> Pair<String, String>("product_list", "/variant_screen/product_list")
        }

        googleAnalyticsUtils.trackScreen(
            screenName = "/variant_screen_new/",
            customDimensions = CustomDimensions(
                    productId = productId,
                    productName = productName,
                    origin = productDetailPageType.first,
            )
        )
        firebaseUtils.trackScreenView(productDetailPageType.second)
    }

    /**
     * The Google Analytics checkout event always has the origin product_variant_layer and the
     * product's category tag as product type.
     */
    fun trackCheckout(product: SlimProduct) {
        val productCustomDimensions = CustomDimensions().apply {
            origin = "product_variant_layer"
            productType = product.getProductCategoryTag()
        }

        googleAnalyticsUtils.trackEvent("checkout", "quickbuy", customDimensions = productCustomDimensions)

        // track action on checkout
        firebaseUtils.trackEvent("checkout_all")
    }

    companion object {
        /**
         * Adjust event token sent by trackAddToCart for every add-to-cart.
         */
        private const val ADJUST_ADD_TO_CART_TOKEN = "<adjust-event-token>"

        /**
         * Parameter key shared by the Adjust callback parameters and the Firebase event bundles,
         * so both report the product id under the same name.
         */
        private object ProductParameter {
            const val PRODUCT_ID = "product_id"
        }
    }
}
