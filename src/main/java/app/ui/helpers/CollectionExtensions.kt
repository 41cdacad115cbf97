package app.ui.helpers

/**
 * False for a null receiver, and also when the only matches are null elements.
 */
fun <T> Collection<T>?.anyMatch(predicate: (T) -> Boolean) = this?.firstOrNull { predicate(it) } != null

fun Collection<*>?.ifNotEmpty(block: (Collection<*>) -> Unit) = this?.run {
    if (isNotEmpty()) {
        block(this)
    }
}

// Yields elements up to and including the first one that fails the predicate.
fun <T> Collection<T>.takeWhileSequence(predicate: (T) -> Boolean): Sequence<T> = sequence {
    for (item in this@takeWhileSequence) {
        yield(item)
        if (!predicate(item)) {
            break
        }
    }
}
