package app.container

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Arguments the store finder map is created with. During onboarding the map leaves the
 * notification permission to the onboarding, so it hides its own prompt.
 */
data class LocationState(val isOnboarding: Boolean) {
    fun toBundle(): Bundle = bundleOf("hideNotificationPrompt" to isOnboarding)
}
