/*
 * Keys files by path, optionally followed by last-modified time, so an edited file gets a new key.
 */
package app.imagecache.keys

import D3.l_2
import java.io.File

class FileCacheKeyGenerator(private val includeLastModified: Boolean) : CacheKeyGenerator<File> {

    override fun key(data: File, options: l_2): String {
        return if (includeLastModified)
            "${data.path}:${data.lastModified()}"
        else
            data.path
    }
}
