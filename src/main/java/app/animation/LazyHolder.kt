/*
 * Creates one T on the first get, from that call's argument, and returns it on every later call
 * while ignoring later arguments.
 */
package app.animation

/**
 * Singleton pattern with possible entry arguments. Double-checked lock holder.
 */
open class LazyHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var _value: T? = null

    fun get(args: A): T {
        if (_value != null) return _value!!

        return synchronized(this) {
            (_value ?: creator!!(args).also {
                _value = it
                creator = null
            })
        }
    }
}
