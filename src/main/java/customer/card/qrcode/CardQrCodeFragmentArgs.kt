/*
 * Carries two navigation flags for the QR code screen, and both are false by default.
 */
package customer.card.qrcode

import androidx.navigation.NavArgs

import android.os.Bundle

data class CardQrCodeFragmentArgs(
    val quickAccess: Boolean = false,
    val hideBottomNavigation: Boolean = false,
) : NavArgs {
    override fun toString(): String =
        "CustomerShoppingCardQrCodeFragmentArgs(" +
            "quickAccess=$quickAccess, " +
            "hideBottomNavigation=$hideBottomNavigation)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardQrCodeFragmentArgs {
            bundle.setClassLoader(CardQrCodeFragmentArgs::class.java.classLoader)
            // Each flag is read only when its key is present, so a missing key gives false,
            // matching the constructor defaults; an empty bundle yields
            // CardQrCodeFragmentArgs(false, false).
            val quickAccess = if (bundle.containsKey("quickAccess")) bundle.getBoolean("quickAccess") else false
            val hideBottomNavigation =
                if (bundle.containsKey("hideBottomNavigation")) bundle.getBoolean("hideBottomNavigation") else false
            return CardQrCodeFragmentArgs(
                quickAccess,
                hideBottomNavigation
            )
        }
    }
}
