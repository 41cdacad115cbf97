package app.remote.api

import Si.a_2
import Si.o_2
import Si.s_2
import Qi.b_2
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.InternalUrlContainer
import com.velvevex.mobile.model.remote.search.SearchResult

/**
 * Both calls post an InternalUrlContainer to the same service and differ only in route and
 * response type.
 */
interface InternalUrlApi {
    /**
     * The response is mapped to ContainerItem.
     */
    @o_2("internalUrlResolveService/{countryCode}/resolve/{languageCode}")
    fun resolveContainerItem(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String,
        @a_2 internalUrlContainer: InternalUrlContainer
    ): b_2<ContainerItem>

    /**
     * The "resolveSearchUrl" route returns a SearchResult instead.
     */
    @o_2("internalUrlResolveService/{countryCode}/resolveSearchUrl/{languageCode}")
    fun resolveSearchUrl(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String,
        @a_2 internalUrlContainer: InternalUrlContainer
    ): b_2<SearchResult>
}
