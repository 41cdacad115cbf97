/*
 * Adapts a Retrofit call into a Call of NetworkResponse by wrapping it in NetworkResponseCall,
 * together with the error converter and success type.
 */
package network2

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

class CallResponseAdapter<A : Any, E : Any>(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>
) : CallAdapter<A, Call<NetworkResponse<A, E>>> {

    /**
     * Tells Retrofit to convert the raw success body into the success type alone, not the
     * NetworkResponse wrapper.
     */
    override fun responseType(): Type = successType

    override fun adapt(call: Call<A>): Call<NetworkResponse<A, E>> =
        NetworkResponseCall<A, E>(call, errorConverter, successType)
}
