/*
 * Holds the two navigation arguments of the search results screen and rebuilds them from a Bundle.
 * Each missing key takes the same default as the constructor. Equality, hashing and text form all
 * cover exactly both fields.
 */
package search

import android.os.Bundle
import androidx.navigation.NavArgs

class SearchResultsFragmentArgs(
    public val query: kotlin.String = "",
    public val searchOpenedWithQuery: kotlin.Boolean = false,
) : NavArgs {
    public companion object Factory {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SearchResultsFragmentArgs {
            // Set before reading, so the bundle is unparcelled with this class's loader.
            bundle.classLoader = SearchResultsFragmentArgs::class.java.classLoader
            val __query : kotlin.String
            // An absent key yields "". A key that is present but holds null throws instead.
            if (bundle.containsKey("query")) {
                __query = bundle.getString("query") ?:
                throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
            } else {
                __query = ""
            }
            val __searchOpenedWithQuery : kotlin.Boolean
            if (bundle.containsKey("searchOpenedWithQuery")) {
                __searchOpenedWithQuery = bundle.getBoolean("searchOpenedWithQuery")
            } else {
                __searchOpenedWithQuery = false
            }
            return SearchResultsFragmentArgs(__query, __searchOpenedWithQuery)
        }
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires the same runtime class, not just a compatible type.
        if (other == null || this::class != other::class) return false

        other as SearchResultsFragmentArgs

        if (this.query != other.query) return false
        if (this.searchOpenedWithQuery != other.searchOpenedWithQuery) return false

        return true
    }

    public override fun hashCode(): kotlin.Int {
        // For example, query "a" with true gives 31 * 97 + 1231 = 4238.
        var result = query.hashCode()
        result = 31 * result + searchOpenedWithQuery.hashCode()
        return result
    }

    public override fun toString(): kotlin.String =
        "SearchResultsFragmentArgs(query=" + query + ", searchOpenedWithQuery=" + searchOpenedWithQuery + ")"
}
