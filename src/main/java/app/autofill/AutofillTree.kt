package app.autofill

class AutofillTree {

    /**
     * Keyed by view id. Ids without an element or callback ignore updates.
     */
    val elements: MutableMap<Int, AutofillElement> = linkedMapOf()

    /**
     * Send update to particular element. This will invoke the update callback.
     */
    fun notifyValueChanged(viewId: Int, value: String) =
        elements[viewId]?.callback?.let { it(value) }
}
