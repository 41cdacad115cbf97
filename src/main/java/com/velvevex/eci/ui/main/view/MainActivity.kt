/*
 * Hosts the app's main tab screens: it builds the bottom bar, swaps tab fragments into the
 * fragment container, and on tablets drives a side drawer whose navigation host gets a fresh graph
 * per tab. Input arrives in three ways: LiveData from MainViewModel (counts, messages, update and
 * blocking flags), one-shot events from FragmentActivityInteractionViewModel, and EventBus
 * subscriptions. All three end in the same few helpers. Those helpers are
 * showFragmentWithBackStack, showFragmentInContainer, updateBottomBarState and the drawer
 * functions. The resumed flag is shared state: it is set in onResume and cleared in onPause and
 * onSaveInstanceState, and fragment container changes are only made while it is true.
 */
package com.velvevex.eci.ui.main.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import com.velvevex.eci.R
import com.velvevex.eci.app.AppState
import com.velvevex.eci.databinding.ActivityMainBinding
import com.velvevex.eci.old.bus.BusProvider
import com.velvevex.eci.old.events.ui.bottombar.OnBottomBarVisibilityChangedEvent
import com.velvevex.eci.old.events.ui.fragment.OnAddDialogFragmentEvent
import com.velvevex.eci.old.events.ui.fragment.OnChangeFragmentEvent
import com.velvevex.eci.old.events.ui.navigation.OnBackPressedEvent
import com.velvevex.eci.old.events.ui.notification.OpenNotificationSettingsEvent
import com.velvevex.eci.old.events.ui.product.OnProductUnavailableEvent
import com.velvevex.eci.old.events.ui.progress.OnMainActivityProgressChangedEvent
import com.velvevex.eci.old.events.ui.tab.OnBottomBarTabSelect
import com.velvevex.eci.old.events.ui.tab.OnBottomBarTabSelected
import com.velvevex.eci.old.events.ui.voucher.OnNewVoucherDeepLinkReceived
import com.velvevex.eci.old.ui.activities.BaseActivity
import com.velvevex.eci.old.ui.fragment.WebViewFragment
import com.velvevex.eci.old.ui.message.ManualMessage
import com.velvevex.eci.push.PushUtils
import com.velvevex.eci.service.local.CountryManager
import com.velvevex.eci.service.local.database.entity.VoucherDeepLinkType
import com.velvevex.eci.service.menu.mapper.MoreMenuMapper
import com.velvevex.eci.service.menu.model.MoreMenuModel
import com.velvevex.eci.service.remote.model.menu.MenuItem
import com.velvevex.eci.service.remote.model.menu.MenuItemType
import com.velvevex.eci.service.remote.model.menu.MenuType
import com.velvevex.eci.ui.common.animation.OverlayAnimationSet
import com.velvevex.eci.ui.common.coroutines.coroutineScope
import com.velvevex.eci.ui.common.extensions.exhaustive
import com.velvevex.eci.ui.common.extensions.hide
import com.velvevex.eci.ui.common.extensions.observeEvent
import com.velvevex.eci.ui.common.extensions.show
import com.velvevex.eci.ui.common.extensions.showUpdateDialog
import com.velvevex.eci.ui.common.extensions.toEventLiveData
import com.velvevex.eci.ui.common.model.FullscreenType
import com.velvevex.eci.ui.common.repository.ConfigRepository
import com.velvevex.eci.ui.common.tracking.adjust.AdjustUtils
import com.velvevex.eci.ui.common.utils.NotificationPermissionManager
import com.velvevex.eci.ui.common.view.fragment.BaseFragment
import com.velvevex.eci.ui.common.view.viewmodel.FragmentActivityInteractionViewModel
import com.velvevex.eci.ui.emergency.view.EmergencyFragment
import com.velvevex.eci.ui.flyer.view.FlyerFragment
import com.velvevex.eci.ui.main.viewmodel.MainViewModel
import com.velvevex.eci.ui.more.view.MoreFragment
import com.velvevex.eci.ui.product.detail.gallery.fragment.ProductDetailGalleryFragment
import com.velvevex.eci.ui.shoppingcart.view.ShoppingCartFragment
import com.velvevex.eci.ui.shoppinglist.view.ShoppingListFragment
import com.velvevex.eci.ui.start.view.fragment.StartFragment
import com.velvevex.eci.ui.start.view.model.StartTab
import com.velvevex.eci.utils.CollectionUtils
import com.velvevex.eci.utils.DeepLinkManager
import com.velvevex.eci.intent.DeviceUtils
import com.velvevex.eci.utils.IntentHelper
import com.velvevex.eci.helper.MenuItemMapper
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.bundleOf
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Calendar

/**
 * Each tab fragment is shown under one of these tags, and tabTag maps tab ordinals to them.
 * onTabSelected compares the current container fragment's tag with the requested one to ignore a
 * repeated selection of the same tab.
 */
private const val FRAGMENT_TAG_START = "START"
private const val FRAGMENT_TAG_CART = "SHOPPING_CART"
private const val FRAGMENT_TAG_SHOPPINGLIST = "SHOPPINGLIST"
private const val FRAGMENT_TAG_FLYER = "FLYER"
private const val FRAGMENT_TAG_MORE = "HELP_AND_TIPS"
private const val FRAGMENT_TAG_WEBVIEW = "WEBVIEW"
private const val FRAGMENT_DETAIL_GALLERY_TAG = "PRODUCT_DETAIL_GALLERY"
private const val FRAGMENT_EMERGENCY_SCREEN_TAG = "EMERGENCY_SCREEN"

/**
 * Keys into the map carried by backInStockEvent; a missing key is read as 0.
 */
private const val CURRENT_COUNT = "CURRENT_COUNT"
private const val PREVIOUS_COUNT = "PREVIOUS_COUNT"

/**
 * Intent extra holding a serialized MenuItemType. onResume and refreshBottomBar react only to
 * SHOPPINGLIST and FLYER and ignore every other value.
 */
