package app.ui.button

import quaroria.QuaroRiaStyleKit
import app.flavour.Flavour
import button.style.ButtonStyleKit

/**
 * Provides the [ButtonStyleFactory] implementation for a [Flavour].
 */
object ButtonStyleProvider {

    /**
     * Returns the [ButtonStyleFactory] for the specified flavour.
     *
     * @param flavour The [Flavour] for which to obtain the button style factory
     * @return The [ButtonStyleFactory] implementation matching the flavour
     */
    fun forFlavour(flavour: Flavour): ButtonStyleFactory {
        // The when has no else branch, so adding a Flavour value stops compilation until it is
        // mapped here. Each call builds a new kit.
        return when (flavour) {
            Flavour.Lidl -> ButtonStyleKit()
            Flavour.Parkside -> QuaroRiaStyleKit()
        }
    }
}
