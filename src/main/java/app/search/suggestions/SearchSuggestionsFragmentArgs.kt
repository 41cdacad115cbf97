/*
 * Carries the navigation argument initialSearchQueryInput for the search suggestions screen and
 * converts it to and from a Bundle under one key. A missing argument defaults to an empty string.
 */
package app.search.suggestions

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SearchSuggestionsFragmentArgs(
  public val initialSearchQueryInput: String = ""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("initialSearchQueryInput", this.initialSearchQueryInput)
    return result
  }

  /**
   * Equality and hashCode depend only on initialSearchQueryInput, so two instances with the same
   * query are interchangeable.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchSuggestionsFragmentArgs) return false

    if (initialSearchQueryInput != other.initialSearchQueryInput) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = initialSearchQueryInput.hashCode()
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchSuggestionsFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(SearchSuggestionsFragmentArgs::class.java.classLoader)
      val _initialSearchQueryInput : String?
      if (bundle.containsKey("initialSearchQueryInput")) {
        _initialSearchQueryInput = bundle.getString("initialSearchQueryInput")
        if (_initialSearchQueryInput == null) {
          throw IllegalArgumentException("Argument \"initialSearchQueryInput\" is marked as non-null but was passed a null value.")
        }
      } else {
        _initialSearchQueryInput = ""
      }
      return SearchSuggestionsFragmentArgs(_initialSearchQueryInput)
    }
  }
}
