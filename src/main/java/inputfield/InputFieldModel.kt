/*
 * Holds the state of one editable form field for data binding: observable text that starts from an
 * initial value, plus hint, visibility, error flags and input type. Validation and post-formatting
 * come in as functions, and the model only forwards to them. Validation receives the model itself
 * and returns an Int.
 */
package inputfield

import android.text.InputType
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class InputFieldModel(
    private val initialText: String = "",
    val hint: LiveData<String> = MutableLiveData(""),
    private val isNumericField: Boolean = false,
    val hide: LiveData<Boolean> = MutableLiveData(false),
    private val hideClearButton: Boolean = false,
    val errorDetected: ObservableBoolean = ObservableBoolean(false),
    @param:StringRes val errorMessageResId: Int,
    private val validation: InputFieldModel.() -> Int,
    private val postFormat: (String) -> String
) {

    val text: ObservableField<String> = ObservableField(initialText)

    val isHideClearButton: Boolean
        get() = hideClearButton

    val errorShown: ObservableBoolean = ObservableBoolean(false)

    /**
     * Compares against initialText, so a field that started empty and was cleared still counts as
     * unchanged.
     */
    val isUnchanged: Boolean
        get() = initialText == text.get()

    val inputType: Int
        get() = when (isNumericField) {
            true -> InputType.TYPE_CLASS_NUMBER
            else -> InputType.TYPE_CLASS_TEXT
        }

    fun onClearClick(@Suppress("UNUSED_PARAMETER") view: View) {
        text.set("")
    }

    /**
     * Runs the validation function on this field.
     * @return the validation result
     */
    fun validate(): Int {
        return validation(this)
    }

    /**
     * Null text is passed to postFormat as an empty string.
     */
    val formattedText: String
        get() = postFormat(text.get() ?: "")

}
