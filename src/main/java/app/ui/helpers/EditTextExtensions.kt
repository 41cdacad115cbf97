/*
 * Adds listeners to an EditText: one passes Enter or search actions to a submit callback, and the
 * other reports the full text after each change.
 */
package app.ui.helpers

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText

fun EditText.setOnSubmitListener(submit: (String) -> Boolean) {
    // Returns true, meaning consumed, for any other action; for Enter or search it returns the
    // result of submit, so false lets the default handling run.
    setOnEditorActionListener { view, actionId, _ -> (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH).not() || submit(view.text.toString()) }
}

fun EditText.bindTextChanged(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            callback(s.toString())
        }
    })
}
