package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the checkout screen (mindshiftCheckoutFragment in the nav graph): the return URL the
 * checkout deep link carries (its returnUrl) and the payment method chosen before. Both default to
 * empty.
 */
data class Arrangement(
    val redirectUrl: String = "",
    val paymentMethod: String = "",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Arrangement {
            bundle.classLoader = Arrangement::class.java.classLoader
            return Arrangement(
                redirectUrl = bundle.getString("returnUrl").orEmpty(),
                paymentMethod = bundle.getString("paymentMethod").orEmpty(),
            )
        }
    }
}
