/*
 * Holds one shipment-state navigation argument, defaulting to START, and rebuilds it from a
 * Bundle. fromBundle reads the "state" key, uses START when the key is missing and throws when the
 * key maps to null.
 */
package app.feedback.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.FeedbackShipmentState
import java.io.Serializable

data class FeedbackShipmentFragmentArgs(
    val state: FeedbackShipmentState = FeedbackShipmentState.START,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackShipmentFragmentArgs {
            // The loader must be set before get() so the state value can be unmarshalled with this
            // app's classes.
            bundle.classLoader = FeedbackShipmentFragmentArgs::class.java.classLoader

            return FeedbackShipmentFragmentArgs(
                if (bundle.containsKey("state")) {
                    // This check only runs when the key exists, so a bundle without "state" never
                    // reaches it and yields START.
                    if (!Parcelable::class.java.isAssignableFrom(FeedbackShipmentState::class.java) &&
                        !Serializable::class.java.isAssignableFrom(FeedbackShipmentState::class.java)) {
                        throw UnsupportedOperationException(FeedbackShipmentState::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // A key present with a null value throws here instead of falling back to
                    // START.
                    bundle.get("state") as FeedbackShipmentState?
                        ?: throw IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.")
                } else {
                    FeedbackShipmentState.START
                }
            )
        }
    }
}
