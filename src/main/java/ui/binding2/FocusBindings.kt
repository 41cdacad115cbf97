package ui.binding2

import android.view.View
import android.widget.EditText
import inputfield.InputFieldModel

/**
 * focus listener that passes the focus state of an input field to its model
 */
object FocusBindings {

    /**
     * JvmStatic exposes this as a true static method for Java callers.
     */
    @JvmStatic
    fun bindFocusListener(editText: EditText, model: InputFieldModel?) {
        // Replaces any focus listener already set on the field.
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            handleFocusChange(model, view, hasFocus)
        }
    }

    private fun handleFocusChange(model: InputFieldModel?, view: View, hasFocus: Boolean) {
        // errorShown follows focus: true on gain, false on loss; a null model ignores focus
        // changes.
        model?.errorShown?.set(hasFocus)
    }
}
