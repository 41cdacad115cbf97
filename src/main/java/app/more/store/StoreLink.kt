/*
 * Opens the app's store page from the more menu, through the Play Store app when it is enabled and
 * through the web page otherwise.
 */
package app.more.store

import android.content.Intent
import android.net.Uri
import app.device.isPackageEnabled
import com.velvevex.mobile.more.more.ui.MoreMenuFragment

fun MoreMenuFragment.openPlayStore() {
    // The intent is only built when the store package is enabled, so null means the web fallback
    // is used.
    val intent = if (requireContext().isPackageEnabled("com.android.vending")) {
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=de.cydavia.mobile"))
    } else null

    if (intent != null) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    } else {
        // The web link is started without the task flags.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=de.cydavia.mobile")
            )
        )
    }
}
