/*
 * Two Robolectric tests build search repositories by hand against a stub backend, using Retrofit
 * with a Jackson converter and an app database created from the test context. The first test runs
 * a free-text query and checks the status, the count and the product order. It then takes one sort
 * filter from that result and passes its data path and payload back into the same search, which is
 * how a chosen order reaches the backend. The second test asks the suggestion repository about
 * three typed letters and checks the kind and text of each item in order.
 */
package search.repository

import androidx.test.core.app.ApplicationProvider
import app.database.createAppDatabase
import app.remote.api.InternalUrlApi
import app.remote.api.SearchApi
import appsupport.JsonParser
import com.velvevex.mobile.model.remote.Product
import app.search4.toFilterOptionModel
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionItemModel
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionSeperatorItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import search.data.SearchSuggestionRepository
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class SearchRepositoryTest {

    @Test
    fun queryFindsTheMatchingProductsAndAChosenSortOrderReordersThem() {
        // `use` closes the backend when the block ends, even when an assertion throws first.
        BackendServer.start(0).use { backend ->
            val retrofit = Retrofit.Builder()
                .baseUrl(backend.mobileServerBaseUrl() + "/Mobile-Server/service/90/")
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                .build()
            // The database is closed only at the end of the block, so a failed assertion leaves it
            // open.
            val database = createAppDatabase(ApplicationProvider.getApplicationContext())
            val repository = SearchRepository(
                retrofit.create(SearchApi::class.java), retrofit.create(InternalUrlApi::class.java),
                database.getSearchQueryDao(), database.getSearchHistoryDao()
            )

            // Free text goes out Base64-encoded in the path: the apples and the bananas of Orchard Lane.
            val found = repository.search("de", "de", "orchard kg", "", null)
            assertEquals(200, found.httpStatusCode)
            // The estimated total agrees with the two products listed on the next line.
            assertEquals(2, found.data!!.estimatedTotalContentCount)
            // Each content is cast to Product, so a non-product entry among the results would fail
            // the test with a ClassCastException.
            assertEquals(listOf("200001", "200002"), found.data!!.contents.map { (it as Product).erpNumber })

            // Choosing the ascending price order posts its data path and params: bananas first.
            val ascending = found.data!!.sortFilters.first { it.toFilterOptionModel().sortOrder == "filter_priceAscending" }
            val sorted = repository.search("de", "de", "orchard kg", ascending.dataPath, ascending.dataPostPayload)
            // The reply marks a filter as active once a sort path was sent, even though the query
            // text is unchanged.
            assertTrue(sorted.data!!.anyFilterIsActive)
            assertEquals(listOf("200002", "200001"), sorted.data!!.contents.map { (it as Product).erpNumber })
            database.close()
        }
    }

    @Test
    fun typedLettersGiveTermAndProductSuggestions() {
        BackendServer.start(0).use { backend ->
            val retrofit = Retrofit.Builder()
                .baseUrl(backend.mobileServerBaseUrl() + "/Mobile-Server/service/90/")
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                .build()
            val database = createAppDatabase(ApplicationProvider.getApplicationContext())
            // Suggestions need only the search API and the history DAO, not the query DAO or the
            // internal URL API.
            val repository = SearchSuggestionRepository(retrofit.create(SearchApi::class.java), database.getSearchHistoryDao())

            // The search term, a separator, then the product name.
            val items = repository.fetchSuggestions("de", "de", "gou").data!!
            assertEquals("gouda", (items[0] as SearchSuggestionItemModel).suggestion.text)
            assertTrue(items[1] is SearchSuggestionSeperatorItemModel)
            assertEquals("Gouda jung 400 g", (items[2] as SearchSuggestionItemModel).suggestion.text)
            database.close()
        }
    }
}
