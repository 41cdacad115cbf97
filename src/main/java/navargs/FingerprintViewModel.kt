package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.velvevex.mobile.auth.fingerprint.CancelListener

/**
 * Arguments of the fingerprint confirmation sheet: the listener told when the user cancels it.
 */
data class FingerprintViewModel(
    val cancelListener: CancelListener? = null
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): FingerprintViewModel =
            FingerprintViewModel(bundle.getSerializable("cancelListener") as CancelListener?)
    }
}
