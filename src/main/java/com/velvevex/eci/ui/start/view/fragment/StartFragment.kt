/*
 * Runs the home start screen: a hero teaser carousel in a ViewPager2 that pages itself on a timer,
 * a legacy ViewPager of offers and online shop tabs, and a toolbar with search, voice search,
 * store finder and an inbox badge. Data flows one way, from StartViewModel LiveData and flows into
 * the teaser adapter, the tabs adapter and the toolbar page config, while user actions leave as
 * deep link navigations and tracking calls. The page callback, the timer thread, the app bar
 * listener and the lifecycle methods share mutable state: the current teaser position, the
 * auto-scroll flag, the timer, the saved pager and tab positions and the app bar expansion. The
 * listeners are added in onResume and removed in onStop, the timer is stopped on pause or drag,
 * and the page callback is registered again each time teasers load.
 */
package com.velvevex.eci.ui.start.view.fragment

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.config.backend.BackendConfig
import app.ui.base.BaseFragment
import cartcontroller.createCartController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.home.adapter.TabPagerAdapter
import app.home.adapter.TabType
import com.velvevex.eci.ui.start.view.enums.OffersAndShopType
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.inbox.InboxDeepLink
import com.velvevex.mobile.common.deeplink.login.LoginDialogDeepLink
import com.velvevex.mobile.common.deeplink.product.SearchDeepLink
import com.velvevex.mobile.common.deeplink.qr.CustomerCardQrCodeDeepLink
import com.velvevex.mobile.common.deeplink.store.StoreFinderDeepLink
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel
import app.config2.ConfigKey
import app.databinding.HomeScreenBinding
import app.device.getDisplayMetrics
import app.device.getTypedValue
import app.device.hasPermission
import app.device.isLandscape
import app.config.ConfigManager
import app.taldavex.TaldaVexAdapter
import app.image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import logging.Logger
import navigation.args2.OffersAndShopFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.location.PlayServicesHelper
import resources.R
import app.search5.SearchViewModel
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import ui.voucher.EventViewModel
import app.toolbar.ToolbarModel
import app.cart.hint.SetupTabsState
import app.cart.hint.StartViewModel
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlin.math.roundToInt

/**
 * Acts as its own listener for the tab pager, the app bar offset and tab selection, so the same
 * instance is added and removed in onResume and onStop.
 */
