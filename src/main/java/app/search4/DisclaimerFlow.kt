package app.search4

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.config8.ConfigFlagManager
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.EvreToModel
import kotlinx.coroutines.launch

/**
 * Opens a linked app: the app itself when it is installed, else its store link. For the app that
 * the disclaimer flag names, while the flag is on, a disclaimer comes first; accepting it turns
 * the flag off, so it is shown once.
 */
fun launchDisclaimerFlow(
    fragment: Fragment,
    evreToModel: EvreToModel,
    disclaimerItem: ConfigFlagManager,
    stringProvider: TranslationFormatter,
) {
    val context = fragment.requireContext()
    val open = {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(evreToModel.packageName)
        if (launchIntent != null && context.packageManager.isPackageInstalled(evreToModel.packageName)) {
            fragment.startActivity(launchIntent)
        } else {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(evreToModel.adjustStoreUrl)))
        }
    }
    if (disclaimerItem.isLinkedApp(evreToModel.packageName) && disclaimerItem.isEnabled()) {
        AlertDialog.Builder(context)
            .setTitle(evreToModel.title)
            .setMessage(evreToModel.subtitle)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                fragment.lifecycleScope.launch { disclaimerItem.setEnabled(false) }
                open()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    } else {
        open()
    }
}
