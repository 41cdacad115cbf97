/*
 * Holds the two navigation arguments for a recommendation dialog and rebuilds them from a Bundle.
 * fromBundle requires recommendationsType and throws when that key is absent or its value is null.
 * When recommendationsDataPath is absent, it falls back to an empty string. equals and hashCode
 * both use the same two fields, so instances holding equal values behave as the same key in hashed
 * collections.
 */
package app.recommendation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velvevex.mobile.model.remote.ProductRecommendationType
import java.io.Serializable

class RecommendationDialogArgs(
    val recommendationsType: ProductRecommendationType,
    val recommendationsDataPath: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecommendationDialogArgs {
            // Setting the class loader lets the Bundle unmarshal app classes such as the
            // recommendation type.
            bundle.classLoader = RecommendationDialogArgs::class.java.classLoader
            val recommendationsDataPath: String
            // An absent key gives an empty string, but a key that is present with a null value
            // throws IllegalArgumentException.
            recommendationsDataPath = if (bundle.containsKey("recommendationsDataPath")) {
                bundle.getString("recommendationsDataPath") ?: throw IllegalArgumentException("Argument \"recommendationsDataPath\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val recommendationsType: ProductRecommendationType
            if (bundle.containsKey("recommendationsType")) {
                // The check is made on the declared class, not on the stored value. If the type
                // can be carried neither as Parcelable nor as Serializable,
                // UnsupportedOperationException is thrown even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(ProductRecommendationType::class.java) || Serializable::class.java.isAssignableFrom(ProductRecommendationType::class.java)) {
                    recommendationsType = bundle["recommendationsType"] as ProductRecommendationType?
                        ?: throw IllegalArgumentException("Argument \"recommendationsType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        ProductRecommendationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"recommendationsType\" is missing and does not have an android:defaultValue")
            }
            return RecommendationDialogArgs(recommendationsType, recommendationsDataPath)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as RecommendationDialogArgs
        return if (recommendationsType != that.recommendationsType) {
            false
        } else {
            recommendationsDataPath == that.recommendationsDataPath
        }
    }

    override fun hashCode(): Int {
        var result = recommendationsType.hashCode()
        // Multiplying by 31 before adding the second field's hash keeps hashCode consistent with
        // equals, which compares the same two fields.
        result = 31 * result + recommendationsDataPath.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecommendationDialogArgs(" +
            "recommendationsType=" + recommendationsType +
            ", recommendationsDataPath=" + recommendationsDataPath +
            ")"
    }
}
