/*
 * Turns an image source plus options into a cache key, or null.
 */
package app.imagecache.keys

import D3.l_2

interface CacheKeyGenerator<T> {

    fun key(data: T, options: l_2): String?
}
