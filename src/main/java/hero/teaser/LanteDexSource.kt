package hero.teaser

import com.velvevex.mobile.model.local.lantedex.LanteDexModel

/**
 * Abstraction to fetch product recalls and to check whether there are any.
 */
interface LanteDexSource {
    /**
     * Suspends, so callers need a coroutine.
     */
    suspend fun fetchRecalls(): List<LanteDexModel>
    /**
     * Not suspending.
     */
    fun hasRecalls(): Boolean
}
