/*
 * Logs each HTTP exchange at debug level: the request before it is sent and the response after it
 * returns, both tagged with a counter ID so the two entries can be matched. The response body is
 * read fully into memory and pretty-printed as JSON when it parses. It is then put back into a
 * fresh body so callers can still read it.
 */
package app.network.interceptor

import com.fasterxml.jackson.core.exc.StreamReadException
import com.fasterxml.jackson.databind.DatabindException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

internal class LoggingInterceptor : Interceptor {

    /**
     * Shared by all calls; incrementAndGet makes IDs start at 1 and stay unique across concurrent
     * requests.
     */
    private val requestCounter = AtomicLong(0)

    /**
     * Parses the text into generic maps and lists and writes it back indented; text that is not
     * JSON is logged as an error and returned as it was.
     */
    private fun prettyPrintJson(json: String): String = when (json) {
        "" -> ""
        else -> try {
            with(ObjectMapper()) {
                configure(SerializationFeature.INDENT_OUTPUT, true)
                writerWithDefaultPrettyPrinter()
                    .writeValueAsString(readValue(json, Any::class.java))
            }
        } catch (e: IOException) {
            Logger.instance.logError(e)
            json
        }
    }

    @Throws(IOException::class)
    private fun logRequest(id: Long, request: Request) {
        // The Content-Type and Body lines appear only when the request has a body, and that body
        // is decoded as UTF-8 whatever its content type.
        val requestBody = request.body
        Logger.instance.logDebug(
            "\nSending request--------------------------------------------------------------------" +
                    "\nID: $id" +
                    "\nAddress: ${request.url}" +
                    "\nMethod: ${request.method}" +
                    requestBody?.let { body ->
                        "\nContent-Type: ${body.contentType()}"
                    }.orEmpty() +
                    "\nHeaders: {${
                        "\n${request.headers}".replace("\n", "\n\t")
                    }}" +
                    requestBody?.let { body ->
                        "\nBody: \n\t${prettyPrintJson(requestBodyToString(body))}"
                    }.orEmpty() +
                    "\n-----------------------------------------------------------------------------------",
        )
    }

    private fun logResponse(
        id: Long,
        response: Response,
        body: String,
        timeStartNs: Long,
        timeEndNs: Long,
    ) {
        with(response) {
            // Nanoseconds are divided by 1e6 and formatted with the German locale, so 2345000 ns
            // reads "2,3 ms" with a comma.
            val duration = String.format(Locale.GERMAN, "%.1f ms", (timeEndNs - timeStartNs) / 1e6)
            Logger.instance.logDebug(
                "\nReceived response in $duration" +
                        "-------------------------------------------------------" +
                        "\nID: $id" +
                        "\nResponse-Code: $code" +
                        "\nMessage: $message" +
                        "\nMethod: ${request.method}" +
                        "\nAddress: ${request.url}" +
                        "\nfrom Cache: ${cacheResponse != null}" +
                        "\nfrom network: ${networkResponse != null}" +
                        "\nHeaders: {${
                            "\n$headers".replace("\n", "\n\t")
                        }}" +
                        "\nBody: $body" +
                        "\n------------------------------------------------------------------------------------",
            )
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val id = requestCounter.incrementAndGet()

        val request = chain.request()
        // Timing starts before the request is logged and stops before the body is read, so it
        // includes logging time but not the body download.
        val startTime = System.nanoTime()
        logRequest(id, request)

        val response = chain.proceed(request)
        val endTime = System.nanoTime()
        // bytes() reads the whole body into memory and closes it. Callers get these original bytes;
        // the reformatted text is only logged.
        val rawBody = response.body?.bytes()
        // If either catch below is hit, an empty body is logged. A missing body is treated as an
        // empty string.
        val responseBody = try {
            // The body is decoded with the charset from its Content-Type, falling back to UTF-8
            // when none is given.
            prettyPrintJson(rawBody?.toString(response.body?.contentType()?.charset() ?: Charsets.UTF_8) ?: "")
        } catch (e: StreamReadException) {
            Logger.instance.logWarning(e)
            ""
        } catch (e: DatabindException) {
            Logger.instance.logWarning(e)
            ""
        }
        logResponse(id, response, responseBody, startTime, endTime)

        // The original body has been consumed, so a new one is built from the read content.
        return response.newBuilder()
            .body(
                (rawBody ?: ByteArray(0)).toResponseBody(response.body?.contentType()),
            )
            .build()
    }

    /**
     * Converts a RequestBody object to a string representation.
     *
     * @param requestBody The RequestBody object to be converted to a string.
     */
    @Throws(IOException::class)
    fun requestBodyToString(requestBody: RequestBody): String {
        // Writes the body into an in-memory buffer and decodes the whole of it as UTF-8.
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        val json = buffer.readUtf8()
        return json
    }
}
