/*
 * Reports true when BrowserLister.getAllBrowsers returns a non-empty result for the context.
 */
package app.security

import android.content.Context
import app.browser.BrowserLister

class BrowserAvailabilityChecker {

    fun hasInstalledBrowser(context: Context): Boolean {
        return BrowserLister.getAllBrowsers(context).isNotEmpty()
    }

}
