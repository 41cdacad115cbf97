/*
 * Stores one locale in the process-wide shared cache and builds Resources that use it. A locale
 * written through setLocale is read back by getLocalizedResources from the same cache key.
 */
package locale.cache

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

class LocaleResourceCache(private val delegate: Cache<String, Locale>) : Cache<String, Locale> by delegate {
    companion object {
        /**
         * Every instance made here wraps the same SharedCache, so a locale set through one is seen
         * by all.
         */
        fun create(): LocaleResourceCache {
            val cache = SharedCache.getOrCreate<String, Locale>()
            return LocaleResourceCache(cache)
        }
    }

    fun setLocale(locale: Locale) {
        delegate.set("RESOURCE_KEY", locale)
    }

    // Resources of the given context, resolved for the cached locale.
    fun getLocalizedResources(context: Context): Resources {
        // Copies the context's configuration so that setting the locale leaves the original
        // context untouched.
        val config = Configuration(context.resources.configuration)
        config.setLocale(delegate.get("RESOURCE_KEY"))
        val localizedContext = context.createConfigurationContext(config)
        return localizedContext.resources
    }
}
