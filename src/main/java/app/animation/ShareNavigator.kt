/*
 * Opens links and shares text through a system chooser with a translated title, using
 * IntentFactory to build the intents. Sharing records a share event in both analytics back ends
 * before the chooser opens. Empty content does nothing at all. A null context skips starting the
 * activity, but share still tracks the event.
 */
package app.animation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.resources.PriceStrings
import app.translation.TranslationFormatter
import javax.inject.Inject

class ShareNavigator @Inject constructor(
    private val intents: IntentFactory,
    private val translations: TranslationFormatter,
    private val firebase: AnalyticsTracker,
    private val analytics: AnalyticsManager
) {

    /**
     * IntentFactory maps CHROME to a package, but its URL detection never returns CHROME.
     */
    enum class SocialApp {
        FACEBOOK,
        TWITTER,
        YOUTUBE,
        GOOGLE_PLUS,
        CHROME,
        INSTAGRAM,
        PINTEREST,
        LINKEDIN,
        WHATSAPP
    }

    fun openLink(context: Context?, url: String?) {
        context?.startActivity(Intent.createChooser(intents.createViewIntent(url), translations.getTranslatedString(PriceStrings.shareChooserTitle)))
    }

    fun share(
        context: Context?,
        content: String,
        trackingLabel: String,
        customDimensions: CustomDimensions? = null
    ) {

        if (content.isNotEmpty()) {

            // Only the Firebase label is cut to 100 characters; the analytics manager receives the
            // full label.
            val urlLabel = trackingLabel.take(100)

            firebase.trackEvent("share", Bundle().putPairs(
                "share_origin" to urlLabel
            ))

            // A fresh CustomDimensions is sent when none is given.
            analytics.trackEvent("share", "click", trackingLabel, customDimensions ?: CustomDimensions())


            context?.startActivity(Intent.createChooser(intents.createShareIntent(content), translations.getTranslatedString(PriceStrings.shareChooserTitle)))
        }
    }

}
