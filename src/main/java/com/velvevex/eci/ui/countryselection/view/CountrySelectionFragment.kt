/*
 * Shows a list of countries, lets the user apply one, and turns the result of background sync work
 * into navigation. The view model's LiveData feeds observers registered in bindObservers, which
 * fill a new CountryAdapter and drive the apply button. A click posts the selected country. The
 * view model answers with a selection event that schedules work, and handleSyncWorkInfo then reads
 * the work states. For onboarding, handleCountryChange asks for consent, and the consent events
 * choose the next deep link. The binding is shared state: it is replaced on configuration change,
 * and the observers must be rebound after it is replaced.
 */
package com.velvevex.eci.ui.countryselection.view

import app.countryselection2.CountryAdapter
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.work.Data
import app.ui.base.BaseFragment
import com.velvevex.eci.service.viewstatemodel.CountryModel
import com.velvevex.eci.ui.countryselection.view.enums.CountrySelectionState
import com.velvevex.eci.ui.countryselection.view.enums.CountrySelectionType
import com.velvevex.mobile.common.deeplink.connectivity.ConnectivityErrorDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.onboarding.OnBoardingDeepLink
import com.velvevex.mobile.common.deeplink.privacy.PrivacySettingsDeepLink
import app.databinding.ProductBinding
import app.decoration.SeparatorDecoration
import app.ui.helpers.fadeIn
import app.ui.helpers.hide
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.listener.PageListener
import logging.Logger
import app.countryselection.CountrySelectionFragmentArgs
import app.animation.NetworkStateMonitor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ColorResources
import resources.DrawableResources
import resources.StringResources
import app.resources.ViewIds
import auth.sso.login.SsoLoginViewModel
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import countryselection.CountrySelectionViewModel
import app.work.WorkScheduler

class CountrySelectionFragment : BaseFragment(), PageListener {

    /**
     * Read lazily from the fragment arguments, so selectionType and countrySetFlag may only be
     * touched once the arguments have been set.
     */
    private val args by navArgs<CountrySelectionFragmentArgs>()

    /**
     * Resolved from Koin on first access, with that first resolution guarded by a lock.
     */
    private val connectivity by inject<NetworkStateMonitor>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val workScheduler by inject<WorkScheduler>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Decides whether the toolbar shows (MORE_MENU only), whether the status bar is recoloured
     * (ONBOARDING), when screen views are tracked, and which source label goes to the privacy deep
     * link.
     */
    private val selectionType by lazy { args.countrySelectionType }

    /**
     * When this is false during onboarding, onResume skips screen tracking and handleCountryChange
     * tracks the screen after sync succeeds.
     */
    private val countrySetFlag by lazy { args.onboardingInitialCountrySelectionDone }

    private val viewModel by viewModel<CountrySelectionViewModel>()

    private val ssoLoginViewModel by viewModel<SsoLoginViewModel>()

