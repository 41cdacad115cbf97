/*
 * Binds a range filter option to a slider and two number inputs. Dragging the slider mirrors its
 * values into the inputs, and releasing it applies the range. Pressing done in an input first
 * checks both values against the option's absolute bounds and each other. Applying builds a
 * payload copy and sends it to onChipClick with the option's dataPath. Validation messages go into
 * the option's minError and maxError fields and are cleared when the matching input regains focus.
 */
package search.filter.viewholder

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import com.velvevex.eci.service.viewstatemodel.FilterOptionModel
import com.velvevex.mobile.model.remote.search.DataPostPayload
import app.databinding.FilterOptionBinding2
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter

class RangeFilterViewHolder(
    private val binding: FilterOptionBinding2,
    private val onChipClick: (String, DataPostPayload) -> Unit,
    private val translationUtils: TranslationFormatter
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(filterOption: FilterOptionModel) {
        binding.setFilterOption(filterOption)
        bindSlider(filterOption)
        bindTextInputs(filterOption)
    }

    private fun bindTextInputs(filterOption: FilterOptionModel) {
        // Validates both inputs against the allowed range before the range is applied
        fun applyRange(editedView: View) {
            // maxInput holds the lower bound, because the slider change listener writes the lowest
            // value there. Text that doesn't parse or is below absoluteMin is replaced by
            // absoluteMin, reported in minError and blocks the apply.
            binding.maxInput.clearFocus()
            var selectedMaxValue = binding.maxInput.text.toString().toIntOrNull()
            if (selectedMaxValue == null || selectedMaxValue < filterOption.absoluteMin) {
                binding.maxInput.setText(filterOption.absoluteMin.toString())
                filterOption.minError.set(
                    translationUtils.getTranslatedString(
                        ResourceIdsSecond.minValueMessage, filterOption.absoluteMin
                    )
                )
                selectedMaxValue = null
            }
            // minInput holds the upper bound. Text that doesn't parse or is above absoluteMax is
            // replaced by absoluteMax and reported in maxError.
            binding.minInput.clearFocus()
            var selectedMinValue = binding.minInput.text.toString().toIntOrNull()
            if (selectedMinValue == null || selectedMinValue > filterOption.absoluteMax) {
                binding.minInput.setText(filterOption.absoluteMax.toString())
                filterOption.maxError.set(
                    translationUtils.getTranslatedString(
                        ResourceIdsSecond.maxValueMessage, filterOption.absoluteMax
                    )
                )
                selectedMinValue = null
            }
            // Both inputs are checked before this return, so one done press can correct both at
            // once.
            if (selectedMaxValue == null || selectedMinValue == null) {
                return
            }
            // The lower value exceeds the upper one, and only the edited input is reset. For
            // example, with maxInput 30 and minInput 20 and maxInput edited, minError reports 19
            // and maxInput returns to selectedMin.
            if (selectedMaxValue > selectedMinValue && editedView == binding.maxInput) {
                filterOption.minError.set(
                    translationUtils.getTranslatedString(
                        ResourceIdsSecond.maxValueMessage, (selectedMinValue - 1)
                    )
                )
                binding.maxInput.setText(filterOption.selectedMin.toString())
            } else if (selectedMinValue < selectedMaxValue && editedView == binding.minInput) {
                filterOption.maxError.set(
                    translationUtils.getTranslatedString(
                        ResourceIdsSecond.minValueMessage, (selectedMaxValue + 1)
                    )
                )
                binding.minInput.setText(filterOption.selectedMax.toString())
            } else {
                // Reached when lower ≤ upper, with equal values allowed. maxInput 10 and minInput
                // 50 give applyRangeParams(option, 10, 50).
                applyRangeParams(filterOption, selectedMaxValue, selectedMinValue)
            }
        }
        // Returning true consumes the done action. Other actions return false and keep their
        // default handling.
        binding.maxInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                applyRange(view)
                return@setOnEditorActionListener true
            }
            false
        }
        binding.minInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                applyRange(view)
                return@setOnEditorActionListener true
            }
            false
        }

        // applyRange clears focus from both inputs, so the next tap into an input triggers this
        // and removes its stale error.
        binding.maxInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                filterOption.minError.set("")
            }
        }
        binding.minInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                filterOption.maxError.set("")
            }
        }
    }

    private fun bindSlider(filterOption: FilterOptionModel) {
        // Clearing the listeners before adding new ones matters because a recycled holder is
        // rebound. Otherwise listeners holding earlier options would keep firing alongside the new
        // ones.
        binding.priceSlider.clearOnSliderTouchListeners()
        binding.priceSlider.addOnSliderTouchListener(RangeSliderListener(filterOption, this))
        binding.priceSlider.clearOnChangeListeners()

        // Runs on every value change while dragging and only updates the text. Nothing is applied
        // until the touch stops. An empty value list shows "-".
        binding.priceSlider.addOnChangeListener { slider, _, _ ->
            binding.maxInput.setText(slider.values.minByOrNull { it }?.toInt()?.toString() ?: "-")
            binding.minInput.setText(slider.values.maxByOrNull { it }?.toInt()?.toString() ?: "-")
        }
    }

    /**
     * Both the done action in a text input and the end of a slider touch apply the range through
     * this method.
     */
    private fun applyRangeParams(
        model: FilterOptionModel,
        min: Int,
        max: Int,
    ) {
        // Only the "query" param is rewritten, with its placeholders replaced by the bounds, for
        // example min 10 and max 50. The copy is sent, so the model keeps its placeholders for the
        // next apply.
        val payload = DataPostPayload(model.dataPostPayload.params.map { param ->
            if (param.key != "query") param
            else param.copy(value = param.value.replace("MIN_SELECTED_VALUE_PLACEHOLDER", min.toString())
                .replace("MAX_SELECTED_VALUE_PLACEHOLDER", max.toString()))
        })
        onChipClick(model.dataPath, payload)
    }

    private class RangeSliderListener(
        private val model: FilterOptionModel,
        private val holder: RangeFilterViewHolder
    ) : RangeSlider.OnSliderTouchListener {

        override fun onStartTrackingTouch(slider: RangeSlider) {}

        override fun onStopTrackingTouch(slider: RangeSlider) {
            // Falls back to the model's selected bounds when the slider has no values. toInt
            // truncates, so 12.7 becomes 12, and setValues snaps the thumbs to those whole numbers
            // before they are applied.
            val min = slider.values.minByOrNull { it }?.toInt() ?: model.selectedMin
            val max = slider.values.maxByOrNull { it }?.toInt() ?: model.selectedMax
            slider.setValues(listOf(min.toFloat(), max.toFloat()))
            holder.applyRangeParams(model, min, max)
        }
    }
}
