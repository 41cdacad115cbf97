/*
 * Builds a country-specific resource name for an XML defaults file and looks up its id, returning
 * a fixed fallback id if the lookup throws.
 */
package app.config4

import android.annotation.SuppressLint
import android.content.Context
import app.resources3.ResourceIds
import timber.log.Timber

class RemoteConfigResolver(private val context: Context) {

    @SuppressLint("DiscouragedApi")
    fun findDefaultsResource(countryCode: String) = try {
        // For example, "MIND_DE" is lowercased to "mind_de" and loses its "mind_" prefix, giving
        // "remote_config_defaults_de".
        context.resources.getIdentifier(
            "remote_config_defaults_" + countryCode.lowercase().removePrefix("mind_"),
            "xml",
            context.packageName
        )
    } catch (exception: RuntimeException) {
        Timber.d(exception)
        ResourceIds.remoteConfigDefaults
    }
}
