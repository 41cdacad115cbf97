/*
 * Binding adapters that share one focus target across navigation directions and write text into an
 * EditText, moving the cursor to the end after each write.
 */
package app.ui.binding4

import android.widget.EditText
import androidx.annotation.IdRes
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData

object EditTextBindings {

    @JvmStatic
    @BindingAdapter("nextFocusIds")
    fun setNextFocusIds(editText: EditText, @IdRes resourceId: Int) {
        editText.nextFocusForwardId = resourceId
        editText.nextFocusDownId = resourceId
        editText.nextFocusRightId = resourceId
    }

    @JvmStatic
    @BindingAdapter("textLiveData")
    fun bindLiveText(editText: EditText, text: LiveData<String>?) {
        // Reads the current value once, without observing it; a null LiveData or value leaves the
        // field as is.
        text?.value?.let {
            editText.setText(it)
            editText.setSelection(editText.text?.length ?: 0)
        }
    }

    @JvmStatic
    @BindingAdapter("inputText")
    fun setTextIfChanged(editText: EditText, text: String?) {
        // Equal text is skipped so the cursor stays where it is; otherwise "abc" is written with
        // the selection set to 3.
        text?.takeIf { it != editText.text?.toString() }?.let {
            editText.setText(it)
            val length = editText.text?.length ?: 0
            editText.setSelection(length)
        }
    }
}
