package app.browser

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

/** Lists the installed apps that open web pages, which the SSO login needs for its sign-in page. */
object BrowserLister {

    fun getAllBrowsers(context: Context): List<ResolveInfo> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE)
        return context.packageManager.queryIntentActivities(intent, 0)
    }
}
