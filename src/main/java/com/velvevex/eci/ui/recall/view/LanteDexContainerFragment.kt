/*
 * Shows product recall content by placing a child fragment inside this container each time the
 * view model's state changes, and decides what the system back button does. After the view is
 * created, the back callback is registered, then the state observer, then the view model is
 * started. The observer chooses an empty-state screen or a detail screen. The back callback either
 * asks the view model to pop a state or leaves the screen.
 */
package com.velvevex.eci.ui.recall.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velvevex.eci.ui.recall.detail.view.LanteDexDetailFragment
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.app.R
import databinding.RecallFragmentBinding
import app.device.replaceFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import arguments.ProductDetailArguments
import app.ui.base.EmptyStateFragment
import app.toolbar.ToolbarModel
import com.velvevex.eci.ui.recall.viewmodel.LanteDexState
import com.velvevex.eci.ui.recall.viewmodel.LanteDexViewModel
import app.ui.base.BaseFragment

/**
 * Container fragment for product recalls.
 *
 * Hosts the child fragment matching the state of [LanteDexViewModel]
 * and handles back presses.
 */
class LanteDexContainerFragment : BaseFragment() {

    /**
     * Resolved through Koin and scoped to this fragment, so the back callback and the state
     * observer share one instance.
     */
    private val viewModel: LanteDexViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RecallFragmentBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout observe LiveData for as long as this
        // fragment is alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback and the observer are bound to viewLifecycleOwner, so they are removed when
        // the view is destroyed and added again when it is recreated.
        registerBackCallback()
        observeState()
        viewModel.start()
    }

    /**
     * Registers custom back press behavior to pop the detail screen or navigate up, as needed.
     */
    private fun registerBackCallback(): OnBackPressedCallback {
        return requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            // With stackDepth 3 and a Detail state, back pops a state and stays here. With
            // stackDepth 1, or in the Empty state at any depth, back navigates up and leaves.
            if (viewModel.stackDepth > 1 && viewModel.state.value is LanteDexState.Detail) {
                viewModel.popState()
            } else {
                findNavController().navigateUpSafe(firebaseUtils)
            }
        }
    }

    /**
     * Observes ViewModel state and decides which fragment to show as UI state changes.
     */
    private fun observeState() {
        // Null states are ignored. Any non-null state, even a repeated Detail, builds a new child
        // fragment.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state?.let { currentState ->
                val childFragment: Fragment = when (currentState) {
                    is LanteDexState.Empty -> EmptyStateFragment()

                    is LanteDexState.Detail -> LanteDexDetailFragment().apply {
                        // The IDs travel as fragment arguments, so the detail fragment still has
                        // them after it is recreated.
                        arguments = ProductDetailArguments(
                            currentState.productId,
                            currentState.recallId
                        ).toBundle()
                    }
                }
                childFragmentManager.replaceFragment(
                    R.id.fragment_container,
                    childFragment
                )
            }
        }
    }

    /**
     * Constructs the toolbar configuration for this screen.
     */
    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder()
        .setTitle(getTranslation(R.string.product_recall_toolbar_title))
        .setResId(R.id.toolbar_title)
        .enableNavigationButton()
        .build()
}