    /**
     * Assigned in onCreateView and replaced in onConfigurationChanged; reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: ProductBinding

    override fun createPageConfig(): ToolbarModel {
        return ToolbarModel.Builder()
            .setResId(ViewIds.countrySelectionToolbar)
            .setTitle(getFormattedString(StringResources.countrySelectionTitle))
            .setShow(selectionType == CountrySelectionType.MORE_MENU)
            .setScrollBehavior(ScrollMode.FIXED)
            .enableNavigationButton()
            .build()
    }

    /**
     * The layout is rebuilt by hand here: old children are dropped, and a binding inflated for the
     * new configuration is added. The cast requires an existing view, because a null view makes it
     * throw.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val view = view as ViewGroup
        view.removeAllViewsInLayout()

        dataBinding = inflateBinding(view)
        view.addView(dataBinding.root)

        // Posting defers the rebind until after the current message, once the new root has been
        // added.
        view.post { layoutAfterRotation(view) }
    }

    private fun layoutAfterRotation(view: ViewGroup) {
        bindView(view)
        // Observers tied to the old binding are removed before bindObservers registers fresh ones.
        // Without this, each LiveData would keep updating detached views and would fire navigation
        // twice.
        viewModel.getCountries().removeObservers(viewLifecycleOwner)
        viewModel.getSelectionState().removeObservers(viewLifecycleOwner)
        viewModel.getConsentGranted().removeObservers(viewLifecycleOwner)
        viewModel.getConsentDenied().removeObservers(viewLifecycleOwner)
        viewModel.getCountrySelectionEvent().removeObservers(viewLifecycleOwner)
        bindObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment machinery adds the returned root to the
        // container.
        dataBinding = inflateBinding(container)

        if (selectionType == CountrySelectionType.ONBOARDING) {
            changeStatusBarColor()
        }

        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()

        val isOnBoardingFlow = selectionType == CountrySelectionType.ONBOARDING
        val applyButton = dataBinding.title

        // The button is hidden on every resume and only fades in again once the countries observer
        // receives a non-empty list.
        applyButton.hide()
        viewModel.loadCountries(isOnBoardingFlow)

        // Onboarding with the flag set tracks now; onboarding without the flag defers tracking to
        // handleCountryChange; MORE_MENU always tracks here.
        when {
            isOnBoardingFlow && countrySetFlag -> {
                viewModel.trackScreenView()
            }

            isOnBoardingFlow && !countrySetFlag -> {
                // Do nothing
            }

            else -> {
                viewModel.trackScreenView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindObservers()

        connectivity.getNetworkStatus().observe(viewLifecycleOwner) { event ->
            if (!event.peekContent()) {
                navigateToDeepLink(ConnectivityErrorDeepLink())
            }
        }
    }

    override fun onPageChanged(position: Int) {
        viewModel.selectCountryAt(position)
    }

    private fun bindObservers() {
        val recycler = dataBinding.recyclerView
        // A new adapter is created on each call. After rotation, the recycler comes from the new
        // binding, so it gets a single decoration.
        val adapter = CountryAdapter(this, stringProvider)

        recycler.adapter = adapter
        context?.let {
            recycler.addItemDecoration(
                SeparatorDecoration(
                    context = it,
                    separatorResId = DrawableResources.listDivider,
                    separatorHeight = 1,
                    viewType = 1
                )
            )
        }

        val selectButton = dataBinding.title

        viewModel.getCountries().observe(viewLifecycleOwner) {
            // An empty list is ignored, which leaves the apply button hidden.
            if (it.isNotEmpty()) {
                adapter.submitCountries(it)
                selectButton.fadeIn(400L)
            }
        }

        viewModel.getSelectionState().observe(viewLifecycleOwner) {
            when (it) {
                CountrySelectionState.ERROR -> {
                    navigateToDeepLink(ConnectivityErrorDeepLink())
                }

                // LOADING is set by the apply click, so the list jumps back to the first row while
                // the selection is posted.
                CountrySelectionState.LOADING -> {
                    scrollToTop()
                }

                else -> Unit
            }
        }

        viewModel.getConsentGranted().observe(viewLifecycleOwner) {
            // getContentIfNotHandled consumes the event, so observers rebound after rotation do
            // not navigate again for the same event.
            it.getContentIfNotHandled()?.let {
                navigateToDeepLink(
                    PrivacySettingsDeepLink(
                        when (selectionType) {
                            CountrySelectionType.ONBOARDING -> "ON_BOARDING"
                            else -> "MORE_MENU"
                        },
                        true
                    )
                )
            }
        }

        viewModel.getConsentDenied().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                navigateToDeepLink(OnBoardingDeepLink())
            }
        }

        viewModel.getCountrySelectionEvent().observe(viewLifecycleOwner) {
            // Work is not scheduled while the fragment is detached. REPLACE swaps out any pending
            // unique work for the new country and language.
            it.getContentIfNotHandled()?.let { country ->
                val context = context ?: return@observe
                workScheduler.schedule(
                    context = context,
                    inputData = buildWorkData(country),
                    policy = ExistingWorkPolicy.REPLACE
                )
                observeSyncWork(context)
            }
        }

        selectButton.text = getFormattedString(StringResources.applyChanges).uppercase()

        // Disabling the button blocks repeat taps. If no country is found, the error deep link is
        // shown. Session data is cleared in either case.
        selectButton.setOnClickListener {
            selectButton.isEnabled = false
            viewModel.getSelectionState().value = CountrySelectionState.LOADING
            viewModel.findSelectedCountry()?.let(viewModel::postCountrySelection)
                ?: navigateToDeepLink(ConnectivityErrorDeepLink())

            clearSessionData()
        }
    }

    private fun observeSyncWork(context: Context) {
        // Watches the unique work named "translationSyncTag"; handleSyncWorkInfo then finds its
        // entries by tag.
        WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData("translationSyncTag").observe(viewLifecycleOwner) { workInfoList ->
            handleSyncWorkInfo(workInfoList)
        }
    }

    /**
     * Everything is skipped when there is no context. Otherwise web cookies are wiped and flushed,
     * and a signed-in user also loses the auth state and any token refresh work.
     */
    private fun clearSessionData() {
        context?.let {
            CookieManager.getInstance().apply {
                removeAllCookies(null)
                flush()
            }

            if (ssoLoginViewModel.isAuthorized()) {
                ssoLoginViewModel.clearAuthState()
                WorkManager.getInstance(it).cancelAllWorkByTag("tokenRefreshWorkerTag")
            }
        }
    }

