package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.velvevex.mobile.model.remote.ProductRecommendationType

/**
 * The arguments of the crossSellingDialog destination: the product whose cross-selling is shown,
 * the data path (moduleKey) and type of its recommendation module, and how long the dialog stays
 * open untouched. The destination's deep link takes moduleKey from CrossSellingDialogDeepLink's
 * dataPath. A missing key takes the destination's default.
 */
data class CrossSellingDialogArgs(
    val productId: Long = 0L,
    val moduleKey: String = "",
    val moduleType: ProductRecommendationType = ProductRecommendationType.RECOMMENDATION,
    val autoDismissDelay: Long = 5000L,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CrossSellingDialogArgs {
            bundle.classLoader = CrossSellingDialogArgs::class.java.classLoader
            val defaults = CrossSellingDialogArgs()
            return CrossSellingDialogArgs(
                productId = bundle.getLong("productId", defaults.productId),
                moduleKey = bundle.getString("moduleKey") ?: defaults.moduleKey,
                moduleType = bundle.getSerializable("moduleType") as ProductRecommendationType? ?: defaults.moduleType,
                autoDismissDelay = bundle.getLong("autoDismissDelay", defaults.autoDismissDelay),
            )
        }
    }
}
