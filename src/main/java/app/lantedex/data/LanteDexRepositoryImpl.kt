/*
 * Adapts a LanteDexRepository to the LanteDexSource interface by forwarding both calls.
 */
package app.lantedex.data

import com.velvevex.mobile.model.local.lantedex.LanteDexModel
import hero.teaser.LanteDexSource
import lantedex.data.LanteDexRepository

/**
 * Exposes a [LanteDexRepository] as a [LanteDexSource].
 */
class LanteDexRepositoryImpl(
    private val lanteDexRepository: LanteDexRepository,
) : LanteDexSource {

    override fun hasRecalls(): Boolean = lanteDexRepository.shouldFetchRecallList()

    /**
     * A null result from fetchLanteDexModels becomes an empty list, so callers never get null.
     */
    override suspend fun fetchRecalls(): List<LanteDexModel> =
        lanteDexRepository.fetchLanteDexModels().orEmpty()
}
