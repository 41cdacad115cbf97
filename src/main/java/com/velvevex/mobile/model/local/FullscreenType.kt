/*
 * Kinds of fullscreen content; the class is open, so other types such as a product gallery can
 * extend it.
 */
package com.velvevex.mobile.model.local

open class FullscreenType {
    /**
     * Sealed, so a when over these five screens needs no else branch.
     */
    sealed class EmergencyScreen(val id: String) : FullscreenType() {
        object Welcome : EmergencyScreen("emergency_welcome_screen")
        object Checkout : EmergencyScreen("emergency_checkout_screen")
        object ShoppingCart : EmergencyScreen("emergency_shopping_cart_screen")
        object MobileServerError : EmergencyScreen("emergency_mobile_sever_error")
        object CertificateErrorDueToCustomDeviceTime : EmergencyScreen("certificate_error_due_to_custom_device_time")
    }
}
