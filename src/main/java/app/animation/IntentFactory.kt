/*
 * Builds Android intents for links and sharing, chiefly one that opens a social-network URL
 * directly in that network's installed app. createNativeIntent recognises the network from the
 * URL, looks up its package name and rewrites the URL into the form that app accepts. It then asks
 * the package manager for activities that can view the URL and keeps one only if it belongs to the
 * expected package. If any step finds nothing, null is returned. The share and view intents are
 * built separately and do not use this path.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html

@SuppressLint("QueryPermissionsNeeded")
class IntentFactory {

    /**
     * Returns null when updatedUrl is null, when no activity resolves the view intent, or when
     * none of them belongs to nativePackageId. Otherwise the intent is pinned to that package so
     * the system opens it there.
     */
    private fun findNativeIntent(context: Context, nativePackageId: String, updatedUrl: String?): Intent? {
        updatedUrl?.let {
            val uri = Uri.parse(updatedUrl)
            val nativeIntent = Intent(Intent.ACTION_VIEW, uri)
            val nativeAppOpenInfo = context.packageManager.queryIntentActivities(nativeIntent, 0)
            if (nativeAppOpenInfo.isEmpty()) {
                return null
            }
            for (info in nativeAppOpenInfo) {
                val packageName = info.activityInfo.applicationInfo.packageName
                val position = packageName.length
                // The length check only rejects an empty package name; the package match itself is
                // exact.
                if (position > 0 && info.activityInfo.applicationInfo.packageName == nativePackageId) {

                    nativeIntent.setPackage(info.activityInfo.applicationInfo.packageName)
                    return nativeIntent
                }
            }
        }
        return null
    }


    private fun detectNativeApp(url: String?): ShareNavigator.SocialApp? {

        if (url.isNullOrEmpty()) return null

        val lcUrl = url.lowercase()

        return when {
            lcUrl.contains("twitter.com/") -> ShareNavigator.SocialApp.TWITTER
            lcUrl.contains("facebook.com/") -> ShareNavigator.SocialApp.FACEBOOK
            lcUrl.contains("instagram.com/") -> ShareNavigator.SocialApp.INSTAGRAM
            lcUrl.contains("youtube.com/") || lcUrl.contains("youtu.be/") -> ShareNavigator.SocialApp.YOUTUBE
            lcUrl.contains("plus.google.com/") -> ShareNavigator.SocialApp.GOOGLE_PLUS
            lcUrl.contains("pinterest.com/") -> ShareNavigator.SocialApp.PINTEREST
            lcUrl.contains("linkedin.com/") -> ShareNavigator.SocialApp.LINKEDIN
            lcUrl.startsWith("whatsapp:") || lcUrl.contains("whatsapp.com/") -> ShareNavigator.SocialApp.WHATSAPP
            else -> null
        }

    }

    private fun getNativePackage(nativeApp: ShareNavigator.SocialApp): String {
        return when (nativeApp) {
            ShareNavigator.SocialApp.FACEBOOK -> "com.facebook.katana"
            ShareNavigator.SocialApp.TWITTER -> "com.twitter.android"
            ShareNavigator.SocialApp.YOUTUBE -> "com.google.android.youtube"
            ShareNavigator.SocialApp.GOOGLE_PLUS -> "com.google.android.apps.plus"
            ShareNavigator.SocialApp.CHROME -> "com.android.chrome"
            ShareNavigator.SocialApp.INSTAGRAM -> "com.instagram.android"
            ShareNavigator.SocialApp.PINTEREST -> "com.pinterest"
            ShareNavigator.SocialApp.LINKEDIN -> "com.linkedin.android"
            ShareNavigator.SocialApp.WHATSAPP -> "com.whatsapp"
        }
    }


    @Suppress("RegExpRedundantEscape")
    private fun toNativeUrl(nativeApp: ShareNavigator.SocialApp, url: String): String? {
        // Apps without their own case below keep the URL unchanged.
        var updatedUrl: String? = url
        when (nativeApp) {
            ShareNavigator.SocialApp.FACEBOOK -> {
                var tmpUrl = url
                if (tmpUrl.endsWith("/")) {
                    tmpUrl = tmpUrl.substring(0, tmpUrl.length - 1)
                }
                updatedUrl = null
                // Only URLs whose last path segment is a numeric page id can be opened in the app
                val segments = tmpUrl.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (segments.count() > 1) {
                    try {
                        updatedUrl = "fb://page/" + segments.last().toLong()
                    } catch (e: NumberFormatException) {
                        updatedUrl = null
                    }
                }
            }
            ShareNavigator.SocialApp.INSTAGRAM -> {
                val regExp = "(?sm)\\?(.*)"
                updatedUrl = url.replace(Regex(regExp), "")
                if (updatedUrl.endsWith("/")) {
                    updatedUrl = updatedUrl.substring(0, updatedUrl.length - 1)
                }
                // Profile links go through the "_u/" path
                if (!updatedUrl.contains("instagram.com/_u/")) {
                    updatedUrl = updatedUrl.replace("instagram.com/", "instagram.com/_u/")
                }
            }
            ShareNavigator.SocialApp.PINTEREST -> {
                updatedUrl = "pinterest://" + url.replace("https://", "").replace("http://", "")
            }
            else -> {

            }
        }
        return updatedUrl
    }


    fun createNativeIntent(context: Context?, urlToParse: String): Intent? {
        // An empty string is treated like a missing URL, so detection returns null for it.
        val url: String? = if (urlToParse.isEmpty()) null else urlToParse

        val nativeApp = detectNativeApp(url)
        // A null context also yields null, because the package manager lookup needs one.
        return if (url == null || nativeApp == null || context == null) null
        else {
            val nativePackageId = getNativePackage(nativeApp)
            val updatedUrl = toNativeUrl(nativeApp, url)
            findNativeIntent(context, nativePackageId, updatedUrl)
        }
    }

    fun createShareIntent(content: String?): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // NEW_TASK lets the share start from a context that is not an activity, and
            // MULTIPLE_TASK allows it to run alongside other instances.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            // Any HTML in the content is reduced to plain text before it is sent.
            putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString())
        }
    }

    fun createViewIntent(url: String?): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

}