    /**
     * Both tagged entries must be present, otherwise nothing happens. For example, if translation
     * SUCCEEDED and country FAILED, handleCountryChange runs first, then the error deep link is
     * opened and the state becomes ERROR.
     */
    private fun handleSyncWorkInfo(workInfoList: List<WorkInfo>) {
        val countrySyncInfo = workInfoList.firstOrNull {
            it.tags.contains("countrySyncTag")
        } ?: return

        val translationSyncInfo = workInfoList.firstOrNull {
            it.tags.contains("translationSyncTag")
        } ?: return

        when (translationSyncInfo.state) {
            WorkInfo.State.SUCCEEDED -> {
                val isCountryChanged =
                    countrySyncInfo.outputData.getBoolean("countryChanged", false)
                handleCountryChange(isCountryChanged)
            }

            WorkInfo.State.FAILED -> {
                navigateToDeepLink(ConnectivityErrorDeepLink())
            }

            else -> Unit // do nothing
        }

        when (countrySyncInfo.state) {
            WorkInfo.State.FAILED -> {
                navigateToDeepLink(ConnectivityErrorDeepLink())
                viewModel.getSelectionState().value = CountrySelectionState.ERROR
            }

            else -> Unit // do nothing
        }
    }

    /**
     * Cookies are cleared only when the worker reported a change. In onboarding, the consent
     * check's outcome comes back through the consent events observed in bindObservers.
     */
    private fun handleCountryChange(isCountryChanged: Boolean) {
        if (isCountryChanged) {
            viewModel.clearCookies()
        }
        if (selectionType == CountrySelectionType.ONBOARDING) {
            if (!countrySetFlag) {
                viewModel.trackScreenView()
            }
            viewModel.checkConsent()
        }
    }

    private fun inflateBinding(parent: ViewGroup?): ProductBinding {
        val binding = ProductBinding.inflate(layoutInflater, parent, false)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views, and
        // executePendingBindings applies the view model immediately.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setProductViewModel(viewModel)
        binding.executePendingBindings()
        return binding
    }

    private fun scrollToTop() = dataBinding.recyclerView.scrollToPosition(0)

    private fun changeStatusBarColor() {
        try {
            // requireActivity throws IllegalStateException when the fragment is detached, and that
            // exception is caught and logged. A null context returns after the window flags have
            // changed but before the colour is set.
            this.requireActivity().window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = ContextCompat.getColor(
                    this@CountrySelectionFragment.context ?: return,
                    ColorResources.onboardingStatusBar
                )
            }
        } catch (ex: IllegalStateException) {
            Logger.d(ex)
        }
    }

    private fun buildWorkData(model: CountryModel): Data {
        return Data.Builder().apply {
            putString("countryCode", model.countryCode)
            putString("languageCode", model.languageCode)
            // For any type other than ONBOARDING or MORE_MENU, both flags are false.
            putBoolean("onboarding", selectionType == CountrySelectionType.ONBOARDING)
            putBoolean("fromMoreMenu", selectionType == CountrySelectionType.MORE_MENU)
        }.build()
    }
}
