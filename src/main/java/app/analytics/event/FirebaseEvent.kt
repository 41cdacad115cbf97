/*
 * Pairs an analytics event name with the Bundle of parameters sent with it.
 */
package app.analytics.event

import android.os.Bundle

data class FirebaseEvent(
        val name: String,
        val params: Bundle
)
