package arguments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of a recall's detail screen: the recall under the lanteDexDetail deep link's
 * lanteDexId, and the text its screen view is tracked with (empty when the deep link opens it).
 */
data class ProductDetailArguments(
    val trackingId: String = "",
    val recallId: String,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("trackingId", trackingId)
        putString("lanteDexId", recallId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailArguments = ProductDetailArguments(
            bundle.getString("trackingId").orEmpty(),
            requireNotNull(bundle.getString("lanteDexId")) { "Argument \"lanteDexId\" is missing" },
        )
    }
}
