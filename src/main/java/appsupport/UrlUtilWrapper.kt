package appsupport

import android.webkit.URLUtil

/**
 * Wraps URLUtil so the analytics code can ask whether a URL may carry tracking parameters.
 */
class UrlUtilWrapper {
    // Only http and https URLs get the Google Analytics client id appended.
    fun isTrackableUrl(url: String): Boolean = URLUtil.isNetworkUrl(url)
}
