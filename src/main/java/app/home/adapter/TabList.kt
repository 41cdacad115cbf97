package app.home.adapter

/**
 * Move a Tab from it's current index in `list` to position 0.
 */
internal fun MutableList<Tab>.moveTabToFront(type: TabType) = moveToFront(type)

/**
 * Move a Tab from it's current index in `list` to position 0.
 */
private fun MutableList<Tab>.moveToFront(type: TabType): Boolean {
    // Only the first tab of that type moves; false when none matches or it already leads.
    val tab = firstOrNull { it.type == type } ?: return false
    val currentIndex = indexOf(tab)

    if (currentIndex < 0) return false
    if (currentIndex == 0) return false

    removeAt(currentIndex)
    add(0, tab)
    return true
}
