package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.translation.TranslationFormatter

/**
 * Alert dialog builder of the flyer screens, built with the screen's translations at hand.
 */
class AppDialogBuilder(context: Context, translator: TranslationFormatter) : AlertDialog.Builder(context)
