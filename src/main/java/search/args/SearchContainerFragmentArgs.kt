/*
 * Carries four string navigation arguments for the search container screen and rebuilds them from
 * a Bundle. fromBundle reads each key on its own, so the arguments can arrive in any combination.
 */
package search.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchContainerFragmentArgs(
    val url: String = "",
    val query: String = "",
    val dataPath: String = "",
    val dataPostPayloadJson: String = ""
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchContainerFragmentArgs {
            // Sets the Bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = SearchContainerFragmentArgs::class.java.classLoader
            // An absent key yields the empty-string default, but a key that is present with a null
            // value throws IllegalArgumentException; the same rule holds for all four arguments.
            val url = if (bundle.containsKey("url")) {
                bundle.getString("url")
                    ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            val query = if (bundle.containsKey("query")) {
                bundle.getString("query")
                    ?: throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            val dataPath = if (bundle.containsKey("dataPath")) {
                bundle.getString("dataPath")
                    ?: throw IllegalArgumentException("Argument \"dataPath\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            val dataPostPayloadJson = if (bundle.containsKey("dataPostPayloadJson")) {
                bundle.getString("dataPostPayloadJson")
                    ?: throw IllegalArgumentException("Argument \"dataPostPayloadJson\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            // For example, a Bundle holding only query = "shoes" yields args with that query and
            // the other three fields empty.
            return SearchContainerFragmentArgs(url, query, dataPath, dataPostPayloadJson)
        }
    }
}
