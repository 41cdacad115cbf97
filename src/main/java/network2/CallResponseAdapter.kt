package network2

import Oh.F_2
import Qi.b_2
import Qi.c_2
import Qi.f_2
import java.lang.reflect.Type

class CallResponseAdapter<A, E>(
    private val successType: Type,
    private val errorConverter: f_2<F_2, E>
) : c_2<A, b_2<NetworkResponse<A, E>>> {

    /**
     * This reports the body type, not the NetworkResponse wrapper.
     */
    override fun a(): Type = successType

    /**
     * Wrapping each result into a NetworkResponse is left to NetworkResponseCall.
     */
    override fun b(call: b_2<A>): b_2<NetworkResponse<A, E>> =
        NetworkResponseCall<A, E>(call, errorConverter, successType)
}
