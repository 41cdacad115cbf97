/*
 * Fragment helpers for orientation and tablet checks, opening a PDF in an external app, and
 * opening the system settings screen that matches the storage check in hasStoragePermission.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.translation.TranslationFormatter
import com.velvevex.mobile.common.deeplink.intent.PDFIntent
import resources.PriceStrings

/**
 * Returns false when the fragment has no context, such as when it is detached.
 */
fun Fragment.isLandscape() = context?.let { resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
    ?: false

/**
 * Throws if the fragment is not attached, because requireContext is used.
 */
fun Fragment.isDeviceTablet() = requireContext().isTablet()

fun Fragment.openPdf(url: String, translationUtils: TranslationFormatter) {
    // A null intent means no installed app can open the PDF, so a translated toast is shown
    // instead.
    val intent = PDFIntent(url).getIntentIfPdfApplicationInstalled(context)
    if (intent != null) {
        startActivity(intent)
    } else {
        Toast.makeText(
            context,
            translationUtils.getTranslatedString(PriceStrings.pdfAppMissing),
            Toast.LENGTH_SHORT
        ).show()
    }
}

@SuppressLint("QueryPermissionsNeeded")
fun Fragment.openAppSettings() {
    val intent: Intent
    // On API 30 and above, this opens the all-files access screen for this package. If no activity
    // handles the package URI, the data is cleared so the generic access list opens instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        intent = Intent().apply {
            action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        if (intent.resolveActivity(requireContext().packageManager) == null) {
            intent.data = null
        }
    } else {
        // Below API 30, the app's details page is where storage permissions are granted.
        intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
    }

    startActivity(intent)
}
