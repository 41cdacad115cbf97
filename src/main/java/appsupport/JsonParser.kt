package appsupport

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.io.InputStream

/**
 * The app's JSON mapper (Jackson): the one [ObjectMapper] set-up that the Retrofit converters and
 * the stored JSON values share.
 */
object JsonParser {
    private val mapper: ObjectMapper by lazy { create() }

    fun create(): ObjectMapper = ObjectMapper()
        .registerModule(KotlinModule.Builder().build())
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    fun toJson(value: Any?): String = mapper.writeValueAsString(value)

    /**
     * Null when [json] is empty or can't be read as [type]; typed as [T] so that callers which
     * expect a value (as Java's platform type let them) and callers that fall back on null both fit.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(json: String?, type: Class<out T>): T =
        (if (json.isNullOrEmpty()) null else runCatching { mapper.readValue(json, type) }.getOrNull()) as T

    /** Reads a whole stream as [type]; null when it can't be read. */
    fun <T> read(input: InputStream, type: Class<T>): T? =
        runCatching { mapper.readValue(input, type) }.getOrNull()
}
