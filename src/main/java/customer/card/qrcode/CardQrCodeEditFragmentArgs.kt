/*
 * Carries the card id for the QR code edit screen as navigation arguments. fromBundle reads the id
 * back and uses -1 when the key is absent, which is the same value as the constructor default.
 */
package customer.card.qrcode

import androidx.navigation.NavArgs

import android.os.Bundle

data class CardQrCodeEditFragmentArgs(val cardId: Long = -1L) : NavArgs {
    override fun toString(): String =
        "CustomerShoppingCardQrCodeEditFragmentArgs(" +
            "cardId=$cardId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardQrCodeEditFragmentArgs {
            bundle.setClassLoader(CardQrCodeEditFragmentArgs::class.java.classLoader)
            val cardId = if (bundle.containsKey("cardId")) bundle.getLong("cardId") else -1L
            return CardQrCodeEditFragmentArgs(
                cardId
            )
        }
    }
}
