/*
 * Holds one shipment-state navigation argument, defaulting to PACKAGE, and rebuilds it from a
 * Bundle. Only the reading direction exists here: fromBundle looks for the "state" key and falls
 * back to PACKAGE when it is absent.
 */
package app.feedback.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.FeedbackShipmentState
import java.io.Serializable

data class FeedbackCameraFragmentArgs(
    val state: FeedbackShipmentState = FeedbackShipmentState.PACKAGE,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackCameraFragmentArgs {
            // Setting the loader first lets the stored state value be unmarshalled with this app's
            // classes.
            bundle.classLoader = FeedbackCameraFragmentArgs::class.java.classLoader

            return FeedbackCameraFragmentArgs(
                if (bundle.containsKey("state")) {
                    if (!Parcelable::class.java.isAssignableFrom(FeedbackShipmentState::class.java) &&
                        !Serializable::class.java.isAssignableFrom(FeedbackShipmentState::class.java)) {
                        throw UnsupportedOperationException(FeedbackShipmentState::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // A key mapped to null throws instead of taking the PACKAGE default, and a
                    // value of another type fails the cast with ClassCastException.
                    bundle.get("state") as FeedbackShipmentState?
                        ?: throw IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.")
                } else {
                    FeedbackShipmentState.PACKAGE
                }
            )
        }
    }
}
