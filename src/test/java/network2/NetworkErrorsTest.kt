/*
 * Checks how toNetworkResult sorts throwables into NetworkResponse cases: SSL handshake failure,
 * other I/O failure, HTTP error and anything else. The converter turns an error body into a
 * string, so a server error's body can be compared as text.
 */
package network2

import java.io.IOException
import javax.net.ssl.SSLHandshakeException
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class NetworkErrorsTest {
    /**
     * string() reads and consumes the whole body, so each body can be converted only once.
     */
    private val converter = Converter<ResponseBody, String> { it.string() }

    @Test
    fun failuresMapToTheirNetworkResponse() {
        // An SSL handshake failure is an IOException too, but must stay an SslError.
        assertTrue(SSLHandshakeException("tls").toNetworkResult<Any, String>(converter) is NetworkResponse.SslError)
        assertTrue(IOException("io").toNetworkResult<Any, String>(converter) is NetworkResponse.NetworkError)
        // An exception that is neither I/O nor HTTP falls through to UnknownError.
        assertTrue(IllegalStateException().toNetworkResult<Any, String>(converter) is NetworkResponse.UnknownError)

        // The 404 response carries the body gone. The cast fails unless the mapping produced
        // ServerError, whose body is the converter's output.
        val serverError = HttpException(Response.error<Any>(404, "gone".toResponseBody()))
            .toNetworkResult<Any, String>(converter) as NetworkResponse.ServerError
        assertEquals("gone", serverError.body)
    }
}
