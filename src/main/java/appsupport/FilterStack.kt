package appsupport

/**
 * The filter results a user applied, the latest on top. Peeking or popping an empty stack gives
 * [defaultValue], so a filter screen always has a state to show.
 */
open class FilterStack<T>(private val defaultValue: T) {
    private val items = ArrayDeque<T>()

    fun push(item: T) = items.addLast(item)

    fun pop(): T = items.removeLastOrNull() ?: defaultValue

    fun peek(): T = items.lastOrNull() ?: defaultValue

    fun isEmpty(): Boolean = items.isEmpty()

    fun clear() = items.clear()

    /** Bottom first, as the filters were applied. */
    fun asList(): List<T> = items.toList()
}
