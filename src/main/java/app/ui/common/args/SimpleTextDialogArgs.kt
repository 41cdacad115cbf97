package app.ui.common.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the simpleTextDialogFragment destination (deep link
 * `textdialog?title={title}&text={text}`), both empty by default.
 */
data class SimpleTextDialogArgs(
    val title: String = "",
    val text: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimpleTextDialogArgs {
            bundle.classLoader = SimpleTextDialogArgs::class.java.classLoader
            return SimpleTextDialogArgs(bundle.getString("title") ?: "", bundle.getString("text") ?: "")
        }
    }
}
