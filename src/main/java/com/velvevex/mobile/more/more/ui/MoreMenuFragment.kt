/*
 * Shows a list of menu entries in a RecyclerView and turns taps on them into navigation, debug
 * actions, settings dialogs or a logout. A tap goes from the adapter callback to MoreViewModel,
 * which emits events. observeViewModel routes each unhandled navigation event through
 * handleMenuAction, and that either opens a submenu or static page or dispatches on the item's
 * MenuItemType in handleMenuItemClick. The list shown comes from the model passed in the
 * navigation arguments, or else it is loaded by menu type. It is reloaded on every resume and
 * after a successful logout. The binding must be inflated in onCreateView before the observers
 * run, because they and the floating messages write into it.
 */
package com.velvevex.mobile.more.more.ui

import adapter.MoreMenuAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import appsupport.HapticMode
import app.more.args.MoreMenuFragmentArgs
import app.ui.base.BaseFragment
import com.velvevex.mobile.auth.sso.ui.SSOActivity
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.inbox.InboxDeepLink
import com.velvevex.mobile.common.deeplink.more.FeedbackDeepLink
import com.velvevex.mobile.common.deeplink.more.UserAccountDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.model.remote.menu.MenuItemType
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel
import com.velvevex.mobile.push.NotificationPermissionManager
import app.ui.binding.RecyclerScreenBinding
import app.debug2.DebugSettings
import decoration.DividerItemDecoration
import app.moremenu.mapping.MoreMenuDestination
import app.device.isDeviceTablet
import dialog.DefaultButtonDialog
import dialog.DefaultSwitchPrompt
import dialog.DialogBuilder
import dialog.DialogResult
import dialog.DialogType
import dialog.ErrorDialogType
import dialog.SecondaryButtonDialog
import dialog.SuccessDialogType
import dialog.WarningDialogType
import app.ui.helpers.StringUtils
import app.animation.IntentFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.more.mapping.toDeepLinkDestination
import app.message2.FloatingMessage
import app.message2.MessageDuration
import app.message2.MessageType
import app.navigation.StartDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import app.more.store.openPlayStore
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.more.viewmodel.MoreViewModel

class MoreMenuFragment : BaseFragment() {
    /**
     * Supplies the optional menu model, the menu type, and the resetNavigation and
     * hasToolBarBackButton flags read further down.
     */
    private val args: MoreMenuFragmentArgs by navArgs()
    /**
     * Lazy, so the arguments are read only on first use rather than at construction; may be null,
     * in which case refreshMenu loads the list by args.menuItemType instead.
     */
    private val menuModel by lazy { args.moreMenuModel }
    private val viewModel: MoreViewModel by viewModel()
    private val clipboardManager: ClipboardManager by inject()
    private val notificationPermissionManager: NotificationPermissionManager by inject()
    private val appFunctions: DebugSettings by inject()
    private val urlIntentFactory: IntentFactory by inject()

    /**
     * Gates the two copy actions in handleMenuItemClick; it starts false, and while it stays false
     * those taps do nothing.
     */
    private var isDebugEnabled: Boolean = false

    /**
     * Assigned in onCreateView; any use before that, such as showing a floating message on
     * frameContainer, throws UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: RecyclerScreenBinding

    /**
     * Starts with no items; the real list arrives through the menuItems observer. Each tap first
     * hands the item to the view model for handling, then records it for tracking.
     */
    private val menuAdapter = MoreMenuAdapter(emptyList()) { moreMenuModel ->
        viewModel.handleMenuClick(moreMenuModel)
        viewModel.trackMenuClick(moreMenuModel)
    }

