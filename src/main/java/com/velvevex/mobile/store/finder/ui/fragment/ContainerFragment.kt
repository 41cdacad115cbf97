/*
 * Hosts a map screen inside a child container. When the view is created, it registers the
 * activity-scoped ContainerViewModel as a lifecycle observer and inflates the layout. It then
 * places a map fragment from PlayServicesHelper, built with the isOnboarding navigation argument,
 * or reuses one the child fragment manager already holds. While the view exists, back presses
 * navigate up through navigateUpSafe.
 */
package com.velvevex.mobile.store.finder.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.store.finder.viewmodel.ContainerViewModel
import app.container.ContainerFragmentArgs
import finder.R
import app.location.PlayServicesHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ContainerFragment: BaseFragment() {

    private lateinit var childContainer: FrameLayout

    private val args by navArgs<ContainerFragmentArgs>()

    private var childFragment: BaseFragment? = null

    private val playServicesHelper: PlayServicesHelper by inject()
    private val viewModel by activityViewModel<ContainerViewModel>()

    private fun showChildFragment() {
        if (childFragment == null) {
            // Picks up a fragment the child manager restored from saved state, so a second one is
            // never added on recreation.
            childFragment = childFragmentManager.findFragmentById(R.id.childContainer) as? BaseFragment
        }
        if (childFragment == null) {
            // If createMapFragment returns null, nothing is committed and childFragment stays
            // null.
            childFragment = playServicesHelper.createMapFragment(args.isOnboarding)?.also { fragment ->
                childFragmentManager.commit {
                    add(R.id.childContainer, fragment)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        lifecycle.addObserver(viewModel)
        val view = inflater.inflate(R.layout.fragment_container, container, false)

        childContainer = view.findViewById(R.id.childContainer)

        showChildFragment()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            findNavController().navigateUpSafe(firebaseUtils)
        }
    }
}
