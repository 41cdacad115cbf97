/*
 * Formats byte counts for text views and passes the result through a TranslationFormatter looked
 * up in Koin on every call. bindFileSize builds a binary-unit string and fills a download-status
 * template with it. bindSizeText converts to megabytes with two decimals and fills the string with
 * the given id. The lookup uses the object's own scope when it is a scope component and otherwise
 * uses the root container.
 */
package filesize

import android.widget.TextView
import app.translation.TranslationFormatter
import kotlin.jvm.JvmStatic
import kotlin.math.ln
import kotlin.math.pow
import app.download.DownloadStatusStrings
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

object FileSizeFormatter : KoinComponent {
    private fun formatFileSize(sizeInBytes: Long): String {
        // Anything under 1024, negatives included, stays in plain bytes.
        if (sizeInBytes < 1024) return "$sizeInBytes B"

        val absSize = sizeInBytes.toDouble()
        // For example, 1536 bytes gives ln(1536)/ln(1024) ≈ 1.06, which truncates to 1, so the
        // prefix is "Ki" and the value is 1.50.
        val digitGroups = (ln(absSize) / ln(1024.0)).toInt()
        val pre = "KMGTPE"[digitGroups - 1] + "i"
        // Commas from the locale become dots, and only KiB and MiB are shortened, so 1536 prints
        // "1.50 KB" while gigabytes and above keep the "i", as in "GiB".
        return ("%.2f %sB").format(absSize / 1024.0.pow(digitGroups.toDouble()), pre)
        .replace(",",".").replace("MiB","MB").replace("KiB", "KB")
    }

    @JvmStatic
    fun bindFileSize(tv: TextView, fileSize: Long){
        // Resolve from the component's own scope if it has one, otherwise from the root scope
        val component: KoinComponent = FileSizeFormatter
        val translator = (if (component is KoinScopeComponent) component.scope.get<TranslationFormatter>(TranslationFormatter::class, null, null)
            else component.getKoin().get<TranslationFormatter>(TranslationFormatter::class, null, null))
        tv.text = translator.getTranslatedString(DownloadStatusStrings.fileSizeTemplate, formatFileSize(fileSize))
    }

    @JvmStatic
    fun bindSizeText(tv: TextView, stringId: Int, fileSize: Long?) {
        // A null size passes null to the formatter, and 1572864 bytes becomes "1.50".
        val mb = fileSize?.let { String.format("%.2f", it / 1024f / 1024f) }
        // Resolve from the component's own scope if it has one, otherwise from the root scope
        val component: KoinComponent = FileSizeFormatter
        val translated = (if (component is KoinScopeComponent) component.scope.get<TranslationFormatter>(TranslationFormatter::class, null, null)
            else component.getKoin().get<TranslationFormatter>(TranslationFormatter::class, null, null))
            .getTranslatedString(stringId, mb)

        tv.text = translated
    }
}
