/*
 * Models what a fullscreen view can show: either a product gallery opened at a given image
 * position, or one of four fixed emergency screens, each an object carrying its own constant
 * string id.
 */
package com.velvevex.eci.ui.common.model

import com.velvevex.eci.ui.product.detail.viewstatemodel.ProductGalleryModel

sealed class FullscreenType {

    class ProductGalleryFullscreen(
        val product: ProductGalleryModel,
        val imagePosition: Int
    ) : FullscreenType()

    sealed class EmergencyScreen(
        val id: String
    ) : FullscreenType() {

        object EmergencyWelcomeScreen :
            EmergencyScreen("emergency_welcome_screen")

        object EmergencyCheckoutScreen :
            EmergencyScreen("emergency_checkout_screen")

        object EmergencyShoppingCartScreen :
            EmergencyScreen("emergency_shopping_cart_screen")

        object EmergencyServerErrorScreen :
            EmergencyScreen("emergency_mobile_sever_error")
    }

}
