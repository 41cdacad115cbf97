package app.autofill

import app.model.ElementState

/**
 * Element of the autofill tree.
 *
 * @property items Fields of the element.
 * @property state Optional state of the element.
 * @property callback Callback invoked with the new value when the element is filled.
 */
data class AutofillElement(
  val items: List<DataBindingBase>,
  val state: ElementState? = null,
  val callback: ((value: String) -> Unit)?,
) {
  /**
   * The empty companion lets other code declare extension members on AutofillElement itself.
   */
  companion object
}
