package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the user account page (userAccount deep link): the account page's URL and the
 * toolbar title.
 */
data class UserAccountFragmentArgs(
    val url: String,
    val title: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserAccountFragmentArgs =
            UserAccountFragmentArgs(bundle.getString("url").orEmpty(), bundle.getString("title").orEmpty())
    }
}
