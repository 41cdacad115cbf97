/*
 * Carries three navigation arguments and converts them to and from a Bundle: a shipment state, a
 * rotation and an optional bitmap. toBundle writes each value under its own field name and picks
 * putParcelable or putSerializable by testing the declared type at runtime. fromBundle reads the
 * same keys back. Absent keys fall back to the constructor defaults PACKAGE, 0 and null, so a
 * round trip only holds while both methods use identical key strings.
 */
package app.feedback.args

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.FeedbackShipmentState
import java.io.Serializable

data class FeedbackCropFragmentArgs(
    val state: FeedbackShipmentState = FeedbackShipmentState.PACKAGE,
    val cropRotation: Int = 0,
    val cropScreenshot: Bitmap? = null
) : NavArgs {
    /**
     * If FeedbackShipmentState were neither Parcelable nor Serializable, no "state" entry would be
     * written and fromBundle would return PACKAGE.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(FeedbackShipmentState::class.java)) {
                putParcelable("state", state as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FeedbackShipmentState::class.java)) {
                putSerializable("state", state as Serializable)
            }
            putInt("cropRotation", cropRotation)
            // Bitmap implements Parcelable, so this branch runs; a null screenshot is stored as a
            // null entry under the key rather than being omitted.
            if (Parcelable::class.java.isAssignableFrom(Bitmap::class.java)) {
                putParcelable("cropScreenshot", cropScreenshot)
            } else if (Serializable::class.java.isAssignableFrom(Bitmap::class.java)) {
                putSerializable("cropScreenshot", cropScreenshot as Serializable?)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackCropFragmentArgs {
            bundle.classLoader = FeedbackCropFragmentArgs::class.java.classLoader

            return FeedbackCropFragmentArgs(
                if (bundle.containsKey("state")) {
                    if (!Parcelable::class.java.isAssignableFrom(FeedbackShipmentState::class.java) &&
                        !Serializable::class.java.isAssignableFrom(FeedbackShipmentState::class.java)) {
                        throw UnsupportedOperationException(FeedbackShipmentState::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // A present but null state throws IllegalArgumentException rather than
                    // becoming PACKAGE.
                    bundle.get("state") as FeedbackShipmentState?
                        ?: throw IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.")
                } else {
                    FeedbackShipmentState.PACKAGE
                },
                if (bundle.containsKey("cropRotation")) {
                    // Example: a bundle built by toBundle with cropRotation 90 returns 90 here,
                    // and a bundle lacking the key gives 0.
                    bundle.getInt("cropRotation")
                } else {
                    0
                },
                if (bundle.containsKey("cropScreenshot")) {
                    if (!Parcelable::class.java.isAssignableFrom(Bitmap::class.java) &&
                        !Serializable::class.java.isAssignableFrom(Bitmap::class.java)) {
                        throw UnsupportedOperationException(Bitmap::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // Unlike state, a null screenshot is accepted, so the null entry written by
                    // toBundle comes back as null.
                    bundle.get("cropScreenshot") as Bitmap?
                } else {
                    null
                }
            )
        }
    }
}
