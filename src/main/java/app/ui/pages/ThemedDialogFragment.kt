/*
 * Base dialog fragment that applies a title-less dialog theme and gives subclasses translated
 * strings. The translation and analytics helpers come from Koin injection. The view model is
 * scoped to the hosting activity, so dialogs and the activity share one instance.
 */
package app.ui.pages

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import app.analytics4.AnalyticsManager
import app.resources.ResourceIds
import app.translation.TranslationFormatter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.voucher.EventViewModel

open class ThemedDialogFragment : AppCompatDialogFragment() {

    private val stringProvider: TranslationFormatter by inject()
    private val googleAnalyticsUtils: AnalyticsManager by inject()

    // Shared with the hosting activity
    private val viewModel: EventViewModel by activityViewModel()

    /**
     * Open so subclasses can change formatting; the default passes the arguments on as a spread
     * vararg.
     */
    open fun formatString(stringResId: Int, vararg formatArgs: Any): String {
        return stringProvider.getTranslatedString(stringResId, *formatArgs)
    }

    fun getTranslation(stringResId: Int): String = stringProvider.getTranslatedString(stringResId)

    /**
     * Same lookup as getTranslation: both call the formatter with no format arguments.
     */
    fun resolveString(stringResId: Int): String = stringProvider.getTranslatedString(stringResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        val themeResource = ResourceIds.dialogTheme
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, themeResource)
    }

}