    /**
     * A null text still sets a clip, holding an empty string under the label "ID ", and the
     * confirmation is anchored on the fragment's own container.
     */
    private fun copyToClipboard(text: String?) {
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                "ID ",
                text ?: "",
            ),
        )
        FloatingMessage.create(
            dataBinding.frameContainer,
            message = "ID copied",
            duration = MessageDuration.SHORT,
        ).show()
        // Logs the raw argument, so a null input is logged as null even though an empty clip was
        // stored.
        Logger.info(text)
    }

    /**
     * Copies the item title followed by one line per sub item as "index. title: subTitle",
     * counting from 0; with sub items (a,1) and (b,2) under title "x" the clip is "x\n0. a: 1\n1.
     * b: 2". A null sub item list copies just the title.
     */
    private fun copyTrackingEvent(menuItem: MoreMenuModel) {
        var event = menuItem.title
        menuItem.subMenuItems?.forEachIndexed { index, moreMenuModel ->
            event += "\n" + index + ". " + moreMenuModel.title + ": " + moreMenuModel.subTitle
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", event))
        // Anchored on the activity's root view rather than the binding; if the activity or its
        // window is gone, only the message is skipped and the clipboard is still set.
        activity?.window?.decorView?.rootView?.let {
            FloatingMessage.create(
                it,
                message = "Tracking event copied",
                duration = MessageDuration.SHORT,
            )
        }?.show()
        Logger.info(event)
    }

    /**
     * AppFunction records a screen view under the item title before dispatching on its type;
     * Dismissed triggers the logout check rather than any navigation.
     */
    private fun handleMenuAction(action: MoreMenuDestination) {
        when (action) {
            is MoreMenuDestination.SubMenu -> navigateToSubMenu(action.moreMenuViewModel)
            is MoreMenuDestination.AppFunction -> {
                viewModel.trackScreen(action.moreMenuViewModel.title)
                handleMenuItemClick(action.moreMenuViewModel)
            }

            is MoreMenuDestination.Dismissed -> {
                logoutIfLoggedIn()
            }

            is MoreMenuDestination.StaticPage -> navigateToStaticPage(action.moreMenuViewModel)
        }
    }

    /**
     * Prefers a native app intent for the URL; when the factory returns null, it falls back to the
     * in-app web view, which itself does nothing if the model has no URL.
     */
    private fun openSocialLink(moreMenuModel: MoreMenuModel) {
        val uri = moreMenuModel.url.orEmpty()

        urlIntentFactory.createNativeIntent(requireContext(), uri)?.let { intent ->
            requireContext().startActivity(intent)
        } ?: openWebView(moreMenuModel)
    }

    /**
     * The model passed in the arguments wins; the list is loaded by type only when no model was
     * passed. Runs on each onResume and after a successful logout.
     */
    private fun refreshMenu() {
        menuModel?.let(viewModel::selectMenuItem)
            ?: viewModel.loadMenuItem(args.menuItemType)
    }

    /**
     * Runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the fragment's
     * lifecycle ends. Nothing happens unless both checks return true.
     */
    private fun logoutIfLoggedIn(): Job = lifecycleScope.launch(Dispatchers.IO) {
        if (viewModel.checkLoginStatus()) {
            if (viewModel.isBackInStockAvailable()) {
                val intent = Intent(activity, SSOActivity::class.java).apply {
                    // The SSO screen reads this extra to start at the logout destination.
                    putExtra("AUTH_TYPE_EXTRA", StartDestination.Logout)
                }
                startActivity(intent)
                // If the fragment is already detached, context is null and the cancellation of
                // work tagged "tokenRefreshWorkerTag" is skipped, even though the activity was
                // started.
                context?.let {
                    WorkManager.getInstance(it).cancelAllWorkByTag(
                        "tokenRefreshWorkerTag",
                    )
                }
            }
        }
    }

    /**
     * Opens another instance of this fragment with type MORE, the target model and two positional
     * flags; because a model is passed, that instance selects it directly in refreshMenu instead
     * of loading by type.
     */
    private fun navigateToSubMenu(targetMoreMenuModel: MoreMenuModel) {
        try {
            findNavController().navigate(
                ActionMoreMenuFragmentDirections
                    .actionMoreMenuFragment(
                        MenuItemType.MORE,
                        targetMoreMenuModel,
                        true,
                        false,
                    ),
            )
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the navigation is logged and swallowed, so a tap
            // whose action can't be resolved from the current destination leaves the user on this
            // screen.
            Logger.error(e, "Can not open menu page")
        }
    }

    private fun navigateToStaticPage(moreMenuModel: MoreMenuModel, assetPath: String = "") {
        val title = moreMenuModel.title
        // A non-empty assetPath forces the "assetHtml" page type; otherwise the model's
        // staticPageType is used, or "" when that is null. handleMenuAction passes no assetPath,
        // so it always takes the staticPageType path.
        val pageType = if (StringUtils.isNotNullOrEmpty(assetPath)) {
            "assetHtml"
        } else {
            moreMenuModel.staticPageType ?: ""
        }
        navigateToDeepLink(
            StaticPageDeepLink(
                pageType,
                title,
                assetPath,
            ),
        )
    }

    private fun openWebView(moreMenuModel: MoreMenuModel) {
        val url = moreMenuModel.url ?: return
        // The URL is stored in the URL mapping table; the web view loads it by its id.
        navigateToDeepLink(
            WebViewDeepLink(
                title = moreMenuModel.title,
                id = viewModel.resolveUrl(url),
            ),
        )
    }

    /**
     * Each type maps to one action: a DebugSettings call, a fixed dialog, a deep link or a no-op.
     * Any IllegalArgumentException thrown by a branch, including a navigation, is caught below and
     * logged with the type name.
     */
    private fun handleMenuItemClick(moreMenuModel: MoreMenuModel) {
        try {
            when (moreMenuModel.type) {
                MenuItemType.CHANGE_BACKEND -> appFunctions.changeBackend(
                    requireContext(),
                    moreMenuModel.subTitle,
                )

                // These types, like the other branches returning Unit, are listed so they
                // deliberately skip the deep-link fallback in else.
                MenuItemType.AB_TEST_AUTOMATED -> Unit
                MenuItemType.CRASH_APP -> appFunctions.crashApp()
                // The copy happens only while isDebugEnabled is true; otherwise the tap has no
                // effect.
                MenuItemType.DEBUG_ID_TO_COPY -> if (isDebugEnabled) {
                    copyToClipboard(moreMenuModel.subTitle)
                }

                MenuItemType.DEMO_UP_AR -> appFunctions.openArDemo(requireContext())
                // The dialog entries each show the generic dialog for one fixed DialogType, with
                // only a close button.
                MenuItemType.DIALOG_EXPIRE_TIME -> showDialog(
                    DefaultSwitchPrompt,
                )

                MenuItemType.DIALOG_NOTIFICATION_PERMISSION_OVERVIEW -> showDialog(
                    SuccessDialogType,
                )

                MenuItemType.DIALOG_NOTIFICATION_PERMISSION_DETAIL -> showDialog(
                    WarningDialogType,
                )

                MenuItemType.DIALOG_NOTIFICATION_PERMISSION_VARIANT -> showDialog(
                    ErrorDialogType,
                )

                MenuItemType.DIALOG_SERVER_UNAVAILABLE -> showDialog(
                    DefaultButtonDialog,
                )

                MenuItemType.DIALOG_SSL_ERROR -> showDialog(
                    SecondaryButtonDialog,
                )

                // Hands the URL to whatever app handles ACTION_VIEW for it; StringUtils.ifNotEmpty
                // skips the whole intent when the URL is null or empty.
                MenuItemType.EXTERNAL_WEBVIEW, MenuItemType.MEDIALIBRARY -> {
                    StringUtils.ifNotEmpty(
                        moreMenuModel.url,
                    ) { url ->
                        requireContext().startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                            ).setData(Uri.parse(url)),
                        )
                    }
                }

                MenuItemType.FACEBOOK -> openSocialLink(moreMenuModel)
                // The lifecycleScope passed here and in similar calls ties that work to this
                // fragment's lifecycle.
                MenuItemType.FAKE_APP_UPDATE -> appFunctions.fakeAppUpdate(
                    requireContext(),
                    lifecycleScope,
                )

                MenuItemType.FEEDBACK_DEBUG -> navigateToDeepLink(FeedbackDeepLink())
                MenuItemType.FIREBASE_DEBUG -> Unit
                MenuItemType.APP_FUNCTIONS_DEMO -> Unit
                MenuItemType.HERO_TEASER_DELAY_DEBUG -> appFunctions.setTaldaVexDelay(
                    requireContext(),
                    lifecycleScope,
                    moreMenuModel.subTitle,
                )

                MenuItemType.MARKETING_CLOUD_INBOX -> navigateToDeepLink(InboxDeepLink())
                MenuItemType.MARKETING_CLOUD_RATING_PROMPT -> appFunctions.showRatingPrompt()
                MenuItemType.MLAP -> {
                    // A null URL is sent as an empty string, and the deep link always carries the
                    // item title.
                    navigateToDeepLink(
                        UserAccountDeepLink(
                            moreMenuModel.url.orEmpty(),
                            moreMenuModel.title,
                        ),
                    )
                }

                MenuItemType.MOBILE_SERVER_API -> appFunctions.changeMobileServerApi(
                    requireContext(),
                )

                MenuItemType.MINDSHIFT_COUPON -> appFunctions.openMindshiftCoupon(
                    requireContext(),
                )

                MenuItemType.MINDSHIFT_GENERIC_ERROR -> appFunctions.showMindshiftGenericError(
                    requireContext(),
                )

                MenuItemType.MINDSHIFT_PRICE_VALIDATION_ERROR -> appFunctions.showMindshiftPriceValidationError(
                    requireContext(),
                )

                MenuItemType.MINDSHIFT_TEST_SHOPPING_CART_MIGRATION -> appFunctions.testShoppingCartMigration(
                    requireContext(),
                )

                MenuItemType.MINDSHIFT_COUPON_HANDOVER -> appFunctions.openMindshiftCouponHandover(
                    requireContext(),
                )

                MenuItemType.MORE_MENU_DEBUG -> Unit
                MenuItemType.PLAYSTORE -> openPlayStore()
                // Receives the fragment lifecycle rather than a context.
                MenuItemType.PUSH_NOTIFICATIONS -> notificationPermissionManager.openNotificationSettings(
                    lifecycle,
                )

                MenuItemType.PINTEREST -> openSocialLink(moreMenuModel)
                MenuItemType.LINKEDIN -> openSocialLink(moreMenuModel)
                MenuItemType.PRODUCT_REMINDER_EXPIRED -> appFunctions.expireProductReminder(
                    requireContext(),
                    lifecycleScope,
                )

                MenuItemType.RESET_APP -> appFunctions.resetApp(requireContext())
                // The second argument is always true from this menu.
                MenuItemType.RESET_APP_QA2_LEET -> appFunctions.applyQa2Leet(
                    requireContext(),
                    true,
                )

                MenuItemType.RESET_FIREBASE_EVENT_DATABASE -> appFunctions.resetFirebaseEventDatabase(
                    requireContext(),
                )

                MenuItemType.CLEAR_COOKIES -> appFunctions.clearCookies(requireContext())
                MenuItemType.SSL_ERROR -> appFunctions.simulateSslError()
                // With debugging enabled, this copies the event text and then also opens the item
                // as a submenu so its sub items are listed.
                MenuItemType.TRACKING_EVENT_TO_COPY -> if (isDebugEnabled) {
                    copyTrackingEvent(moreMenuModel)
                    navigateToSubMenu(moreMenuModel)
                }

                MenuItemType.TWITTER -> openSocialLink(moreMenuModel)

                MenuItemType.INSTAGRAM -> openSocialLink(moreMenuModel)
                MenuItemType.YOUTUBE -> openSocialLink(moreMenuModel)
                MenuItemType.GOOGLE_PLUS -> openSocialLink(moreMenuModel)
                // Runs inside lifecycleScope.launch, so it is dropped if the lifecycle ends first.
                MenuItemType.AB_TEST_RANDOM_ID -> lifecycleScope.launch {
                    appFunctions.showRandomToast(requireContext())
                }

                // Every variant of one test goes to that test's setter, which receives the tapped
                // type itself to tell which variant to apply; test 09 also receives
                // lifecycleScope.
                MenuItemType.AB_TEST_02_RETURN,
                MenuItemType.AB_TEST_02_SECURE,
                MenuItemType.AB_TEST_02_DEFAULT,
                -> appFunctions.setAbTest02(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_TEST_05_DEFAULT,
                MenuItemType.AB_TEST_05_JUST_TEXT,
                MenuItemType.AB_TEST_05_TEXT_WITH_SAVINGS,
                -> appFunctions.setAbTest05(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_TEST_08_DEFAULT,
                MenuItemType.AB_TEST_08_RECO_WIDGET,
                MenuItemType.AB_TEST_08_CATEGORY_BESTSELLER,
                -> appFunctions.setAbTest08(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_TEST_09_DEFAULT,
                MenuItemType.AB_TEST_09_LOGIN_ON_APP_START,
                -> appFunctions.setAbTest09(
                    requireContext(),
                    moreMenuModel.type,
                    lifecycleScope,
                )

                MenuItemType.AB_TEST_11_DEFAULT,
                MenuItemType.AB_TEST_11_WORDING_ONLY,
                MenuItemType.AB_TEST_11_WORDING_WITH_TRANSACTION,
                -> appFunctions.setAbTest11(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_TEST_13_DEFAULT,
                MenuItemType.AB_TEST_13_REDESIGN,
                -> appFunctions.setAbTest13(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_TEST_14_DEFAULT,
                MenuItemType.AB_TEST_14_SELECTED,
                MenuItemType.AB_TEST_14_ALL,
                -> appFunctions.setAbTest14(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_TEST_15_DEFAULT,
                MenuItemType.AB_TEST_15_NATIVE_PAYMENTS,
                -> appFunctions.setAbTest15(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_TEST_16_DEFAULT,
                MenuItemType.AB_TEST_16_SHORTCUT_CAROUSEL,
                -> appFunctions.setAbTest16(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_QUICK_TEST_04_DEFAULT,
                MenuItemType.AB_QUICK_TEST_04_PO_HIDDEN,
                -> appFunctions.setAbQuickTest04(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_QUICK_TEST_05_DEFAULT,
                MenuItemType.AB_QUICK_TEST_05_INFINITE_SCROLLING_DISABLED,
                -> appFunctions.setAbQuickTest05(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_QUICK_TEST_09_DEFAULT,
                MenuItemType.AB_QUICK_TEST_09_SMALL_GRID,
                -> appFunctions.setAbQuickTest09(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_TEST_GLOBAL_07_DEFAULT,
                MenuItemType.AB_TEST_GLOBAL_07_GO_TO_CHECKOUT,
                -> appFunctions.setAbTestGlobal07(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_TEST_GLOBAL_10_DEFAULT,
                MenuItemType.AB_TEST_GLOBAL_10_SCARCITY_HINT,
                MenuItemType.AB_TEST_GLOBAL_10_SCARCITY_HINT_THRESHOLD,
                -> appFunctions.setAbTestGlobal10(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.AB_TEST_GLOBAL_17_DEFAULT,
                MenuItemType.AB_TEST_GLOBAL_17_STEPPER,
                -> appFunctions.setAbTestGlobal17(
                    requireContext(),
                    moreMenuModel.type,
                )

                MenuItemType.UI_MODE -> showThemeModeDialog()
                // Launched as a coroutine: the current mode is fetched from the view model first,
                // and the dialog is built only once that returns.
                MenuItemType.HAPTIC_FEEDBACK_MODE -> lifecycleScope.launch {
                    showHapticModeDialog(viewModel.getThemeMode())
                }

                // Skipped when the fragment is detached; the result is reported through
                // parentFragmentManager.
                MenuItemType.REFRESH_TOKEN_REQUEST -> context?.let {
                    appFunctions.requestTokenRefresh(
                        it,
                        R.string.refresh_token_request,
                        parentFragmentManager,
                    )
                }

                MenuItemType.OLD_OFFERS_AND_SHOP_ENDPOINTS -> appFunctions.useOldOffersAndShopEndpoints(
                    requireContext(),
                )

                MenuItemType.LOCAL_BACKEND_PRODUCT_RECALLS -> appFunctions.showRecallsDialog(
                    requireContext(),
                )

                MenuItemType.LOCAL_BACKEND_SPONSORED_ADS -> appFunctions.showAdsDialog(
                    requireContext(),
                )

                MenuItemType.LOCAL_BACKEND_INBOX_MESSAGES -> appFunctions.showInboxDialog(
                    requireContext(),
                )

                else -> {
                    // When the arguments ask for it, this screen is popped before the deep link
                    // opens, so back does not return to this menu.
                    if (args.resetNavigation) {
                        findNavController().navigateUpSafe(firebaseUtils)
                    }
                    // Every type not listed above is turned into a deep link built from the model.
                    navigateToDeepLink(moreMenuModel.toDeepLinkDestination())
                }
            }
        } catch (e: IllegalArgumentException) {
            Logger.error(
                e,
                "No AppFunction found for given type: %s",
                moreMenuModel.type.name,
            )
        }
    }

    /**
     * Builds the generic dialog with a null fourth argument, and its close button reports
     * DialogResult.DISMISS with no listener attached.
     */
    private fun showDialog(type: DialogType) {
        DialogBuilder(
            requireContext(),
            stringProvider,
            type,
            null,
        ).setCloseButton(DialogResult.DISMISS, null).show()
    }

    /**
     * Does nothing if the fragment has no activity.
     */
    private fun showHapticModeDialog(choiceInitiallySelected: HapticMode) {
        val activity = activity ?: return
        // Holds the pending choice; it is written only on confirm, so cancelling or backing out
        // leaves the stored mode unchanged.
        var selectedHapticMode = choiceInitiallySelected.code
        val alertBuilder = AlertDialog.Builder(activity)
        val choices = listOf(
            HapticMode.MODE_HAPTIC_FOLLOW_SYSTEM.code to stringProvider.getTranslatedString(R.string.haptic_feedback_follow_system),
            HapticMode.MODE_HAPTIC_YES.code to stringProvider.getTranslatedString(R.string.haptic_feedback_on),
            HapticMode.MODE_HAPTIC_NO.code to stringProvider.getTranslatedString(R.string.haptic_feedback_off),
        )
        alertBuilder.setTitle(stringProvider.getTranslatedString(R.string.haptic_feedback_title))
        // The item whose code matches the initial mode is pre-checked; if none matches,
        // indexOfFirst gives -1 and no item starts checked. For example, an initial MODE_HAPTIC_NO
        // checks index 2; tapping index 0 then stages the follow-system code.
        alertBuilder.setSingleChoiceItems(
            choices.map { it.second }.toTypedArray(),
            choices.indexOfFirst { it.first == choiceInitiallySelected.code },
        ) { _, index ->
            if (index < choices.size) {
                selectedHapticMode = choices[index].first
            }
        }
        alertBuilder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.cancel()
        }
        alertBuilder.setPositiveButton(
            stringProvider.getTranslatedString(R.string.dialog_confirm),
        ) { dialog, _ ->
            viewModel.updateConfigValue(selectedHapticMode)
            dialog.cancel()
        }
        // A tap outside cannot dismiss the dialog, but the back button still can.
        alertBuilder.create().apply {
            setCanceledOnTouchOutside(false)
            setCancelable(true)
        }.show()
    }

    private fun showErrorMessage() {
        // Shown as a WARNING message for the long duration when the logout result is false.
        val message = getFormattedString(R.string.logout_failed)
        FloatingMessage
            .create(
                dataBinding.frameContainer,
                MessageType.WARNING,
                message = message,
                duration = MessageDuration.LONG,
            )
            .show()
    }

    private fun showSuccessAndRefresh() {
        FloatingMessage
            .create(
                dataBinding.frameContainer,
                message = getFormattedString(R.string.logout_success),
                duration = MessageDuration.LONG,
            )
            .show()
        // The rebuild is done only when a model was passed in; the logoutResult observer then also
        // calls refreshMenu.
        menuModel?.let { model ->
            viewModel.refreshSubMenu(model, this.isDeviceTablet())
        }
    }

    private fun showThemeModeDialog() {
        val activity = activity ?: return
        val alertBuilder = AlertDialog.Builder(activity)
        // Starts from the process-wide night mode. If that is not one of the three choices, no
        // item is checked, and confirming without a tap saves that same value again.
        var selectedThemeMode = AppCompatDelegate.getDefaultNightMode()
        val choices = listOf<Pair<Int, String>>(
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM to stringProvider.getTranslatedString(R.string.theme_follow_system),
            AppCompatDelegate.MODE_NIGHT_YES to stringProvider.getTranslatedString(R.string.theme_dark),
            AppCompatDelegate.MODE_NIGHT_NO to stringProvider.getTranslatedString(R.string.theme_light),
        )
        alertBuilder.setTitle(stringProvider.getTranslatedString(R.string.theme_title))
        val choicesTitles = choices.map { it.second }.toTypedArray()
        val checkedItem = choices.indexOfFirst { it.first == selectedThemeMode }
        alertBuilder.setSingleChoiceItems(choicesTitles, checkedItem) { _, index ->
            if (index < choices.size) {
                selectedThemeMode = choices[index].first
            }
        }
        alertBuilder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        // Confirm stores the mode through the view model before applying it;
        // AppCompatDelegate.setDefaultNightMode can recreate running activities, so the value is
        // saved first.
        alertBuilder.setPositiveButton(
            stringProvider.getTranslatedString(
                R.string.dialog_confirm,
            ),
        ) { dialog, _ ->
            viewModel.saveDarkMode(selectedThemeMode)
            dialog.cancel()
            AppCompatDelegate.setDefaultNightMode(selectedThemeMode)
        }
        alertBuilder.create().apply {
            setCanceledOnTouchOutside(false)
            setCancelable(true)
        }.show()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so all are removed when the view is destroyed
     * and registered again by the next onCreateView.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // getContentIfNotHandled lets each navigation event act once, so re-observing after a view
        // rebuild does not replay an old tap.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let(::handleMenuAction)
        }
        viewModel.menuItems.observe(viewLifecycleOwner) {
            // A null list is ignored; a non-null one replaces the adapter contents and redraws
            // every row.
            it?.let {
                menuAdapter.updateItems(it)
                menuAdapter.notifyDataSetChanged()
            }
        }
        viewModel.titleLiveData.observe(viewLifecycleOwner) {
            // Pushes the title into the toolbar configuration created by createPageConfig.
            pageConfig.title.value = it
        }
        viewModel.menuItemClickEvent.observeEvent(viewLifecycleOwner) { moreMenuModel ->
            viewModel.refreshSubMenu(moreMenuModel, isDeviceTablet())
            viewModel.trackNavigation(moreMenuModel)
        }
        viewModel.logoutResult.observe(viewLifecycleOwner) { result ->
            val logoutStatus = result.getContentIfNotHandled() ?: return@observe
            if (logoutStatus) {
                showSuccessAndRefresh()
                refreshMenu()
            } else {
                showErrorMessage()
            }
        }
    }

    /**
     * Fixed scroll behaviour; the navigation button is enabled only when the arguments ask for a
     * back button.
     */
    override fun createPageConfig(): ToolbarModel = ToolbarModel
        .Builder()
        .setResId(R.id.more_menu)
        .setScrollBehavior(ScrollMode.FIXED)
        .also {
            if (args.hasToolBarBackButton) {
                it.enableNavigationButton()
            }
        }
        .build()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dataBinding = RecyclerScreenBinding.inflate(inflater, container, false)
        // The view model is bound and the lifecycle owner is set before observers are added, so
        // the layout's LiveData bindings update with the view's lifecycle.
        dataBinding.setViewModel(viewModel)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        // Registered here rather than in onViewCreated; this still follows the binding assignment
        // above, which the message helpers depend on.
        observeViewModel()
        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads the menu each time the screen returns to the foreground, including the first
        // time it is shown.
        refreshMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the RecyclerView's own context for the layout manager and divider lookup.
        val context = dataBinding.recyclerView.context
        dataBinding.recyclerView.apply {
            adapter = menuAdapter
            layoutManager = LinearLayoutManager(context)
            // The divider decoration is added only when the drawable resolves; otherwise the list
            // is shown without dividers.
            ContextCompat.getDrawable(context, R.drawable.divider)?.let { drawable ->
                addItemDecoration(
                    DividerItemDecoration(
                        drawable,
                    ),
                )
            }
        }
    }
}
