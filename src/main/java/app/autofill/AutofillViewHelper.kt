/*
 * Wraps a view and its autofill tree, fetching the system AutofillManager eagerly (throwing if it
 * is unavailable) and marking the view as important for autofill when constructed.
 */
package app.autofill

import android.view.View
import android.view.autofill.AutofillManager

class AutofillViewHelper(
    val view: View,
    val autofillTree: AutofillTree,
) : NavigationHelpers {

    val autofillManager: AutofillManager =
        view.context.getSystemService(AutofillManager::class.java)
            ?: throw IllegalStateException("Autofill service could not be located.")

    init {
        // Mark the view as important for autofill
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
