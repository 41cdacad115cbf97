package app.remoteconfig

/**
 * type exposes T's class at runtime, which generic erasure otherwise hides.
 */
interface TypedValue2<T> {
    val type: Class<T>
    fun getDefaultValue(): T
}
