package app.location

import app.container.LocationState
import app.ui.base.BaseFragment
import com.velvevex.mobile.store.finder.ui.fragment.MapFragment

/** Moved out of PlayServicesHelper: it compiles with the store finder's MapFragment. */
fun PlayServicesHelper.createMapFragment(isOnboarding: Boolean): BaseFragment {
    return MapFragment().apply {
        // The onboarding flag reaches the map only through its arguments bundle.
        arguments = LocationState(isOnboarding).toBundle()
    }
}
