/*
 * Groups the package manager with translation, resource and analytics helpers so they travel
 * together as one value.
 */
package app.repository.bundle

import android.content.pm.PackageManager
import app.animation.ResourceHelper
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter

data class UtilsBundle(
    val packageManager: PackageManager,
    val translationUtils: TranslationFormatter,
    val resourceUtils: ResourceHelper,
    val firebaseUtils: AnalyticsTracker
)
