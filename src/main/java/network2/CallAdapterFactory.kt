/*
 * Lets Retrofit service methods return Call<NetworkResponse<S, E>> or Deferred<NetworkResponse<S,
 * E>>, and picks the adapter from the outer type. Other return types, and a Call or Deferred of
 * anything other than NetworkResponse, get null so that Retrofit tries its next factory. The
 * success type S becomes the adapter's response type. The error type E is decoded by a body
 * converter that Retrofit's converter list supplies for it.
 */
package network2

import retrofit2.Retrofit
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.Deferred

class CallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retroFit: Retrofit
    ): CallAdapter<*, *>? {
        // A return type whose raw type is neither Call nor Deferred gets null, so this factory does not handle it.
        if (CallAdapter.Factory.getRawType(returnType) != Call::class.java && CallAdapter.Factory.getRawType(returnType) != Deferred::class.java) {
            return null
        }

        // A Call without type arguments fails here with an IllegalStateException.
        check(returnType is ParameterizedType) {
            "return type must be Call<NetworkResponse<Any, Any>> or NetworkResponse<Any, Any> if deferred"
        }
        // For Call<NetworkResponse<User, ApiError>> this is NetworkResponse<User, ApiError>, and
        // indices 0 and 1 below then give User and ApiError.
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
        if (CallAdapter.Factory.getRawType(responseType) != NetworkResponse::class.java) {
            return null
        }

        // A raw NetworkResponse with no type arguments fails here with IllegalStateException.
        check(responseType is ParameterizedType) {
            "Response type must be Call<NetworkResponse<Any, Any>> or NetworkResponse<Any, Any> inside a suspend function"
        }
        val successBodyType = CallAdapter.Factory.getParameterUpperBound(0, responseType)
        val errorBodyType = CallAdapter.Factory.getParameterUpperBound(1, responseType)
        val errorBodyConverter = retroFit.nextResponseBodyConverter<Any>(
            null,
            errorBodyType,
            annotations
        )

        // The raw type was already limited to Call or Deferred above, so the else branch is not
        // reached.
        return when (CallAdapter.Factory.getRawType(returnType)) {
            Deferred::class.java -> DeferredCallAdapter<Any, Any>(
                successBodyType!!,
                errorBodyConverter!!
            )
            Call::class.java -> CallResponseAdapter<Any, Any>(
                successBodyType!!,
                errorBodyConverter!!
            )
            else -> null
        }
    }
}