@Suppress("TooManyFunctions")
class StartFragment :
    BaseFragment(),
    ViewPager.OnPageChangeListener,
    AppBarLayout.OnOffsetChangedListener,
    TabLayout.OnTabSelectedListener {
    private val args: OffersAndShopFragmentArgs by navArgs()
    internal val startViewModel: StartViewModel by viewModel()
    private val searchViewModel: SearchViewModel by sharedViewModel()
    private val playServicesHelper: PlayServicesHelper by inject()
    private val imageLoader: ImageLoader by inject()
    private val featureToggles: ConfigManager by inject()
    private val backendConfig: BackendConfig by inject()

    /**
     * True while the next teaser page selection comes from the auto-scroll timer, which sets it
     * just before advancing; onPageSelected clears it after every selection.
     */
    private var autoScrollEnabled = true
    internal lateinit var tabsAdapter: TabPagerAdapter
    /**
     * Last selected teaser pager position, read by the delayed impression check and by the
     * landscape re-layout.
     */
    internal var currentPosition: Int = 0
    private var autoScrollTimer: Timer? = null
    /**
     * Tab pager position saved in onPause and selected again by populateTabs once the tabs are
     * rebuilt; it is 0 on first show.
     */
    private var savedTabPosition = 0
    private var rootView: View? = null
    internal lateinit var dataBinding: HomeScreenBinding

    /**
     * Stops auto-scroll while the user drags the teaser carousel and restarts it when the drag
     * settles, and updates the search hint and ad impressions on each page change.
     */
    internal val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        private var wasDragging = false

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)

            when {
                // Only the first DRAGGING report cancels the timer; later repeats see wasDragging
                // already true.
                state == ViewPager2.SCROLL_STATE_DRAGGING && !wasDragging -> {
                    autoScrollTimer?.cancel()
                    autoScrollTimer = null
                }
                // SETTLING right after DRAGGING means the user let go, so a single teaser never
                // gets a timer, but two or more do.
                state == ViewPager2.SCROLL_STATE_SETTLING && wasDragging -> {
                    if (taldaVexAdapter.teaserCount > 1) {
                        startAutoScroll()
                    }
                }
            }

            // Updated after the when so the checks above compare with the state before this one.
            wasDragging = state == ViewPager2.SCROLL_STATE_DRAGGING
        }

        override fun onPageSelected(position: Int) {
            // Pager positions are mapped to list indexes through toTeaserIndex before the lookup;
            // getTeaserAt gives null when the list isn't loaded or the index is past its end.
            val teaser = getTeaserAt(taldaVexAdapter.toTeaserIndex(position))

            // Timer-driven selections arrive with the flag set, so only user or programmatic
            // selections push the teaser title into the search hint; the initial true value also
            // skips the first selection.
            if (!autoScrollEnabled) {
                startViewModel.updateSearchHint(teaser?.title)
            }

            autoScrollEnabled = false
            currentPosition = position
            // Only ad teasers start the one-second impression check.
            teaser?.takeIf { it.isAd }?.let { startDelayedImpression(it) }
        }
    }

    /**
     * Built during fragment construction, so the injected config, image loader and backend values
     * it reads are resolved then, and the adapter outlives each view.
     */
    internal val taldaVexAdapter: TaldaVexAdapter = TaldaVexAdapter(
        translationUtils = stringProvider,
        isMindshift = (
            featureToggles.getConfig(ConfigKey.IsMindshiftRetail) ||
                featureToggles.getConfig(ConfigKey.IsMindshiftCheckout)
            ),
        versionString = backendConfig.mobileHostname,
        imageLoader = imageLoader,
        imageViewPagerClickListener = { teaserPosition -> handleTeaserClick(teaserPosition) }
    )

    /**
     * Kept by onOffsetChanged; false only while the app bar is fully collapsed, and it gates both
     * delayed impressions and scroll-to-top on tab selection.
     */
    private var appBarExpanded = true

    /** The analytics, the event tracking and the main events the split-out helpers report to. */
    internal val analytics: AnalyticsTracker get() = firebaseUtils
    internal val analyticsManager: AnalyticsManager get() = googleAnalyticsUtils
    internal val eventViewModel: EventViewModel get() = mainViewModel

    /**
     * Must stay below taldaVexAdapter, which it reads during construction.
     */
    internal var lastPagerPosition: Int = taldaVexAdapter.startOffset

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val speechLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onSpeechResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists.
        startViewModel.onCreateSetup()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding uses the view lifecycle owner through this fragment, and the header model is
        // the view model itself.
        dataBinding = HomeScreenBinding.inflate(inflater, container, false).apply {
            setHeaderModel(startViewModel)
            lifecycleOwner = this@StartFragment
            executePendingBindings()
        }

        rootView = dataBinding.root
        // A new tabs adapter per view, on the child fragment manager, so tab fragments belong to
        // this fragment.
        tabsAdapter = TabPagerAdapter(childFragmentManager)
        return rootView
    }

    override fun onDestroyView() {
        // The indicator unregisters its observer itself when its view leaves the window, which
        // happens before this call.
        dataBinding.viewPager.adapter = null
        super.onDestroyView()
        // Dropped here, when the view is gone; the binding field itself is reassigned in the next
        // onCreateView.
        rootView = null
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer so no ticks run in the background; the teaser observer or the resume
        // handler starts it again.
        autoScrollTimer?.cancel()
        autoScrollTimer = null
        savedTabPosition = dataBinding.legacyPager.currentItem
    }

    override fun onResume() {
        super.onResume()

        // These two adds pair with the removals in onStop.
        dataBinding.appBar.addOnOffsetChangedListener(this)
        dataBinding.tabLayout.addOnTabSelectedListener(this)

        // False when the fragment has no context, so tracking stays off without a location
        // permission check.
        startViewModel.isTrackingEnabled = context?.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ?: false
    }

    override fun onStop() {
        super.onStop()
        with(dataBinding) {
            // The callback is removed here and registered again when teasers load or the resume
            // handler runs, so it is never attached twice.
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            // Saved so the carousel comes back to the same page instead of the adapter start
            // offset.
            lastPagerPosition = viewPager.currentItem
            appBar.removeOnOffsetChangedListener(this@StartFragment)
            tabLayout.removeOnTabSelectedListener(this@StartFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login observer is attached first, then tabs, carousel and click listeners, and the
        // view model observers last, once every view they touch is set up.
        observeSearchAvailability()

        setupTabsBinding()
        setupRecyclerView()
        setupClickListeners()

        observeViewModel()
        observeTranslationSync()
    }

    /**
     * Returns null when no teaser list is loaded or the index is not below its size.
     */
    internal fun getTeaserAt(position: Int): TaldaVexModel? = startViewModel.getTaldaVexLiveData().value?.let {
        if (position < it.size) {
            it[position]
        } else {
            null
        }
    }

    private fun addOffersTab() {
        tabsAdapter.addTab(
            TabType.OFFERS,
            stringProvider.getTranslatedString(R.string.offers_tab_title),
            OffersAndShopFragment().apply {
                // Only the offers tab receives the navigation anchor argument.
                arguments = OffersAndShopFragmentArgs(OffersAndShopType.Offers, args.anchor).toBundle()
            }
        )
    }

    private fun addOnlineShopTab() {
        tabsAdapter.addTab(
            TabType.ONLINE_SHOP,
            stringProvider.getTranslatedString(R.string.online_shop_tab_title),
            OffersAndShopFragment().apply {
                arguments = OffersAndShopFragmentArgs(OffersAndShopType.OnlineShop).toBundle()
            }
        )
    }

    /**
     * Offers is always added first and online shop only when enabled; the default tab is moved to
     * the front before notifyDataSetChanged so the pager and tab layout see the final order, and
     * then the tab saved in onPause is selected again.
     */
    internal fun populateTabs(setupTabs: SetupTabsState) {
        addOffersTab()

        if (startViewModel.isOnlineShopEnabled()) {
            addOnlineShopTab()
        }

        selectDefaultTab(setupTabs.useOnlineShopTabAsDefault)

        tabsAdapter.notifyDataSetChanged()

        selectTab(savedTabPosition)
    }

    @Suppress("ReturnCount")
    private fun observeTranslationSync() {
        // Without a context nothing is observed.
        val ctx = context ?: return
        val workManager = WorkManager.getInstance(ctx)

        // Watches the unique work named by the same constant that is also used as its tag; only
        // the first entry carrying that tag is checked.
        workManager
            .getWorkInfosForUniqueWorkLiveData(TRANSLATION_SYNC_TAG)
            .observe(viewLifecycleOwner) { workInfoList ->
                val syncTranslation =
                    workInfoList.firstOrNull { it.tags.contains(TRANSLATION_SYNC_TAG) } ?: return@observe

                // Once translations finish syncing, the search hint is reapplied when the fragment
                // is next at least started, so the newly translated text shows.
                if (syncTranslation.state == WorkInfo.State.SUCCEEDED) {
                    lifecycleScope.launchWhenStarted {
                        updateSearchHint()
                    }
                }
            }
    }

    @Suppress("LongMethod")
    private fun observeViewModel() {
        with(startViewModel) {
            // The search hint stream drives the toolbar title, not the header text view.
            getSearchHintLiveData().observe(viewLifecycleOwner) { header ->
                pageConfig.title.value = header
            }

            getRegionalizedLiveData().observe(viewLifecycleOwner) { isRegionalized ->
                updateToolbarColor(isRegionalized)
            }

            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Both the unread count flow, collected only while the view is resumed, and
                    // the unread message flow feed the same badge update.
                    unreadMessageCount.collect { updateUnreadBadge(it) }
                }
            }

            getUnreadMessageFlow().asLiveData().observe(viewLifecycleOwner) { unreadMessages ->
                updateUnreadBadge(unreadMessages)
            }

            getStoreAddressLiveData().observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    // The event's content is handled at most once by getContentIfNotHandled; the
                    // address itself is not used, and the QR code screen opens with both flags
                    // true.
                    navigateToDeepLink(CustomerCardQrCodeDeepLink(true, true))
                }
            }

            // The badge menu uses a custom action view, and a click on an action view does not
            // reach the menu item click handler, so the badge container needs its own listener
            // each time that menu is set.
            pageConfig.menuResId.observe(viewLifecycleOwner) { menuItemResourceId ->
                if (menuItemResourceId == R.menu.toolbar_inbox_badge) {
                    val inboxMenuItem = dataBinding.toolbar.toolbar.menu?.findItem(R.id.global_toolbar_inbox)

                    val wrapper = inboxMenuItem?.actionView
                    wrapper?.findViewById<ConstraintLayout>(R.id.inbox_badge_container)?.setOnClickListener {
                        openInbox()
                    }
                }
            }
            // One-shot navigation events from the view model are turned into deep link navigation
            // here.
            getNavigationLiveData().observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { deepLink ->
                    navigateToDeepLink(deepLink)
                }
            }

            // On each resume of the view, once the config is ready, the resume checks run.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    StartFragmentResumeObserver(this@StartFragment).observeResume()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The teaser observer below uses this reference instead of the binding.
        val pager = dataBinding.viewPager

        with(dataBinding) {
            // The adapter outlives the view, so on a recreated view the indicator's observer may
            // still be registered, and RecyclerView throws IllegalStateException for a second
            // registration; that case is only logged.
            try {
                taldaVexAdapter.registerAdapterDataObserver(infiniteIndicator.adapterDataObserver)
            } catch (ex: IllegalStateException) {
                Logger.warn("observer already registered")
            }

            viewPager.apply {
                adapter = taldaVexAdapter
                infiniteIndicator.attachViewPager(this)
            }
        }

        // Padding and constraints are set before teasers arrive, so the first page already has its
        // peek layout.
        updateTeaserSizing()

        val data = startViewModel.getTaldaVexLiveData()
        data.observe(viewLifecycleOwner) { teasers ->
            taldaVexAdapter.setTeasers(teasers)
            pager.unregisterOnPageChangeCallback(pageChangeCallback)
            pager.registerOnPageChangeCallback(pageChangeCallback)
            pager.setCurrentItem(lastPagerPosition, false)

            if (taldaVexAdapter.teaserCount > 1) {
                startAutoScroll()
            }
        }
    }

    private fun setupTabsBinding() {
        with(dataBinding) {
            // The legacy tab pager and tab layout are bound here even though tabs are only added
            // later, by the handler below.
            legacyPager.adapter = tabsAdapter
            legacyPager.addOnPageChangeListener(this@StartFragment)

            tabLayout.setupWithViewPager(legacyPager)

            startViewModel.getSetupTabsLiveData().observe(viewLifecycleOwner) { setupTabs ->
                if (setupTabs.isCountryFullyInitialized) {
                    if (!startViewModel.areTabsSetUp()) {
                        startViewModel.setupTabs()
                    }

                    stringProvider.getLoadingState().observe(viewLifecycleOwner, StartFragmentTabsHandler(this@StartFragment, setupTabs)::invoke)
                }
            }
        }
    }

    private fun setupClickListeners() {
        // The end icon starts voice search, and tapping the header opens text search.
        dataBinding.imageEnd.setOnClickListener { startVoiceSearch() }
        dataBinding.headerLayout.setOnClickListener {
            onSearchBarClicked(dataBinding.headerLayout)
        }
    }

    private fun observeSearchAvailability() {
        startViewModel.getLoginLayerLiveData().observe(viewLifecycleOwner) { isLoginRequired ->
            if (isLoginRequired == false) {
                startViewModel.onLoginLayerHidden()
            }
        }
    }

    @Suppress("kotlin:S6300")
    override fun createPageConfig(): ToolbarModel {
        val builder = ToolbarModel.Builder()

        builder.setResId(R.id.global_toolbar_hidden)
        builder.setTitleResId(R.drawable.product_carousel_nav_dots_tint)
        builder.setTitle(onTitleClickListener = {
            this.activity?.let { activity ->
                playServicesHelper.checkPlayServices(
                    activity,
                    { openStoreFinder() },
                    {},
                    { openStoreFinder() }
                )
            }
        })
        builder.setMenu { menuItem ->
            when (menuItem.itemId) {
                R.id.global_toolbar_cart, R.id.global_toolbar_inbox -> {
                    openInbox()
                    true
                }
                else -> false
            }
        }

        return builder.build()
    }

    internal fun openInbox() {
        navigateToDeepLink(InboxDeepLink())
    }

    private fun openSearch(searchQueryTerm: String) {
        navigateToDeepLink(SearchDeepLink(searchQueryTerm))
    }

    internal fun openStoreFinder() {
        navigateToDeepLink(StoreFinderDeepLink())
    }

    private fun onSpeechResult(result: ActivityResult) {
        // Cancelled or failed recognition does nothing; otherwise the first entry of the result
        // list is searched, and a missing or empty list does nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val voiceSearchTerm = result.data
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.firstOrNull()

            voiceSearchTerm?.let { runSearch(it) }
        }
    }

    private fun runSearch(voiceSearchTerm: String) {
        // Navigation happens first, then both trackers record the same term with true.
        openSearch(voiceSearchTerm)
        searchViewModel.trackVoiceSearch(voiceSearchTerm, true)
        searchViewModel.trackSearch(voiceSearchTerm, true)
    }

    private fun startVoiceSearch() {
        firebaseUtils.trackEvent("open_search_voice")

        // Free-form recognition in the device default locale as a language tag, with a translated
        // prompt.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )

            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            putExtra(RecognizerIntent.EXTRA_PROMPT, stringProvider.getTranslatedString(R.string.voice_search_prompt))
        }

        speechLauncher.launch(intent)
    }

    private fun onSearchBarClicked(v: View) {
        firebaseUtils.trackEvent("open_search")

        // Slides the header up by its own top, to y equal to minus top, for example to -48 when
        // top is 48; search opens when the slide starts, and the end and cancel callbacks leave
        // the header where it stopped.
        v.animate()
            .setInterpolator(AccelerateDecelerateInterpolator())
            .y((v.top * -1).toFloat())
            .setDuration(300L)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    openSearch("")
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    internal fun updateSearchHint() {
        // Sets the header text directly from translations, separately from the toolbar title.
        dataBinding.titleText.text = stringProvider.getTranslatedString(R.string.search_hint)
    }

    private fun updateTeaserSizing() {
        val context = context ?: return
        val percentagePageWidth = context.getTypedValue(R.dimen.hero_teaser_page_width_percentage).float
        // Values outside 1 to 99 percent leave the layout's own pager sizing untouched.
        if (percentagePageWidth in MIN_PERCENT..MAX_PERCENT) {
            val displayWidth = context.getDisplayMetrics().widthPixels
            applyTeaserPadding(percentagePageWidth, displayWidth)

            val childRatio = context.getTypedValue(R.dimen.hero_teaser_child_ratio).float
            applyTeaserConstraints(percentagePageWidth, childRatio)
        }
    }

    private fun applyTeaserPadding(percentagePageWidth: Float, displayWidth: Int) {
        val pageMargin = resources.getDimension(R.dimen.hero_teaser_page_margin).toInt()
        // Integer division comes first: a 1080 px display gives 1080 / 100 = 10, times 80 percent
        // is 800, so the side padding is (1080 - 800) / 2 = 140 minus the page margin, 124 with a
        // 16 px margin.
        val paddingPercentage = (displayWidth / PERCENTAGE_DIVISOR * percentagePageWidth).roundToInt()
        val padding = ((displayWidth - paddingPercentage) / 2) - pageMargin

        val viewPager = dataBinding.viewPager
        viewPager.apply {
            // One offscreen page keeps the neighbours laid out so they show in the padding, and
            // clipToPadding false lets them draw there.
            offscreenPageLimit = 1
            clipToPadding = false
        }

        try {
            // Relies on the ViewPager2's first child being its RecyclerView; a failed cast or a
            // missing child is logged and the padding is skipped.
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
        } catch (ex: RuntimeException) {
            Logger.error(ex, "ViewPager2.setupRecyclerView - Failed to access ViewPager2 RecyclerView")
        }

        // Posted so the margin transformer is set after the current layout pass.
        viewPager.post {
            applyPageMargin(viewPager, pageMargin)
        }

        viewPager.invalidate()
        viewPager.requestLayout()
    }

    /**
     * Any IllegalStateException from setting the transformer is logged, and teasers then show with
     * no gap.
     */
    private fun applyPageMargin(viewPager: ViewPager2, pageMargin: Int) {
        try {
            viewPager.setPageTransformer(
                MarginPageTransformer(pageMargin)
            )
        } catch (ex: IllegalStateException) {
            Logger.error(
                ex,
                "Ups, can’t set teaser margin. " +
                    "Now the user see the TaldaVex without gaps between elements."
            )
        }
    }

    private fun applyTeaserConstraints(percentagePageWidth: Float, childRatio: Float) {
        val constraints = ConstraintSet()
        val layout = dataBinding.contentLayout
        // For example, a child ratio of 0.5 and 80 percent give 40, so the H,100:40.0 ratio makes
        // the pager's height 40 percent of its width.
        val fullWidthRatio = childRatio * percentagePageWidth

        // The pager is pinned to all four sides of the content layout, and its height comes from
        // its width through the ratio.
        with(dataBinding.viewPager.id) {
            constraints.connect(this, ConstraintSet.LEFT, layout.id, ConstraintSet.LEFT)
            constraints.connect(this, ConstraintSet.RIGHT, layout.id, ConstraintSet.RIGHT)
            constraints.connect(this, ConstraintSet.TOP, layout.id, ConstraintSet.TOP)
            constraints.connect(this, ConstraintSet.BOTTOM, layout.id, ConstraintSet.BOTTOM)
            constraints.setDimensionRatio(this, "H,100:$fullWidthRatio")
        }
        constraints.applyTo(layout)
    }

    private fun handleTeaserClick(position: Int) {
        // Clicks on positions with no loaded teaser are ignored; the click action runs in a
        // coroutine, and ads also report an impression view.
        val teaser = getTeaserAt(position) ?: return
        lifecycleScope.launch { TaldaVexClick(teaser, this@StartFragment).run() }
        if (teaser.isAd) {
            trackTeaserImpression(teaser)
        }
    }

    internal fun trackTeaserImpression(taldaVex: TaldaVexModel?) {
        taldaVex?.let {
            startViewModel.trackImpressionView(it.sponsoredTeaserImpressionId, it.sponsoredTeaserImpressionPayload)
        }
    }

    private fun trackSponsoredImpression(taldaVex: TaldaVexModel?) {
        taldaVex?.let {
            startViewModel.trackSponsoredTeaser(
                it.sponsoredTeaserImpressionId,
                it.sponsoredTeaserImpressionPayload,
                "IMPRESSION"
            )
        }
    }

    // Counts the impression only if the teaser is still shown after the delay
    internal fun startDelayedImpression(taldaVex: TaldaVexModel?): Job = lifecycleScope.launch {
        // The selected position is captured before the one-second wait; if selection moves from 5
        // to 6 during it, or the app bar fully collapses, nothing is reported.
        val activePosition = currentPosition
        delay(DELAY_TIME_IN_MILLISECONDS)

        if (appBarExpanded && currentPosition == activePosition) {
            taldaVex?.let {
                startViewModel.trackImpressionClick(
                    it.sponsoredTeaserImpressionId,
                    it.sponsoredTeaserImpressionPayload
                )
            }
        }
    }

    private fun observeCartUpdates(): Job = lifecycleScope.launchWhenStarted {
        // Returns at once when cart sync is off.
        if (!startViewModel.isCartSyncEnabled()) {
            return@launchWhenStarted
        }

        val cartController = createCartController()
        // transformWhile emits the final update too, then stops collecting, after which the
        // controller is released on the IO dispatcher.
        cartController.updates
            .transformWhile { update ->
                emit(update)
                !update.isFinal
            }
            .collect { update -> startViewModel.onCartUpdate(update) }

        lifecycleScope.launch(Dispatchers.IO) { cartController.release() }
    }

    internal fun startAutoScroll() {
        // A running timer is kept, so repeated calls never stack timers.
        if (autoScrollTimer == null) {
            // The first delay and the period both come from the same refresh interval.
            val delay = startViewModel.getRefreshIntervalMillis()
            val interval = startViewModel.getRefreshIntervalMillis()

            autoScrollTimer = fixedRateTimer(
                daemon = false,
                initialDelay = delay,
                period = interval
            ) {
                // The flag is set on the timer thread before the page change is posted, so
                // onPageSelected treats this selection as automatic.
                autoScrollEnabled = true
                advanceAutoScroll()
            }
        }
    }

    private fun advanceAutoScroll() {
        // Ticks with no attached activity are dropped; the page advance runs on the UI thread and
        // is animated.
        activity?.runOnUiThread {
            with(dataBinding.viewPager) {
                setCurrentItem(currentItem + 1)
            }
        }
    }

    /**
     * A null count clears the menu to 0; when hasNoMessages is true, a count of 3 picks the badge
     * menu and sets the badge to 3, and 0 picks the plain inbox menu; otherwise the menu is
     * cleared to 0 and the count is not set.
     */
    internal fun updateUnreadBadge(unreadMessageCount: Int?) {
        val badgeCount = 0

        when {
            unreadMessageCount == null -> {
                pageConfig.menuResId.value = badgeCount
            }
            startViewModel.hasNoMessages() -> {
                val cartIcon = if (unreadMessageCount > 0) {
                    R.menu.toolbar_inbox_badge
                } else {
                    R.menu.toolbar_inbox
                }

                pageConfig.menuResId.value = cartIcon
                pageConfig.inboxBadgeCount.value = unreadMessageCount
            }

            else -> {
                pageConfig.menuResId.value = badgeCount
            }
        }
    }

    private fun updateToolbarColor(isRegionalized: Boolean) {
        // Called only from a view lifecycle observer, so requireContext runs while attached.
        pageConfig.toolbarColor.value = ContextCompat.getColor(
            requireContext(),
            if (isRegionalized) R.color.regionalized_toolbar else R.color.default_toolbar
        )
    }

    private fun selectDefaultTab(useOnlineShopTabAsDefault: Boolean) {
        // The tabs adapter moves the tab matching the view model's filters to the front.
        tabsAdapter.bringTabToFront(startViewModel.getPropertyFilters(useOnlineShopTabAsDefault))
    }

    private fun selectTab(position: Int) {
        dataBinding.legacyPager.setCurrentItem(position, true)
    }

    private fun scrollTabToTop(position: Int) {
        // Assumes the legacy pager still holds a TabPagerAdapter and that every tab is an
        // OffersAndShopFragment; otherwise the casts throw.
        val fragment = (dataBinding.legacyPager.adapter as TabPagerAdapter).getItem(position)
        (fragment as OffersAndShopFragment).scrollToTop()
    }

    /**
     * Hands the loaded hero teasers to the pager again on resume (StartFragmentTaldaVexHandler: the
     * page callback and position that onStop let go, auto-scroll, ad impressions); the teaser
     * observer sets the pager up when they load.
     */
    internal fun launchTeaserCollectorFrom(): Job = viewLifecycleOwner.lifecycleScope.launch {
        startViewModel.getTaldaVexLiveData().value?.let(StartFragmentTaldaVexHandler(dataBinding.viewPager, this@StartFragment))
    }

    /**
     * Waits until the fragment is started, then opens the login dialog only when the login layer
     * is needed and the first run is not done.
     */
    internal fun checkLoginRequired(): Job = lifecycleScope.launchWhenStarted {
        if (startViewModel.isLoginLayerNeededSuspend() && !startViewModel.isFirstRunDone()) {
            findNavController().navigateSafe(LoginDialogDeepLink().createDeepLink())
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        // The selected tab index is compared with the enum ordinal, so it depends on tab order
        // matching enum order.
        if (position == OffersAndShopType.Offers.ordinal) {
            firebaseUtils.trackEvent("home_screen_online_shop")
        }

        startViewModel.setQuickAccessActive(position)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * For example, with a total scroll range of 300, an offset of -300 means collapsed, and -299
     * still counts as expanded.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // False only while the app bar is fully collapsed
        appBarExpanded = !(appBarLayout != null && verticalOffset * -1 == appBarLayout.totalScrollRange)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tab selections while the app bar is collapsed leave the tab's scroll position alone.
        if (appBarExpanded && tab != null) {
            scrollTabToTop(tab.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only turning to landscape re-sizes teasers; a null result from isLandscape counts as not
        // landscape.
        if (isLandscape() == true) {
            val index = currentPosition

            // After the next layout, with the new width, the padding and ratio are recomputed, and
            // jumping to 0 and back to the saved index without animation makes the pager lay its
            // pages out again.
            dataBinding.contentLayout.doOnLayout {
                updateTeaserSizing()

                dataBinding.viewPager.setCurrentItem(0, false)
                dataBinding.viewPager.setCurrentItem(index, false)
            }
        }
    }

    private companion object {
        /**
         * Used both as the unique work name and as the tag checked on each work entry.
         */
        private const val TRANSLATION_SYNC_TAG = "translationSyncTag"
        private const val PERCENTAGE_DIVISOR = 100
        /**
         * Inclusive bounds for the teaser page width percentage; values outside them skip custom
         * sizing.
         */
        private const val MIN_PERCENT = 1f
        private const val MAX_PERCENT = 99f
        /**
         * How long an ad teaser must stay selected before its impression is reported.
         */
        private const val DELAY_TIME_IN_MILLISECONDS = 1000L
    }
}
