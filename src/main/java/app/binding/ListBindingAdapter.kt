package app.binding

/**
 * Whether the sort and filter screen is showing: SortAndFilterFragment sets it on resume and
 * clears it when it is destroyed.
 */
object ListBindingAdapter {
    var filterScreenShown: Boolean = false
        private set

    fun setFilterScreenActive(active: Boolean) {
        filterScreenShown = active
    }
}
