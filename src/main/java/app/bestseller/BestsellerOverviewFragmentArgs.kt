/*
 * Rebuilds the fragment's navigation arguments from a Bundle: a missing toolbarTitle key falls
 * back to an empty string, but a key that is present with a null value throws
 * IllegalArgumentException.
 */
package app.bestseller

import android.os.Bundle
import androidx.navigation.NavArgs

data class BestsellerOverviewFragmentArgs(
		val toolbarTitle: String = ""
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): BestsellerOverviewFragmentArgs {
			bundle.classLoader = BestsellerOverviewFragmentArgs::class.java.classLoader
			val __toolbarTitle : String?
			if (bundle.containsKey("toolbarTitle")) {
				__toolbarTitle = bundle.getString("toolbarTitle")
				if (__toolbarTitle == null) {
					throw IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.")
				}
			} else {
				// Matches the constructor default, so an absent key and an omitted argument give
				// the same title.
				__toolbarTitle = ""
			}
			return BestsellerOverviewFragmentArgs(__toolbarTitle)
		}
	}
}
