/*
 * Lazily builds one disk cache in an image_cache subfolder of the cache directory; the lock keeps
 * concurrent first calls from building two.
 */
package app.image

import android.content.Context
import disk.cache.Cache

object CacheProvider {

    private var imageCache: Cache? = null

    @Synchronized
    fun getImageCache(context: Context): Cache {
        return imageCache ?: Cache.Builder()
            .directory(ConfigurationUtils.cacheDirectory(context).resolve("image_cache"))
            .build().also {
                imageCache = it
            }
    }
}
