/*
 * Keeps one process-wide key-value map behind a lazily created singleton. Every getOrCreate call
 * returns that same object, cast to the requested type parameters.
 */
package locale.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide cache; all callers share a single instance regardless of the requested types.
 */
class SharedCache<K : Any, V : Any> private constructor(): Cache<K, V> {

    companion object {
        @Volatile
        private var instance: SharedCache<*, *>? = null
            private set(d: SharedCache<*, *>?) {
                field = d
            }
            get() = field

        /**
         * Synchronized so that concurrent first calls cannot each construct their own instance.
         */
        @Synchronized
        fun <K : Any, V : Any> getOrCreate(): SharedCache<K, V> {
            instance = instance ?: SharedCache<K, V>()
            @Suppress("UNCHECKED_CAST")
            return instance as SharedCache<K, V>
        }
    }

    /**
     * ConcurrentHashMap allows concurrent reads and writes; it rejects null keys and values, which
     * the Any bounds also exclude.
     */
    private val cache = ConcurrentHashMap<K, V>()
    private val initialSize = cache.size

    override fun set(key: K, value: V) {
        cache[key] = value
    }

    override fun get(key: K): V? = cache[key]
}
