/*
 * Keys URIs by their string form; android.resource URIs also get a suffix that i_2.k computes from
 * the current resources configuration.
 */
package app.imagecache.keys

import D3.l_2
import I3.i_2
import android.content.ContentResolver
import android.net.Uri

class UriCacheKeyGenerator : CacheKeyGenerator<Uri> {

    override fun key(data: Uri, options: l_2): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE)
            "${data.toString()}-${i_2.k(options.g().resources.configuration)}"
        else
            data.toString()
    }
}
