package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.ui.helpers.showMessageDialog

/**
 * Observes every value the live data emits, including repeats of the same value.
 */
fun <T> LiveData<T>.observeAll(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner) { observer(it) }

/** Runs the block with the list only when it holds at least one element. */
inline fun <T> List<T>?.ifNotEmpty(block: (List<T>) -> Unit) {
    if (!isNullOrEmpty()) block(this)
}

/** Runs the block with the text only when it is neither null nor empty. */
inline fun String?.ifNotNullOrEmpty(block: (String) -> Unit) {
    if (!isNullOrEmpty()) block(this)
}

/** Shows the message in a plain dialog with an OK button. */
fun Fragment.showMessage(message: String) = showMessageDialog(message)
