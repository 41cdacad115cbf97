/*
 * Describes one app shortcut by its id, label and icon resources and its launch intent, and builds
 * the matching ShortcutInfoCompat, translating the labels when toShortcutInfo is called.
 */
package shortcut

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import app.translation.TranslationFormatter

class ShortcutSpec(
    private val id: String,
    @StringRes private val labelShortResId: Int,
    @StringRes private val labelLongResId: Int = -1,
    @DrawableRes private val iconResId: Int,
    private val intent: Intent,
) {

    /**
     * Labels are resolved again on every call, so they follow the current translations.
     */
    fun toShortcutInfo(context: Context, translationUtils: TranslationFormatter): ShortcutInfoCompat =
        ShortcutInfoCompat
            .Builder(context, id)
            .setShortLabel(translationUtils.getTranslatedString(labelShortResId))
            .apply {
                // The default of -1, or any other id that is not above zero, means no long label
                // is set.
                if (labelLongResId > 0) {
                    setLongLabel(translationUtils.getTranslatedString(labelLongResId))
                }
            }
            .setIcon(IconCompat.createWithResource(context, iconResId))
            .setIntent(intent)
            .build()
}
