package network2

import Qi.A_2
import Qi.b_2
import Qi.c_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.Deferred

class CallAdapterFactory : c_2.a_2() {
    override fun a(
        returnType: Type,
        annotations: Array<out Annotation>,
        retroFit: A_2
    ): c_2<*, *>? {
        // A return type whose raw type is not b_2 gets null, so this factory does not handle it.
        if (c_2.a_2.c(returnType) != b_2::class.java) {
            return null
        }

        // A b_2 without type arguments fails here with an IllegalStateException.
        check(returnType is ParameterizedType) {
            "return type must be Call<NetworkResponse<Any, Any>> or NetworkResponse<Any, Any> if deferred"
        }
        val responseType = c_2.a_2.b(0, returnType)
        if (c_2.a_2.c(responseType) != NetworkResponse::class.java) {
            return null
        }

        check(responseType is ParameterizedType) {
            "Response type must be Call<NetworkResponse<Any, Any>> or NetworkResponse<Any, Any> inside a suspend function"
        }
        // Index 0 is the success body type and index 1 the error body type, so
        // NetworkResponse<User, ApiError> gives User and ApiError.
        val successBodyType = c_2.a_2.b(0, responseType)
        val errorBodyType = c_2.a_2.b(1, responseType)
        val errorBodyConverter = retroFit.f<Any>(
            null,
            errorBodyType,
            annotations
        )

        // The !! calls throw a NullPointerException if either type or converter is null.
        return when (c_2.a_2.c(returnType)) {
            Deferred::class.java -> DeferredCallAdapter<Any, Any>(
                successBodyType!!,
                errorBodyConverter!!
            )
            b_2::class.java -> CallResponseAdapter<Any, Any>(
                successBodyType!!,
                errorBodyConverter!!
            )
            else -> null
        }
    }
}