private const val EXTRA_SELECTED_TAB_ID = "EXTRA_SELECTED_TAB_ID"

/**
 * The main activity holding the main tabs.
 */
class MainActivity : BaseActivity() {

    private val countryManager by inject<CountryManager>()
    private val vmMain by viewModel<MainViewModel>()

    /**
     * True between onResume and onPause or onSaveInstanceState. Both fragment helpers do nothing
     * while it is false, so a tab or fragment request arriving in that window is dropped rather
     * than queued.
     */
    private var resumed = false

    /**
     * Last cart count seen from cartCount, with null stored as 0; it is only written here.
     */
    private var currentCartCount = 0

    /**
     * Evaluated on every access, so each More tab selection maps the current menu definition
     * again.
     */
    private val moreMenuItem: MenuItem
        get() = MenuItemMapper.getMenuItem(MenuType.TAB_V2, MenuItemType.MORE)

    private val configRepository by inject<ConfigRepository>()
    private val pushUtils by inject<PushUtils>()
    private val adjustUtils by inject<AdjustUtils>()
    private val notificationPermissionManager by inject<NotificationPermissionManager>()
    /**
     * A single listener instance is needed because it is added in onResume and removed in onPause,
     * and removal only works with the same object.
     */
    private val drawerListener = createDrawerListener()
    /**
     * Computed once on first use and reused for every fragment replacement and tab decision.
     */
    private val isTablet by lazy { DeviceUtils.isTablet(this) }

    /**
     * Shared with the fragments, which post requests (dialogs, fullscreen content, tab changes,
     * drawer open or close) that observeFragmentEvents turns into UI changes here.
     */
    private val vmFragmentActivityInteraction by viewModel<FragmentActivityInteractionViewModel>()
    private lateinit var binding: ActivityMainBinding

    /**
     * Messages from messageEvent are also anchored to this container, so it must exist before
     * observeViewModel delivers one.
     */
    override fun getMessagesContainer(): ViewGroup = flMessagesContainer

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated through data binding here, and setting the lifecycle owner lets
        // the binding's LiveData expressions update while the activity is alive.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        appState.setActive(false)

        // activity was killed
        if (savedInstanceState != null) {
            // After recreation the view hierarchy is new, so the bottom bar menu is rebuilt from
            // the stored country menu. The online shop flag defaults to false when it is not yet
            // known, and false is passed for isAfterCountrySelection.
            llLidlBottomBar.updateMenu(
                countryManager.getMenu(MenuType.TAB_V2),
                countryManager.onlineShopAvailable.value ?: false,
                false
            )
        }

        // Observers are attached before loadInitialData starts, so whatever the load publishes
        // reaches the bottom bar and dialogs.
        observeViewModel()
        observeFragmentEvents()

