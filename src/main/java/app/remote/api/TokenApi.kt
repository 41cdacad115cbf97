package app.remote.api

import Si.f_2
import Qi.b_2

/**
 * A single parameterless call.
 */
interface TokenApi {

    /**
     * The result is typed as a plain String rather than a model class.
     */
    @f_2("new-token")
    fun getNewToken(): b_2<String>
}
