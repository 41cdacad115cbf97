/*
 * Runs the consent preference screen. It binds a data-bound layout to PrivacyConsentViewModel and
 * refreshes that model once the view exists. It then reacts to the model's one-shot events by
 * posting logout, navigating up or opening web and onboarding deep links. The navigation args
 * steer it: privacyType separates the onboarding flow from the more-menu flow, and
 * acceptBackNavigation decides whether back press may leave and whether pausing resets consent.
 */
package com.velvevex.mobile.privacy.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.ui.base.BaseFragment
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.onboarding.OnBoardingDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.privacy.R
import com.velvevex.mobile.privacy.databinding.FragmentConsentBinding
import com.velvevex.mobile.privacy.ui.viewstatemodel.PrivacyType
import consent.PrivacyConsentViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import privacy.args.PrivacyFragmentArgs
import ui.voucher.EventViewModel

/**
 * Fragment for privacy consent management.
 *
 * This fragment allows users to manage their privacy settings and consent preferences.
 */
class PrivacyFragment : BaseFragment() {

    /** Shared view model for settings-related actions (used to emit logout upon consent save). */
    private val eventViewModel: EventViewModel by activityViewModel()

    /** View model responsible for consent state and actions. */
    private val viewModel: PrivacyConsentViewModel by viewModel()

    /** Navigation arguments exposed via Safe Args. */
    private val navArgs by navArgs<PrivacyFragmentArgs>()

    /**
     * The toolbar starts hidden; the uiState observer later shows or hides it from showTitlebar.
     */
    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder()
        .setResId(R.id.PrivacyFragment)
        .setShow(false)
        .setTitle(getFormattedString(R.string.consent_preference_title_settings))
        .enableNavigationButton()
        .setScrollBehavior(ScrollMode.FIXED)
        .build()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered here because onActivityCreated runs after onViewCreated, so
        // viewLifecycleOwner exists and the callback is removed along with the view.
        registerBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentConsentBinding.inflate(inflater, container, false).apply {
            vm = viewModel
            scrollID = scrollView.id
            // Ties the layout's data bindings to the view lifecycle rather than the fragment, so
            // they stop updating once the view is destroyed.
            lifecycleOwner = this@PrivacyFragment.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The onboarding flow keeps its pending selections across pauses; other flows discard them
        // only when leaving by back is allowed.
        if (navArgs.acceptBackNavigation && navArgs.privacyType != PrivacyType.ON_BOARDING) {
            viewModel.resetConsent()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.openTrackingLegal()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refreshState()
        observeViewModel()
    }

    /** Registers a back-press callback that navigates up or refreshes the state depending on the privacy type. */
    private fun registerBackCallback() = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        // Read for every back press, but only the onboarding branch below uses it.
        val hasChanges = viewModel.uiState.value?.showSelections?.get() as Boolean

        // From the more menu, back leaves only when allowed; otherwise it refreshes state and the
        // screen stays.
        if (navArgs.privacyType == PrivacyType.MORE_MENU) {
            if (navArgs.acceptBackNavigation) {
                findNavController().navigateUpSafe(firebaseUtils)
            } else {
                viewModel.refreshState()
            }
        }

        // During onboarding, a back press while selections are showing refreshes state instead of
        // leaving, and a second press with none showing navigates up. Without acceptBackNavigation
        // neither branch runs, so the press is consumed and nothing happens.
        if (navArgs.privacyType == PrivacyType.ON_BOARDING && navArgs.acceptBackNavigation) {
            if (hasChanges) {
                viewModel.refreshState()
            } else {
                findNavController().navigateUpSafe(firebaseUtils)
            }
        }
    }

    /** Subscribe to view model events and state. */
    private fun observeViewModel() {
        with(viewModel) {
            consentSavedEvent.observe(viewLifecycleOwner) {
                // Yields null for an event already taken, so a later observer does not post logout
                // a second time.
                it.getContentIfNotHandled()?.run {
                    eventViewModel.postLogout()
                    if (navArgs.privacyType == PrivacyType.ON_BOARDING) {
                        // In onboarding, the dismiss is handled by the dismissEvent observer
                        // below, which opens the onboarding deep link.
                        emitDismiss()
                    } else {
                        viewModel.resetConsent()
                        findNavController().navigateUpSafe(this@PrivacyFragment.firebaseUtils)
                    }
                }
            }
            // The event content is used as the web view id.
            urlLengthEvent.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.let { url ->
                    navigateToDeepLink(WebViewDeepLink(id = url))
                }
            }

            dismissEvent.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.run {
                    navigateToDeepLink(OnBoardingDeepLink())
                }
            }

            uiState.observe(viewLifecycleOwner) {
                pageConfig.show.postValue(it.showTitlebar)
            }
        }
    }
}