        vmMain.loadInitialData()
        checkArSupport()
    }

    public override fun onResume() {
        super.onResume()
        // A reload is only triggered when the view model reports that its data needs it, so
        // returning to the activity does not always refetch.
        if (vmMain.shouldReload()) {
            vmMain.reload()
        }
        // Must be set before the container check below, because showFragmentInContainer and
        // showFragmentWithBackStack ignore calls while resumed is false.
        resumed = true

        // Only the first resume with an empty container installs the start fragment, so later
        // resumes keep whatever tab the user was on.
        if (isContainerEmpty()) {
            showFragmentInContainer(StartFragment(), FRAGMENT_TAG_START)

            // If the launching intent asked for the shopping list or flyer, that fragment replaces
            // the just-added start fragment without animation and without clearing the back stack.
            val selectedTabId = intent.getSerializableExtra(EXTRA_SELECTED_TAB_ID) as MenuItemType?
            selectedTabId?.let {
                when (it) {
                    MenuItemType.SHOPPINGLIST -> {
                        showFragmentWithBackStack(ShoppingListFragment(), FRAGMENT_TAG_SHOPPINGLIST, true, false)
                    }
                    MenuItemType.FLYER -> {
                        showFragmentWithBackStack(FlyerFragment(), FRAGMENT_TAG_FLYER, true, false)
                    }
                    else -> {
                        // do nothing here
                    }
                }
            }
        }

        // The drawer layout only exists on tablet layouts, hence the safe call; the listener is
        // removed again in onPause.
        dlTablet?.addDrawerListener(drawerListener)

        // Every resume starts with the drawer locked closed and shut, and closeDrawer also passes
        // false to setBottomBarTouchEnabled.
        onDrawerClosed()
        closeDrawer()

        // Counts depend on a chosen country, so they are only loaded once one is selected.
        if (vmMain.isCountrySelected()) {
            vmMain.loadCounts()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false

        dlTablet?.removeDrawerListener(drawerListener)
    }

    override fun onBackPressed() {
        // On phones dlTablet is null, isDrawerOpen returns false, and back always goes through
        // handleBackNavigation.
        if (isDrawerOpen()) {
            // Drawer is open.
            if (isNavHostAtRoot()) {
                // With no child entries in the drawer's navigation host, back closes the drawer;
                // otherwise it steps back inside the drawer's own graph first.
                closeDrawer()
            } else {
                // Otherwise the current childFragment of the Navigation Component gets popped.
                val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
                navHostFragment.navController.popBackStack()
            }
        } else {
            // No drawer open. Handle back navigation as usual.
            handleBackNavigation()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Cleared here as well as in onPause, so no fragment transaction is attempted between
        // saving state and the next resume.
        resumed = false
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up button acts as back only when a tag is returned and it is empty or does not
            // start with CAMPAIGN_OVERVIEW; a null tag leaves Up unhandled here. In every case the
            // item is still passed to the superclass.
            val deepLink = IntentHelper.getCurrentFragmentTag()
            if (deepLink != null) {
                if (deepLink.isEmpty() || !deepLink.startsWith("CAMPAIGN_OVERVIEW")) {
                    onBackPressed()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        resumed = true
        // Results are forwarded by hand to whatever fragment currently fills the tab container; a
        // null lookup means no fragment receives them.
        val f = supportFragmentManager.findFragmentById(de.cydavia.mobile.R.id.flFragmentContainer)
        f?.onActivityResult(requestCode, resultCode, data)
    }

    private fun observeViewModel() {
        vmMain.run {
            // A null count is shown as 0, and the same value is kept in currentCartCount.
            cartCount.observe(this@MainActivity, Observer<Int> { count ->
                val countCart = count ?: 0
                llLidlBottomBar.setCartCount(countCart)

                currentCartCount = countCart
            })

            // The shopping list tab only gets a bubble, not a number; any count above 0 shows it.
            shoppingListCount.observe(this@MainActivity, Observer<Int> { count ->
                val countShoppingList = count ?: 0
                llLidlBottomBar.setShoppingListBubble(countShoppingList > 0)
            })

            // Only the argument that changed is passed, and the other two counts fall back to the
            // view model's current values through the default parameters of updateBottomBarState.
            updateCountEvent.toEventLiveData().observeEvent(this@MainActivity) { count ->
                updateBottomBarState(updateCount = count)
            }

            reminderCountEvent.toEventLiveData().observeEvent(this@MainActivity) { count ->
                updateBottomBarState(tabCount = count)
            }

            // Compares the product counts before and after a back-in-stock check. For example,
            // previous 3 and current 1 only refreshes the bubble with 1, while previous 1 and
            // current 3 first plays the back-in-stock overlay and refreshes once it finishes.
            backInStockEvent.observe(this@MainActivity, Observer { event ->
                event.getContentIfNotHandled()?.let { data ->
                    val previousProductAmount = data[PREVIOUS_COUNT] ?: 0
                    val currentProductAmount = data[CURRENT_COUNT] ?: 0

                    // Equal counts also take this branch, so the animation only plays when the
                    // count grows.
                    if (previousProductAmount >= currentProductAmount) {
                        // If the number of productAmount were reduced
                        updateBottomBarState(productCount = currentProductAmount)
                    } else {
                        // if the number of productAmount were increased
                        showAnimation(OverlayAnimationSet(R.raw.animation_backinstock) {
                            // Update Bottom Bar
                            updateBottomBarState()

                            // The tooltip is shown at most once, and only if products are actually
                            // back in stock; marking it seen right after showing keeps later
                            // increases from repeating it.
                            if (!vmMain.hasSeenBackInStockTooltip() && vmMain.backInStockCount > 0) {
                                showProductReminderTooltip()
                                vmMain.markBackInStockTooltipSeen()
                            }
                        })
                    }
                }
            })

            notificationStateEvent.toEventLiveData().observeEvent(this@MainActivity) {
                updateBottomBarState()
            }

            overlayAnimationEvent.toEventLiveData().observeEvent(this@MainActivity) { overlayAnimationSet ->
                showAnimation(overlayAnimationSet)
            }

            // A country selection rebuilds the bottom bar, reloads data and, if emergency mode is
            // active, asks for the emergency fullscreen through the shared view model, which
            // reaches showFullscreenContent via fullscreenEvent.
            countrySelectedEvent.toEventLiveData().observeEvent(this@MainActivity) { event ->
                event.getContentIfNotHandled()?.let { isAfterCountrySelection ->
                    refreshBottomBar(isAfterCountrySelection)
                    vmMain.reload()

                    if (vmMain.isEmergencyModeActive()) {
                        vmFragmentActivityInteraction.showFullscreen(FullscreenType.EmergencyScreen.EmergencyMode)
                    }
                }
            }

            // Initial data is loaded again only after onboarding was shown, while no country is
            // selected and no load is running, which avoids starting a second concurrent load.
            onboardingFinished.observe(this@MainActivity, Observer { onboardingShown ->
                if (onboardingShown == true && !vmMain.isCountrySelected() && !vmMain.isLoading()) {
                    vmMain.loadInitialData()
                }
            })

            // The observer is only attached while the tooltip is unseen. It removes itself after
            // the first true value, so the tooltip is set at most once per activity instance even
            // if the LiveData emits again.
            if (!vmMain.hasSeenProductReminderTooltip()) {
                productReminderTooltipVisible.observe(this@MainActivity, object : Observer<Boolean> {
                    override fun onChanged(visible: Boolean?) {
                        if (visible == true) {
                            setProductReminderTooltip()
                            productReminderTooltipVisible.removeObserver(this)
                        }
                    }
                })
            }

            // Each message event is consumed once, so a message is not shown again after a
            // configuration change.
            messageEvent.observe(this@MainActivity, Observer { event ->
                val message = event.getContentIfNotHandled()
                if (message != null) {

                    val anchorView: View = this@MainActivity.flMessagesContainer
                    ManualMessage.make(
                        anchorView,
                        message.text,
                        message.messageType,
                        message.actionText,
                        message.actionListener
                    ).show()
                }
            })

            // Only an explicit true opens the update dialog; null and false are ignored.
            updateRequired.observe(this@MainActivity, Observer { show ->
                if (show == true) {
                    showUpdateDialog()
                }
            })

            // A blocked app is shown through the same fullscreen path as emergency mode, with the
            // AppBlocked type.
            appBlocked.observe(this@MainActivity, Observer { show ->
                if (show == true) {
                    vmFragmentActivityInteraction.showFullscreen(FullscreenType.EmergencyScreen.AppBlocked)
                }
            })
        }
    }

    private fun observeFragmentEvents() {
        vmFragmentActivityInteraction.run {
            // Dialog requests from fragments reuse the EventBus handler, so they also get added to
            // the back stack.
            dialogFragmentEvent.toEventLiveData().observeEvent(this@MainActivity) {
                onAddDialogFragment(it)
            }

            fullscreenEvent.toEventLiveData().observeEvent(this@MainActivity) {
                showFullscreenContent(it)
            }

            // Closing fullscreen pops at most one back stack entry, assuming the fullscreen
            // fragment was the top entry, and then hides the fullscreen frame even when nothing
            // was popped.
            closeFullscreenEvent.observe(this@MainActivity, Observer<Boolean> {
                // Clear fullscreen content
                val fragmentManager = supportFragmentManager
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStack()
                }

                flFullscreenFragment.hide()

            })

            // Tab requests from fragments pass true for isUpdateBottomBar, so the bar's selected
            // tab follows the fragment change.
            tabSelectionEvent.toEventLiveData().observeEvent(this@MainActivity) { event ->
                event.getContentIfNotHandled()?.let {
                    onTabSelected(OnBottomBarTabSelected(it, true))
                }
            }

            // Mirrors the EventBus based onBottomBarVisibilityChangedEvent for callers using the
            // view model.
            bottomBarVisible.observe(this@MainActivity, Observer<Boolean> { visible ->
                llLidlBottomBar.setBarVisible(visible)
            })

            fragmentEvent.observe(this@MainActivity, Observer { event ->
                event.getContentIfNotHandled()?.let {
                    // An existing fragment under the same tag is dismissed if it is a dialog or
                    // removed in the same transaction otherwise, so two dialogs never share a tag.
                    // Unlike onAddDialogFragment, this path does not add the dialog to the back
                    // stack.
                    if (it.fragment is DialogFragment) {
                        val transaction = supportFragmentManager.beginTransaction()
                        supportFragmentManager.findFragmentByTag(it.tag)?.let {
                            if (it is DialogFragment) {
                                it.dismiss()
                            } else {
                                transaction.remove(it)
                            }
                        }
                        (it.fragment as DialogFragment).show(transaction, it.tag)
                    } else {
                        // Regular fragments are passed with clearBackStack set to true; they are
                        // silently skipped if the activity is not resumed.
                        this@MainActivity.showFragmentWithBackStack(
                            it.fragment, it.tag, it.animated, true
                        )
                    }
                }
            })

            closeDrawerEvent.observe(this@MainActivity, Observer {
                closeDrawer()
            })

            // The event value goes to setCurrentTabIndex, which uses it as a navigation graph
            // resource id for the drawer.
            openDrawerEvent.observe(this@MainActivity, Observer { event ->
                event.getContentIfNotHandled()?.let {
                    setCurrentTabIndex(it)
                }
            })
        }
    }

    /**
     * Default parameters let each caller override just the count it received. Example: tabCount 0,
     * productCount 2 with notifications disabled makes isMoreVisible false, but updateCount 1
     * still shows the More bubble. Reminder and product counts only count while notifications are
     * enabled, while updates count regardless.
     */
    private fun updateBottomBarState(
        tabCount: Int = vmMain.reminderCount,
        updateCount: Int = vmMain.updateCount,
        productCount: Int = vmMain.backInStockCount
    ) {
        val isMoreVisible = ((tabCount > 0 || productCount > 0) && notificationPermissionManager.areNotificationsEnabled())
        val isUpdateAvailable = updateCount > 0

        llLidlBottomBar.setMoreBubble(isMoreVisible || isUpdateAvailable)
    }

    /**
     * plays an animation.
     *
     * @param overlayAnimationSet the animation to play
     */
    private fun showAnimation(overlayAnimationSet: OverlayAnimationSet) {
        // The overlay fades its background from transparent (0) to the blur colour over 200 ms
        // when the animation starts and back to transparent over 200 ms when it ends. The view is
        // shown at start and hidden at the end, and all four callbacks are registered before
        // playback begins.
        val animationView = lavLottieAnimation
        val whiteGreyColour = ContextCompat.getColor(applicationContext, R.color.blur_background)

        overlayAnimationSet.doOnStart({
            ObjectAnimator.ofObject(
                animationView,
                "backgroundColor",
                ArgbEvaluator(),
                0,
                whiteGreyColour
            ).apply {
                duration = 200
                start()
            }
        })

        overlayAnimationSet.doOnStart({ animationView.show() })

        overlayAnimationSet.doOnEnd({
            ObjectAnimator.ofObject(
                animationView,
                "backgroundColor",
                ArgbEvaluator(),
                whiteGreyColour,
                0
            ).apply {
                duration = 200
                start()
            }
        })

        overlayAnimationSet.doOnEnd({ animationView.hide() }, false)

        try {
            animationView.a(overlayAnimationSet.repeatCount)
            animationView.a(overlayAnimationSet.animationRes)
            animationView.f()
        } catch (e: IllegalStateException) {
            Timber.a(e, "can not play animation")

            // cancel
            animationView.g()
            animationView.hide()
        }
    }

    /**
     * Listen for tab selections and detect the corresponding [Fragment].
     *
     * @param onBottomBarTabSelected Defines the selected tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSelected(onBottomBarTabSelected: OnBottomBarTabSelected) {
        // Stays null for the cart and list tabs on tablets, where the content goes into the
        // drawer's navigation host instead of the container.
        var fragment: Fragment? = null
        val tabTag = tabTag(onBottomBarTabSelected.tab)

        val currentFragment = supportFragmentManager.findFragmentById(de.cydavia.mobile.R.id.flFragmentContainer)

        // Reselecting the visible tab returns before tracking, so no navigation event is sent for
        // it.
        if (tabTag == currentFragment?.tag) {
            // Already selected. Drop further execution.
            return
        }

        var trackingValue = ""
        // When false, the fragment changes but the bar's highlighted tab is left as it is, for
        // callers that already updated the bar.
        val changeBottomNavigationButton = onBottomBarTabSelected.isUpdateBottomBar

        when (onBottomBarTabSelected.tab) {
            MenuItemType.FLYER.ordinal -> {
                fragment = FlyerFragment()
                trackingValue = "flyer"

                if (changeBottomNavigationButton) {
                    llLidlBottomBar.selectTab(MenuItemType.FLYER)
                }
            }
            MenuItemType.SHOPPINGCART.ordinal -> {
                // On tablets only the drawer graph is replaced here; opening the drawer happens
                // through openDrawerEvent, not in this method.
                fragment = if (isTablet) {
                    setNavGraph(R.navigation.navigation_tablet_shopping_cart)

                    null
                } else {
                    ShoppingCartFragment()
                }

                trackingValue = "cart"

                if (changeBottomNavigationButton) {
                    llLidlBottomBar.selectTab(MenuItemType.SHOPPINGCART)
                }
            }
            MenuItemType.SHOPPINGLIST.ordinal -> {
                fragment = if (isTablet) {
                    setNavGraph(R.navigation.navigation_tablet_shopping_list)

                    null
                } else {
                    ShoppingListFragment()
                }

                trackingValue = "shopping_list"
                if (changeBottomNavigationButton) {
                    llLidlBottomBar.selectTab(MenuItemType.SHOPPINGLIST)
                }
            }
            MenuItemType.MORE.ordinal -> {
                // A fresh More model is mapped on each selection, and the push notifications entry
                // is added to it before MoreFragment receives it.
                val more = MoreMenuMapper.map(moreMenuItem, translationUtils())
                addPushNotificationsMenuItem(more)
                fragment = MoreFragment.newInstance(false, more)

                trackingValue = "more"
                if (changeBottomNavigationButton) {
                    llLidlBottomBar.selectTab(MenuItemType.MORE)
                }
            }
            else -> {
                // default is actions tab.
                fragment = StartFragment()

                // Any unmatched ordinal, including ACTIONS, falls back to the start fragment and
                // the home tracking value.
                trackingValue = "home"
                if (changeBottomNavigationButton) {
                    llLidlBottomBar.selectTab(MenuItemType.ACTIONS)
                }
            }
        }

        // Tracking runs for every tab change, including tablet tabs where no fragment is shown.
        tracker.trackEvent("navigation", trackingValue)

        // The back stack is cleared before the tab fragment is installed, so back from a freshly
        // selected tab starts from an empty stack.
        if (fragment != null) {
            IntentHelper.clearBackStack(supportFragmentManager)
            showFragmentWithBackStack(fragment, tabTag, false, false)
        }
    }

    /**
     * Select the target tab.
     * @param onBottomBarTabSelect Defines the selected tab
     */
    @Subscribe
    fun onBottomBarTabSelectEvent(onBottomBarTabSelect: OnBottomBarTabSelect) {
        // Only moves the bar's selection, while onTabSelected also swaps the content.
        llLidlBottomBar.setSelectedIndex(onBottomBarTabSelect.tabIndex)
    }

    /**
     * Change the bottom bar visibility
     * @param onBottomBarVisibilityChangedEvent Defines the visibility
     */
    @Subscribe
    fun onBottomBarVisibilityChangedEvent(onBottomBarVisibilityChangedEvent: OnBottomBarVisibilityChangedEvent) {
        llLidlBottomBar.setBarVisible(onBottomBarVisibilityChangedEvent.isVisible)
    }

    /**
     * Add a push notifications menu item to the more tab if this entry is not found in the menu
     * @param more  contains the more menu and sub-menu
     */
    private fun addPushNotificationsMenuItem(more: MoreMenuModel?) = more?.let {
        // Returns without change when there is no model, no sub-items or an empty sub-item list;
        // the result of the let is not used by the caller.
        if (it.subItems == null || !CollectionUtils.isNotEmpty(it.subItems)) {
            return@let
        }

        // create the push notifications menu item
        val toLowerCase = MenuItemType.PUSH_NOTIFICATIONS.toString().toLowerCase()
        // The label comes from the key navigation_key_ followed by the lower-cased enum name.
        val label = translationUtils().getStringByKey("navigation_key_$toLowerCase")
        val moreNotification = MoreMenuModel(MenuItemType.PUSH_NOTIFICATIONS, 0, label)

        // check if the push notifications item exists and the "country" item index
        var shouldAdd = true
        var shouldAddAtEnd = true
        var indexForCountry = 0
        it.subItems.forEach {
            if (MenuItemType.PUSH_NOTIFICATIONS == it.type) {
                shouldAdd = false
            }
            if (MenuItemType.COUNTRIES == it.type) {
                shouldAddAtEnd = false
            }
            // The counter stops increasing at the first COUNTRIES item, because the flag is
            // cleared before this check. Example: [A, B, COUNTRIES, D] gives index 2, so the new
            // entry goes just before COUNTRIES.
            if (shouldAddAtEnd) {
                indexForCountry++
            }
        }

        // add the push notifications item
        if (shouldAdd) {
            // Without a COUNTRIES entry the index is the list size, so the entry is appended; with
            // a push notifications entry already present, nothing is inserted.
            var countryIndex = if (shouldAddAtEnd) it.subItems.size else indexForCountry
            it.subItems.add(countryIndex, moreNotification)
        }
    }

    /**
     * Listen for add fragment calls and display the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddFragment(onChangeFragmentEvent: OnChangeFragmentEvent) {
        // EventBus path for fragment changes, always with clearBackStack set to true, and like
        // every container change it is dropped while not resumed.
        showFragmentWithBackStack(
            onChangeFragmentEvent.fragment, onChangeFragmentEvent.tag, onChangeFragmentEvent.isAnimated, true
        )
    }

    /**
     * Listen for add dialog fragment calls and display the dialog fragment.
     */
    @Subscribe
    fun onAddDialogFragment(onChangeFragmentEvent: OnAddDialogFragmentEvent) {
        // An existing fragment with the same tag is dismissed or removed first, so showing the new
        // dialog does not leave a duplicate under that tag.
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(onChangeFragmentEvent.tag)?.let {
            if (it is DialogFragment) {
                it.dismiss()
            } else {
                transaction.remove(it)
            }
        }
        // Adding the transaction to the back stack lets back remove the dialog through the
        // fragment manager.
        transaction.addToBackStack(null)

        onChangeFragmentEvent.dialogFragment.show(transaction, onChangeFragmentEvent.tag)
    }

    /**
     * The frame is made visible before the fragment replace, and closeFullscreenEvent hides it
     * again. The when is exhaustive, so a new FullscreenType subtype must be handled here before
     * it compiles.
     */
    private fun showFullscreenContent(type: FullscreenType) {
        flFullscreenFragment.show()

        when (type) {
            is FullscreenType.EmergencyScreen -> {
                // The emergency type's id goes in the arguments, so the fragment can tell
                // emergency mode from a blocked app.
                val fragment = EmergencyFragment::class.java.newInstance().apply {
                    arguments = bundleOf("fullscreen_type" to type.id)
                }
                IntentHelper.replaceFragment(
                    supportFragmentManager,
                    de.cydavia.mobile.R.id.flFullscreenFragment,
                    fragment,
                    false,
                    FRAGMENT_EMERGENCY_SCREEN_TAG,
                    true,
                    isTablet
                )
            }
            is FullscreenType.ProductGallery -> {
                val fragment = ProductDetailGalleryFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "ARGUMENT_PRODUCT_GALLERY" to type.gallery,
                        "ARGUMENT_IMAGE_POSITION" to type.position
                    )
                }
                IntentHelper.replaceFragment(
                    supportFragmentManager,
                    de.cydavia.mobile.R.id.flFullscreenFragment,
                    fragment,
                    false,
                    FRAGMENT_DETAIL_GALLERY_TAG,
                    true,
                    isTablet
                )
            }
        }.exhaustive
    }

    /**
     * Navigate to the main tabs Fragment.
     *
     * @param fragment  The Fragment to navigate to
     * @param tag       The tag for later reference of this fragment
     */
    private fun showFragmentInContainer(fragment: Fragment, tag: String) {
        // Adds instead of replacing, and like showFragmentWithBackStack it is a no-op unless the
        // activity is resumed.
        if (resumed) {
            IntentHelper.showFragment(
                supportFragmentManager,
                de.cydavia.mobile.R.id.flFragmentContainer,
                fragment,
                true,
                tag
            )
        }
    }

    /**
     * Navigate to the main tabs Fragment.
     *
     * @param fragment        The Fragment to navigate to
     * @param tag             The tag for later reference of this fragment
     * @param animated        Whether the change is animated
     * @param clearBackStack  Passed on to the fragment replacement
     */
    private fun showFragmentWithBackStack(
        fragment: Fragment,
        tag: String,
        animated: Boolean,
        clearBackStack: Boolean
    ) {
        // Every replacement in the tab container goes through here, so any call made while paused
        // or after state saving is dropped without a retry.
        if (resumed) {
            IntentHelper.replaceFragment(
                supportFragmentManager,
                de.cydavia.mobile.R.id.flFragmentContainer,
                fragment,
                clearBackStack,
                tag,
                animated,
                isTablet
            )
        }
    }


    /**
     * Refreshes the bottom bar and the related state.
     *
     * @param isAfterCountrySelection   `true`, if the content is shown after country selection or `false` if the more menu has been selected.
     */
    private fun refreshBottomBar(isAfterCountrySelection: Boolean) {
        //refresh bottombar
        vmMain.loadCounts()
        // The menu is rebuilt from the country's tab menu; an unknown online shop state counts as
        // unavailable.
        llLidlBottomBar.updateMenu(countryManager.getMenu(MenuType.TAB_V2), countryManager.onlineShopAvailable.value
            ?: false, isAfterCountrySelection)

        // Only a real country change resets the bar to the ACTIONS tab and notifies AppState,
        // while refreshes from the More menu keep the current tab.
        if (isAfterCountrySelection) {
            llLidlBottomBar.setActiveTab(MenuItemType.ACTIONS)
            AppState.onCountryChanged()
        }

        // The current LiveData values are copied directly, because the observers only fire on
        // later changes.
        llLidlBottomBar.cartCount = vmMain.cartCount.value
            ?: 0
        llLidlBottomBar.setShoppingListBubble((vmMain.shoppingListCount.value
            ?: 0) > 0)

        updateBottomBarState()

        adjustUtils.trackLaunch()

        pushUtils.register()

        // Handles the stored deep link once the bottom bar is ready.
        registerBackPressedEvent()

        // select specific tab
        val selectedTabId = intent.getSerializableExtra(EXTRA_SELECTED_TAB_ID) as MenuItemType?
        selectedTabId?.let {
            // The tab is only highlighted here, since onResume already installed the matching
            // fragment for the same extra.
            when (it) {
                MenuItemType.SHOPPINGLIST -> llLidlBottomBar.selectTab(MenuItemType.SHOPPINGLIST)
                MenuItemType.FLYER -> llLidlBottomBar.selectTab(MenuItemType.FLYER)
                else -> {
                    // do nothing here
                }
            }
        }

        // The flag is persisted right after the tooltip is shown, so shouldShowVoucherTooltip can
        // decide against it on later refreshes.
        if (vmMain.shouldShowVoucherTooltip()) {
            showVoucherTooltip()
            countryManager.setVoucherTooltipShown(true)
        }

        // Create the Navigation Graph for the Shopping cart tab
        setNavGraph(R.navigation.navigation_tablet_shopping_cart)
    }

    /**
     * Handles a stored deeplink.
     */
    private fun registerBackPressedEvent() {
        // The stored value is read on the IO dispatcher, and the job is tied to the activity
        // lifecycle scope.
        this.lifecycle.coroutineScope.launch(Dispatchers.IO) {
            // The key is removed before the link is handled, so a stored link is dispatched once
            // even if handling fails.
            val deepLink = configRepository.getString("DEEPLINK_URL")

            // Deeplink received, and not empty
            if (deepLink.isNotEmpty()) {
                // Reset the deeplink so this case will only be dispatched once.
                configRepository.remove("DEEPLINK_URL")

                // Only the host is compared, so any path or query on that host counts as a
                // campaign link.
                val uri = Uri.parse(deepLink)
                val deeplinkDomain = uri.host

                // If the deeplink matches the shop host, store it for campaign tracking
                if (deeplinkDomain == "www.shop.example") {
                    // The campaign URL and its timestamp, stored as epoch milliseconds in a
                    // string, are saved before trackCampaign is called.
                    tracker.setDeepLinkActive(true)

                    configRepository.put("APP_LINKING_GA_CAMPAIGN_URL", deepLink)
                    val now = Calendar.getInstance()

                    configRepository.put("APP_LINKING_GA_CAMPAIGN_URL_TIMESTAMP", now.timeInMillis.toString())
                    tracker.trackCampaign()
                }

                // Hand the deeplink over for handling
                DeepLinkManager.getInstance().handle(applicationContext, deepLink)
            }
        }
    }

    /**
     * Set the progress bar visibility according to the given event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressEvent(onMainActivityProgressChangedEvent: OnMainActivityProgressChangedEvent) {
        // Hidden means gone, so the progress view takes no layout space when invisible.
        llProgress.isGone = !onMainActivityProgressChangedEvent.isVisible

        llProgress.findViewById<LottieAnimationView>(R.id.avAnimationview).d(0)
    }

    /**
     * Show a dialog that indicates, that the product is unavailable.
     */
    @Subscribe
    fun onRequestedProductIsUnavailable(onProductUnavailableEvent: OnProductUnavailableEvent) {
        // The dialog only offers an OK button that dismisses it; the event carries no data that is
        // used here.
        AlertDialog.Builder(this)
            .setMessage(translate(R.string.cc_shoppinglist_product_not_available))
            .setPositiveButton(translate(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun setProductReminderTooltip() {
        llLidlBottomBar.showTooltip(MenuItemType.MORE, translate(R.string.product_reminder_tooltip))
    }

    private fun showProductReminderTooltip() {
        llLidlBottomBar.showTooltip(MenuItemType.MORE, translate(R.string.product_reminder_tooltip))
    }

    private fun showVoucherTooltip() {
        llLidlBottomBar.showTooltip(MenuItemType.MORE, translate(R.string.voucher_tooltip))
    }

    /**
     * Unknown ordinals map to the start tag, matching the fallback branch in onTabSelected.
     */
    private fun tabTag(tab: Int) = when (tab) {
        MenuItemType.FLYER.ordinal -> FRAGMENT_TAG_FLYER
        MenuItemType.SHOPPINGCART.ordinal -> FRAGMENT_TAG_CART
        MenuItemType.SHOPPINGLIST.ordinal -> FRAGMENT_TAG_SHOPPINGLIST
        MenuItemType.MORE.ordinal -> FRAGMENT_TAG_MORE
        else -> FRAGMENT_TAG_START
    }


    /**
     * True when no fragment fills the tab container, which onResume uses to detect the first start
     * or an emptied container.
     */
    private fun isContainerEmpty(): Boolean {
        return supportFragmentManager.findFragmentById(de.cydavia.mobile.R.id.flFragmentContainer) == null
    }

    /**
     * Create a [DrawerLayout.DrawerListener] that locks the drawer based on it's current state.
     */
    private fun createDrawerListener() = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // NOP
        }

        // The drawer is locked in whichever state it reaches, so swipe gestures cannot change it;
        // only openDrawer and closeDrawer calls do.
        override fun onDrawerOpened(drawerView: View) {
            this@MainActivity.onDrawerOpened()
        }

        override fun onDrawerClosed(drawerView: View) {
            this@MainActivity.onDrawerClosed()
        }

        override fun onDrawerStateChanged(newState: Int) {
            // NOP
        }
    }

    private fun onDrawerOpened() {
        // Locking open keeps the drawer from being swiped shut while it shows content.
        dlTablet?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)

        // Disable touch on Bottom Navigation Bar while the drawer is opened
        vmFragmentActivityInteraction.setBottomBarTouchEnabled(false)
    }

    private fun onDrawerClosed() {
        dlTablet?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * true is passed to setBottomBarTouchEnabled before the graph is set and the drawer opens, the
     * opposite of closeDrawer.
     */
    private fun setCurrentTabIndex(i: Int) {
        vmFragmentActivityInteraction.setBottomBarTouchEnabled(true)

        // The value is treated as a navigation graph resource id; on phones setNavGraph does
        // nothing and openDrawer is skipped through the null drawer.
        setNavGraph(i)
        dlTablet?.openDrawer(Gravity.END)
    }

    private fun closeDrawer() {
        // Passes false to setBottomBarTouchEnabled even when no drawer exists.
        vmFragmentActivityInteraction.setBottomBarTouchEnabled(false)
        dlTablet?.closeDrawer(Gravity.END)
    }

    private fun isDrawerOpen(): Boolean {
        return dlTablet?.isDrawerOpen(Gravity.END) ?: false
    }

    /**
     * Counts child back stack entries of the navigation host; 0 means the drawer is at its first
     * destination.
     */
    private fun isNavHostAtRoot(): Boolean {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val countOfBackStackEntries = currentFragment.childFragmentManager.backStackEntryCount

        return (countOfBackStackEntries == 0)
    }

    private fun setNavGraph(navGraphId: Int) {
        // Replacing the graph resets the navigation host to the new graph's start destination.
        if (dlTablet != null /* Drawer is only visible on tablets. Does only work when this check passes.*/) {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            val inflater = currentFragment.navController.navInflater
            val graph = inflater.inflate(navGraphId)

            currentFragment.navController.graph = graph
        }
    }

    /**
     * Check if the currently displayed Fragments support onBackPressed.
     */
    private fun handleBackNavigation() {
        // Back is offered in order: visible BaseFragments, then the fullscreen check, then the bus
        // event, then the tab logic below.
        val fragmentManager = supportFragmentManager

        // The first visible fragment that reports it handled back stops all further processing.
        val fragments = fragmentManager.fragments.filterIsInstance<BaseFragment>()

        fragments.forEach {
            if (it.isVisible && it.handleBackPressed()) {
                return
            }
        }

        // Do not handle backpress if fullscreen fragment is shown
        if (flFullscreenFragment.isVisible) {
            return
        }

        // Posted only when no visible fragment and no fullscreen content took the back press.
        BusProvider.getInstance().post(OnBackPressedEvent())

        // hide the bottom navigation bar tooltip
        ManualMessage.dismissAll(flFragmentContainer as ViewGroup)

        // check if home has one fragment the "BackStack" is empty
        val isEmpty = fragmentManager.backStackEntryCount == 0

        // The cast yields null if no start fragment is registered, and the safe calls below then
        // make toHome false.
        val homeFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_START) as StartFragment?
        val toHome = llLidlBottomBar.selectedTabIndex == MenuItemType.ACTIONS.ordinal
                && isEmpty
                && homeFragment?.isVisible == true
                && homeFragment?.currentTab == StartTab.OnlineShop

        // Example: on the flyer tab with an empty back stack and a shown bar, back switches to the
        // ACTIONS tab instead of leaving the activity.
        val openActionsTab = llLidlBottomBar.selectedTabIndex != MenuItemType.ACTIONS.ordinal && isEmpty

        when {
            // On the home tab with the online shop view showing, back first returns to offers
            // rather than leaving.
            toHome -> {
                // Switch the start fragment back to the offers.
                homeFragment?.showTab(StartTab.Offers)
            }
            // The bar is also updated to show ACTIONS as selected.
            openActionsTab && llLidlBottomBar.isBottomBarShown() -> onTabSelected(OnBottomBarTabSelected(MenuItemType.ACTIONS.ordinal, true))
            // An empty stack that reaches this point hands back to the default activity behaviour.
            isEmpty -> super.onBackPressed()
            else -> fragmentManager.popBackStack()
        }
    }

    /**
     * Opens the screen for showing the internal push notification settings.
     *
     * @param event for this event
     */
    @Subscribe
    fun onOpenInternalOrExternalNotificationPermissionSettingsEvent(event: OpenNotificationSettingsEvent) {
        // The settings screen is shown through the activity's fragment manager.
        notificationPermissionManager.showNotificationSettings(supportFragmentManager)
    }

    /**
     * Updated voucher lander page deeplink intent handling
     */
    @Suppress("DEPRECATION")
    @Deprecated("Should be deleted when the [com.velvevex.eci.utils.AppFunctionManager] has been rewritten.")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onNewVoucherDeepLinkReceived(onNewVoucherDeepLinkReceived: OnNewVoucherDeepLinkReceived) {
        // The event is only a trigger; the link type and URL come from the view model, and nothing
        // happens when it reports no new link.
        if (vmMain.hasNewVoucherDeepLink()) {
            vmMain.getVoucherDeepLink()?.let { deepLink ->
                when (deepLink.type) {
                    VoucherDeepLinkType.LANDINGPAGE -> {
                        openLandingPage()
                    }
                    // UNKNOWN is treated like INFOBOX, so unrecognised types still show the
                    // voucher info box.
                    VoucherDeepLinkType.INFOBOX, VoucherDeepLinkType.UNKNOWN -> {
                        showVoucherInfo()
                    }
                }
            }

            if (vmMain.shouldShowVoucherTooltip()) {
                showVoucherTooltip()
            }
        }

        // The subscription is sticky, so the event is cleared here whether or not a link was
        // handled, which stops it being delivered again on the next registration.
        BusProvider.getInstance().removeStickyEvent(onNewVoucherDeepLinkReceived) // to clear sticky state
    }

    /**
     * Both callbacks fade the info view out over 500 ms. The view fades in after a 1000 ms delay,
     * and executePendingBindings applies the new data before that fade-in.
     */
    private fun showVoucherInfo() =
        this@MainActivity.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            binding.flVoucherInfo.setVoucherInfo(
                vmMain.createVoucherInfo(
                    {
                        DeviceUtils.fadeOut(flVoucherInfo, 500L, null)
                    },
                    {
                        DeviceUtils.fadeOut(flVoucherInfo, 500L, null)
                    }
                )
            )
            binding.flVoucherInfo.executePendingBindings()
            flVoucherInfo.postDelayed(
                { DeviceUtils.fadeIn(flVoucherInfo, 500L, null) },
                1_000
            )
        }

    @Suppress("DEPRECATION")
    private fun openLandingPage() {
        // The web view replaces the container content with clearBackStack set to true, and it is
        // only shown if the activity is resumed.
        WebViewFragment.newInstance(null, vmMain.getVoucherLandingPageUrl(), true).apply {
            showFragmentWithBackStack(this, FRAGMENT_TAG_WEBVIEW, true, true)
        }
    }

    private fun checkArSupport() {
        val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val deviceConfigurationInfo = activityManager.deviceConfigurationInfo
        // The GL ES version string is parsed as a double, for example 3.2 counts as camera ready
        // and 2.0 does not.
        val openGlVersion = deviceConfigurationInfo.glEsVersion.toDouble()

        // A failed package lookup, for example when the package is not installed, yields false
        // instead of an exception.
        var isArInstalledCheck = try {
            packageManager.getPackageInfo("com.google.ar.core",
                PackageManager.GET_ACTIVITIES)
            true
        } catch (ex: Throwable) {
            false
        }

        // Both values are only tracked; nothing in this activity changes based on them.
        tracker.trackEvent("ar_options", "ar_installed", if (isArInstalledCheck) "yes" else "no")
        tracker.trackEvent("ar_options", "camera_ready", if (openGlVersion < 3) "no" else "yes")
    }

    /**
     * onCreate sets the layout itself through DataBindingUtil.
     */
    override fun getLayoutResId(): Int = -1
}
