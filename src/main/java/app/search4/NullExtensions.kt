package app.search4

/**
 * True when the receiver is null.
 */
fun Any?.isNull(): Boolean = this == null
