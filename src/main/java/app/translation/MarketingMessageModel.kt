package app.translation

import androidx.annotation.StringRes
import com.velvevex.mobile.app.R

/**
 * The string that marks a translation as deliberately empty; TranslationFormatter shows "" for it.
 */
object MarketingMessageModel {
    @StringRes
    val emptyTranslationRes: Int = R.string.emptyTranslation
}
