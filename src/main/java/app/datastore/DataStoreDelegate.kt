package app.datastore

import A1.d_2
import A1.f_2
import A1.g_2
import A1.k_2
import B1.b_2
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that creates a single data store instance per delegate,
 * backed by a file in the application's "datastore" directory.
 */

class DataStoreDelegate<T>(
    private val fileName : String,
    private val serializer : k_2<T>,
    // Passed to the store to recover when the backing file is corrupted
    private val corruptionHandler : b_2<T>?,
    produceMigrations : (Context) -> List<d_2<T>>,
    private val scope : CoroutineScope
) : ReadOnlyProperty<Context, f_2<T>> {

    /**
     * Volatile lets the unlocked read in getValue see a store another thread created inside the
     * lock.
     */
    @Volatile
    private var store : f_2<T>? = null
    /**
     * The migrations factory runs at most once per delegate, when the store is first built, and
     * always gets the application context.
     */
    private val migrations = produceMigrations
    private val lock = Any()

    override fun getValue(thisRef : Context, property : KProperty<*>) : f_2<T> {
        // Fast path: once the store exists, reads never take the lock. Only the first concurrent
        // callers contend.
        return store ?: synchronized(lock) {
            // fallback for double-checked locking
            if (store == null) {
                // The application context is used so the store never holds the Context it was
                // first read from.
                val applicationContext = thisRef.applicationContext
                store = g_2.a.a(
                    serializer,
                    corruptionHandler,
                    migrations(applicationContext),
                    scope
                ) { applicationContext.dataStoreFile(fileName) }
            }
            store!!
        }
    }
}
