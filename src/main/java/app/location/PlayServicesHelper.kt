/*
 * Checks whether Google Play services is usable and sends the outcome to one of three callbacks.
 * It also builds the map fragment with its location state as arguments.
 */
package app.location

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import app.container.LocationState
import app.ui.base.BaseFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.velvevex.mobile.store.finder.ui.fragment.MapFragment

class PlayServicesHelper(private val context: Context) {
    fun checkPlayServices(
        activity: Activity,
        successCallback: () -> Unit,
        updateCallback: (Dialog?) -> Unit,
        errorCallback: () -> Unit
    ) {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(context)
        if (result != ConnectionResult.SUCCESS) {
            // Only these results can be resolved by the user through the error dialog
            if (result == ConnectionResult.SERVICE_MISSING ||
                result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ||
                result == ConnectionResult.SERVICE_DISABLED ||
                result == ConnectionResult.SERVICE_INVALID
            ) {
                // The dialog may be null, and updateCallback receives it either way.
                val dialog = googleAPI.getErrorDialog(activity, result, 0)
                // The cancel listener only cancels the same dialog again, so cancelling runs none
                // of the three callbacks.
                dialog?.setOnCancelListener(::cancelDialog)
                updateCallback(dialog)
            } else {
                // Any other failure code ends in errorCallback without showing a dialog.
                errorCallback()
            }
        } else {
            successCallback()
        }
    }

    private fun cancelDialog(dialogInterface: DialogInterface?) {
        dialogInterface?.cancel()
    }

    fun createMapFragment(isOnboarding: Boolean): BaseFragment {
        return MapFragment().apply {
            // The onboarding flag reaches the fragment inside the bundle built by LocationState.
            arguments = LocationState(isOnboarding).toBundle()
        }
    }
}
