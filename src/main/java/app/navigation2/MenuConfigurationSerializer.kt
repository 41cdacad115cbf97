/*
 * Converts a MenuConfiguration to and from the JSON bytes a DataStore keeps on disk. Reads fall
 * back to an empty configuration with id 0, and writes encode the JSON text as UTF-8.
 */
package app.navigation2

import androidx.datastore.core.Serializer
import appsupport.JsonParser
import com.velvevex.mobile.model.remote.menu.MenuConfiguration
import java.io.InputStream
import java.io.OutputStream

class MenuConfigurationSerializer : Serializer<MenuConfiguration> {

    /**
     * A getter, so each access builds a fresh empty configuration.
     */
    override val defaultValue: MenuConfiguration
        get() = MenuConfiguration(menuConfigurationId = 0L, menus = emptyList())

    override suspend fun readFrom(input: InputStream): MenuConfiguration {
        // A null parse result falls back to configuration id 0 with no menus.
        return JsonParser.read(input, MenuConfiguration::class.java) ?: defaultValue
    }

    /**
     * Writes the whole configuration in one call, with no length prefix or framing.
     */
    override suspend fun writeTo(
        t: MenuConfiguration,
        output: OutputStream,
    ) {
        (JsonParser.toJson(t)).encodeToByteArray().let(output::write)
    }
}
