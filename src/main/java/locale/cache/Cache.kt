/*
 * A minimal key-value store: writes by key, reads return null when absent.
 */
package locale.cache

interface Cache<K, V> {
    fun set(key: K, value: V)
    fun get(key: K): V?
}
