/*
 * Builds a tree of debug menu entries and appends it to an existing "more" menu model. Each
 * private builder returns one MoreMenuModel node whose children are further nodes made through
 * createMenuItem. The whole debug tree is assembled bottom-up in one call to createDebugMenu. Live
 * values such as the backend in use, analytics IDs, remote config entries and cached tracking
 * events are read from the injected collaborators while the tree is built, so each build is a
 * snapshot of their state at that moment. The public entry point addDebugItems changes the given
 * model's child list in place, guarded by debugEnabled, and first strips earlier debug entries so
 * repeated calls keep a single debug section.
 */
package app.debug

import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.config.backend.BackendConfig
import com.velvevex.mobile.model.remote.menu.MenuItemType
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.ui.helpers.isNotNullOrEmpty
import inbox.MarketingCloudInboxManager
import localization.TranslationKeys
import app.translation.TranslationFormatter
import java.util.Locale

/**
 * Holds the collaborators that supply the values shown in the debug entries. Apart from
 * debugEnabled it keeps no menu state between calls, and every builder creates fresh nodes and
 * fresh child lists.
 */
class DebugMenuBuilder(
    private val backendRepository: BackendConfig,
    private val configRepository: ConfigManager,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val marketingCloudUtils: MarketingCloudInboxManager,
    private val translationUtils: TranslationFormatter
) {

    /**
     * Gate read by addDebugItems; while it is false, addDebugItems returns the model unchanged. In
     * the code here it is only read, never assigned.
     */
    private var debugEnabled = false

    /**
     * Assembles the root "Debug" entry. It takes createMenuItem's default type MORE_MENU_DEBUG,
     * which is what lets DebugItemFilter find and remove it on a later addDebugItems call.
     * Children appear in the order of this list. The version text and version code are literal
     * strings, not values read at runtime.
     */
    private fun createDebugMenu(): MoreMenuModel {
        // Every nested builder runs here, so the analytics, remote config and translation
        // collaborators are queried each time this menu is built, not when an entry is opened.
        return createMenuItem(
            "Debug",
            subMenuItems = mutableListOf(
                createMenuItem("Version", "4.46.0(#242)"),
                createMenuItem("Version Code", "44600242"),
                createMenuItem(
                    "API Version (& change)",
                    backendRepository.mobileServerApiInUse, type = MenuItemType.MOBILE_SERVER_API
                ),
                createTrackingIdsMenu(),
                createBackendMenu(),
                createLocalBackendMenu(),
                createMindshiftMenu(),
                createFirebaseMenu(),
                createMarketingCloudMenu(),
                createDialogTestMenu(),
                createHardToReachMenu(),
                createVariousDebugMenu(),
                createMenuItem(title = "AppFunctions (only available in VPN)", type = MenuItemType.APP_FUNCTIONS_DEMO),
                createMenuItem(title = "Crash Application", type = MenuItemType.CRASH_APP),
                createMenuItem(title = "Reset Application", type = MenuItemType.RESET_APP),
                createMenuItem(title = "Reset to qa2 & 1337", type = MenuItemType.RESET_APP_QA2_LEET),
            )
        )
    }

    /**
     * Separator placed before the Debug entry. Its title "DEBUG" is one of the two things
     * DebugItemFilter matches, so renaming it would let separators pile up across repeated
     * addDebugItems calls. It passes 1 as the second constructor argument, where createMenuItem
     * passes 0.
     */
    private fun createDebugSeparator() = MoreMenuModel(
        type = MenuItemType.SEPARATOR,
        1,
        title = "DEBUG"
    )

    /**
     * Groups the A/B test overrides, with one submenu per test and one leaf per variant. Each leaf
     * carries its own MenuItemType and an empty value, so leaves differ only by title and type.
     * This menu is reached only through createFirebaseMenu, where it is the first child.
     */
    private fun createAbTestMenu(): MoreMenuModel {
        // A new variant needs its own MenuItemType value, because the type is the only non-display
        // field that sets one leaf apart from another.
        return createMenuItem(
            "A/B Test debug settings",
            subMenuItems = mutableListOf(
                createMenuItem(
                    "02 - USP in cart",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Secure ordering", type = MenuItemType.AB_TEST_02_SECURE),
                        createMenuItem(title = "Right of return", type = MenuItemType.AB_TEST_02_RETURN),
                        createMenuItem(title = "Default", type = MenuItemType.AB_TEST_02_DEFAULT)
                    )
                ),
                createMenuItem(
                    "05 - Bargain hint on pdp",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_TEST_05_DEFAULT),
                        createMenuItem(title = "Just the text", type = MenuItemType.AB_TEST_05_JUST_TEXT),
                        createMenuItem(title = "Text with savings", type = MenuItemType.AB_TEST_05_TEXT_WITH_SAVINGS)
                    )
                ),
                createMenuItem(
                    "08 - Recommendations on add to cart",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_TEST_08_DEFAULT),
                        createMenuItem(title = "Recommendations shown", type = MenuItemType.AB_TEST_08_RECO_WIDGET),
                        createMenuItem(title = "Category bestseller", type = MenuItemType.AB_TEST_08_CATEGORY_BESTSELLER)
                    )
                ),
                createMenuItem(
                    "09 - Login on app start",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_TEST_09_DEFAULT),
                        createMenuItem(title = "Login dialog on start up", type = MenuItemType.AB_TEST_09_LOGIN_ON_APP_START)
                    )
                ),
                createMenuItem(
                    "11 - Social Proof - Popular Products",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_TEST_11_DEFAULT),
                        createMenuItem(title = "Variant 1 - wording overlay", type = MenuItemType.AB_TEST_11_WORDING_ONLY),
                        createMenuItem(
                            title = "Variant 2 - wording with transaction",
                            type = MenuItemType.AB_TEST_11_WORDING_WITH_TRANSACTION
                        )
                    )
                ),
                createMenuItem(
                    "13 - Reco tile redesign",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default (old design)", type = MenuItemType.AB_TEST_13_DEFAULT),
                        createMenuItem(title = "New design", type = MenuItemType.AB_TEST_13_REDESIGN)
                    )
                ),
                createMenuItem(
                    "14 - Payment options in cart",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default (no options)", type = MenuItemType.AB_TEST_14_DEFAULT),
                        createMenuItem(title = "Selected options", type = MenuItemType.AB_TEST_14_SELECTED),
                        createMenuItem(title = "All options", type = MenuItemType.AB_TEST_14_ALL)
                    )
                ),
                createMenuItem(
                    "15 - show native payment buttons in cart",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_TEST_15_DEFAULT),
                        createMenuItem(title = "Variant 1 - show buttons", type = MenuItemType.AB_TEST_15_NATIVE_PAYMENTS)
                    )
                ),
                createMenuItem(
                    "16 - show Shortcut Carousel v1",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_TEST_16_DEFAULT),
                        createMenuItem(title = "Variant 1 - show shortcut carousel", type = MenuItemType.AB_TEST_16_SHORTCUT_CAROUSEL)
                    )
                ),
                createMenuItem(
                    "Quick 04 - Add to cart CTA on productoverview",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_QUICK_TEST_04_DEFAULT),
                        createMenuItem(title = "Variant 1 - hide add to cart CTA", type = MenuItemType.AB_QUICK_TEST_04_PO_HIDDEN)
                    )
                ),
                createMenuItem(
                    "Quick 05 - Infinite scrolling on productoverview",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_QUICK_TEST_05_DEFAULT),
                        createMenuItem(
                            title = "Variant 1 - infinite scroll disabled",
                            type = MenuItemType.AB_QUICK_TEST_05_INFINITE_SCROLLING_DISABLED
                        )
                    )
                ),
                createMenuItem(
                    "Quick 09 - Fashion Grid for Campaign <MODE>",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_QUICK_TEST_09_DEFAULT),
                        createMenuItem(title = "Variant 1 - only small product cells allowed", type = MenuItemType.AB_QUICK_TEST_09_SMALL_GRID)
                    )
                ),
                createMenuItem(
                    "Global 07 - Go to Checkout",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_TEST_GLOBAL_07_DEFAULT),
                        createMenuItem(title = "Variant 1 - Show Dialog", type = MenuItemType.AB_TEST_GLOBAL_07_GO_TO_CHECKOUT)
                    )
                ),
                createMenuItem(
                    "Global 10 - Cart scarcity hint",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_TEST_GLOBAL_10_DEFAULT),
                        createMenuItem(title = "Variant 1 - Show scarcity hint", type = MenuItemType.AB_TEST_GLOBAL_10_SCARCITY_HINT),
                        createMenuItem(
                            title = "Variant 2 - Show scarcity hint with threshold",
                            type = MenuItemType.AB_TEST_GLOBAL_10_SCARCITY_HINT_THRESHOLD
                        )
                    )
                ),
                createMenuItem(
                    "Global 17 - Quick Add2Cart Stepper Wine",
                    subMenuItems = mutableListOf(
                        createMenuItem(title = "Default", type = MenuItemType.AB_TEST_GLOBAL_17_DEFAULT),
                        createMenuItem(title = "Variant 1 - Show stepper", type = MenuItemType.AB_TEST_GLOBAL_17_STEPPER)
                    )
                )
            )
        )
    }

    /**
     * Shortcuts into screens. Every leaf has an empty value and is told apart only by its
     * MenuItemType.
     */
    private fun createHardToReachMenu() = createMenuItem("Various hard to reach locations",
        subMenuItems = mutableListOf(
            createMenuItem(title = "Show voucher list", type = MenuItemType.SHOW_VOUCHER_LIST),
            createMenuItem(title = "Show feedback shipment", type = MenuItemType.FEEDBACK_SHIPMENT),
            createMenuItem(title = "Show HU QR-CODE generator", type = MenuItemType.CUSTOMER_CARD_QR_CODE),
            createMenuItem(title = "Show mindshift coupon", type = MenuItemType.MINDSHIFT_COUPON),
            createMenuItem(title = "Inbox fragment", type = MenuItemType.MARKETING_CLOUD_INBOX),
            createMenuItem(title = "Open App store", type = MenuItemType.PLAYSTORE),
            createMenuItem(title = "Open feedback page", type = MenuItemType.FEEDBACK_DEBUG)
        )
    )

    /**
     * Lists the four selectable backends and shows the one in use as the parent's subtitle. Each
     * child holds the backend name twice: in its title, for example "QA1 Backend", and as its
     * value, "QA1". The plain name therefore travels in subTitle alongside the CHANGE_BACKEND
     * type.
     */
    private fun createBackendMenu(): MoreMenuModel {
        val backendItems: ArrayList<MoreMenuModel> = ArrayList()
        val prod = "PROD"
        // This list sets the order in which the backends are shown. PROD is held in prod so the
        // same string can be reused as the display value for TC and RC.
        val backends = listOf(prod, "MOPTEST", "QA1", "QA2")
        backends.forEach { backend ->
            backendItems.add(createMenuItem("$backend Backend", backend, type = MenuItemType.CHANGE_BACKEND))
        }
        // TC and RC backends are shown as PROD
        val currentValue = backendRepository.currentBackend.uppercase(Locale.getDefault())
        // Worked examples: currentBackend "qa2" becomes "QA2" and is shown as is. "rc" becomes
        // "RC", matches this check, and the subtitle shows "PROD". A value not in the list, such
        // as "dev", is still shown uppercased as "DEV", even though no child offers it.
        val isBackendChangedToTcOrRc = currentValue == "TC" || currentValue == "RC"
        // The subtitle only reflects the current state; a selection is made through the children.
        return createMenuItem(
            "Backend",
            if (isBackendChangedToTcOrRc) prod else currentValue,
            subMenuItems = backendItems
        )
    }

    /**
     * Triggers for individual dialogs, one leaf per dialog, each distinguished only by its type.
     */
    private fun createDialogTestMenu() = createMenuItem(
        "Dialog Test",
        subMenuItems = mutableListOf(
            createMenuItem(
                title = "Notification Permission on PDP",
                type = MenuItemType.DIALOG_NOTIFICATION_PERMISSION_DETAIL
            ),
            createMenuItem(
                title = "Notification Permission on Variant",
                type = MenuItemType.DIALOG_NOTIFICATION_PERMISSION_VARIANT
            ),
            createMenuItem(
                title = "Notification Permission on Overview",
                type = MenuItemType.DIALOG_NOTIFICATION_PERMISSION_OVERVIEW
            ),
            createMenuItem(
                title = "SSL Error",
                type = MenuItemType.DIALOG_SSL_ERROR
            ),
            createMenuItem(title = "Expire Time", type = MenuItemType.DIALOG_EXPIRE_TIME),
            createMenuItem(title = "Server unavailable", type = MenuItemType.DIALOG_SERVER_UNAVAILABLE)
        )
    )

    /**
     * The Firebase node has type FIREBASE_DEBUG rather than the default. Its children are the A/B
     * test menu, every received remote config as a key/value entry, the cached tracking events and
     * the random ID entry. An empty remote config map leaves "Received remote configs" with no
     * children. The random ID is read with a default of -1 and turned into text before the prompt
     * is appended; for example, 42 shows as "42 - click ok to change and restart".
     */
    private fun createFirebaseMenu() =
        createMenuItem(
            title = "Firebase", type = MenuItemType.FIREBASE_DEBUG,
            subMenuItems = mutableListOf(
                createAbTestMenu(),
                createMenuItem(
                    "Received remote configs",
                    subMenuItems =
                    firebaseUtils.getAllRemoteConfig()
                        .map { (key, value) -> createMenuItem(key, value) }
                        .toMutableList()
                ),
                createFirebaseTrackingMenu(),
                createMenuItem(
                    title = "Random ID",
                    value = configRepository.getConfig(Preference.FirebaseRandomId(defaultValue = -1)).toString() +
                            " - click ok to change and restart", type = MenuItemType.AB_TEST_RANDOM_ID
                )
            )
        ).apply {
            // This runs after the child list above is built, so "Automated testing" is appended as
            // the last child, after Random ID.
            val remoteValue = firebaseUtils.getRemoteConfigValue("android_ab_automated")
            // A null or empty remote value skips the entry, so the item exists only when that
            // remote config key carries a value.
            if (remoteValue.isNotNullOrEmpty()) {
                // The ?. means nothing is added when subMenuItems is null; here createMenuItem was
                // just given a mutable list.
                subMenuItems?.add(
                    createMenuItem(
                        "Automated testing",
                        remoteValue, type = MenuItemType.AB_TEST_AUTOMATED
                    )
                )
            }
        }

    /**
     * Shows cached tracking events in the order getCachedEntries returns them, preceded by a fixed
     * RESET DATABASE item. Each event entry has its parameters as children, with the parameter
     * name as title and its value as subtitle. With an empty cache, the submenu holds only the
     * reset item.
     */
    private fun createFirebaseTrackingMenu() =
        createMenuItem(
            "Firebase tracking events",
            subMenuItems =
            firebaseUtils.getCachedEntries().let { logEventEntries ->
                arrayListOf<MoreMenuModel>(
                    createMenuItem(
                        title = "RESET DATABASE",
                        type = MenuItemType.RESET_FIREBASE_EVENT_DATABASE
                    ),
                )
                    .apply {
                        // Each entry is first turned into an event/params pair and then
                        // destructured; the result is the same as mapping each entry directly.
                        addAll(
                            logEventEntries.map { entry -> entry.event to entry.params }.map { (event, params) ->
                                createMenuItem(
                                    title = event.name,
                                    type = MenuItemType.TRACKING_EVENT_TO_COPY,
                                    subMenuItems = params.map { param ->
                                        createMenuItem(
                                            title = param.name,
                                            value = param.value
                                        )
                                    }.toMutableList()
                                )
                            }
                        )
                    }
            }
        )

    /**
     * Offers fixed hero teaser delays. All leaves share HERO_TEASER_DELAY_DEBUG, so the chosen
     * delay is carried only in the value. That value is milliseconds as a string, while the title
     * says seconds; for example, "3 Second" carries "3000".
     */
    private fun createTaldaVexDelayMenu() = createMenuItem(
        "Hero teaser delay",
        subMenuItems = mutableListOf(
            createMenuItem(title = "1 Second", value = "1000", type = MenuItemType.HERO_TEASER_DELAY_DEBUG),
            createMenuItem(title = "2 Second", value = "2000", type = MenuItemType.HERO_TEASER_DELAY_DEBUG),
            createMenuItem(title = "3 Second", value = "3000", type = MenuItemType.HERO_TEASER_DELAY_DEBUG),
            createMenuItem(title = "5 Second", value = "5000", type = MenuItemType.HERO_TEASER_DELAY_DEBUG),
            createMenuItem(title = "7 Second", value = "7000", type = MenuItemType.HERO_TEASER_DELAY_DEBUG),
            createMenuItem(title = "10 Second", value = "10000", type = MenuItemType.HERO_TEASER_DELAY_DEBUG),
            createMenuItem(title = "15 Second", value = "15000", type = MenuItemType.HERO_TEASER_DELAY_DEBUG)
        )
    )

    /**
     * Toggles for local test backends. Each leaf is identified by its type and carries no value.
     */
    private fun createLocalBackendMenu() =
        createMenuItem(
            "Local test backends",
            subMenuItems = mutableListOf(
                createMenuItem(
                    title = "Enable/disable Local product recalls",
                    type = MenuItemType.LOCAL_BACKEND_PRODUCT_RECALLS
                ),
                createMenuItem(
                    title = "Enable/disable Local sponsored ads",
                    type = MenuItemType.LOCAL_BACKEND_SPONSORED_ADS
                ),
                createMenuItem(
                    title = "Enable/disable Local inbox messages",
                    type = MenuItemType.LOCAL_BACKEND_INBOX_MESSAGES
                )
            )
        )

    /**
     * Single item. It passes the title positionally and omits value, so its subtitle is empty.
     */
    private fun createMarketingCloudMenu() =
        createMenuItem(
            "Marketing cloud",
            subMenuItems = mutableListOf(
                createMenuItem("Display Rating prompt", type = MenuItemType.MARKETING_CLOUD_RATING_PROMPT)
            )
        )

    /**
     * Central factory for every node except the separator. The value becomes subTitle, and it is
     * "" when omitted. The default type MORE_MENU_DEBUG marks plain and grouping entries, and
     * DebugItemFilter relies on it to find the Debug root. Kotlin evaluates default arguments on
     * each call, so every node gets its own new ArrayList and no two nodes share one mutable list.
     * It passes 0 as the second constructor argument.
     */
    private fun createMenuItem(
        title: String,
        value: String = "",
        type: MenuItemType = MenuItemType.MORE_MENU_DEBUG,
        subMenuItems: MutableList<MoreMenuModel> = ArrayList()
    ) = MoreMenuModel(
        type = type,
        0,
        title = title,
        subTitle = value,
        subMenuItems = subMenuItems
    )

    /**
     * Mindshift error, migration and voucher triggers, each identified by its type.
     */
    private fun createMindshiftMenu() = createMenuItem(
        "Mindshift",
        subMenuItems = mutableListOf(
            createMenuItem(title = "Fake generic Mindshift error", type = MenuItemType.MINDSHIFT_GENERIC_ERROR),
            createMenuItem(title = "Provoke Price Validation Error", type = MenuItemType.MINDSHIFT_PRICE_VALIDATION_ERROR),
            createMenuItem(title = "Test Mindshift Cart Migration", type = MenuItemType.MINDSHIFT_TEST_SHOPPING_CART_MIGRATION),
            createMenuItem(title = "Fake fixed voucher handover", type = MenuItemType.MINDSHIFT_COUPON_HANDOVER)
        )
    )

    /**
     * IDs shown for copying, all typed DEBUG_ID_TO_COPY with the ID as the subtitle. The values
     * are fetched at build time, so an ID that changes later stays stale until the menu is
     * rebuilt. The adjust environment is the fixed string "production".
     */
    private fun createTrackingIdsMenu() = createMenuItem(
        "Various tracking info and IDs",
        subMenuItems = mutableListOf(
            createMenuItem("Tracking Environment adjust", "production", type = MenuItemType.DEBUG_ID_TO_COPY),
            createMenuItem("GA Tracking ID", googleAnalyticsUtils.getTrackerId(), type = MenuItemType.DEBUG_ID_TO_COPY),
            createMenuItem("GA Client ID", googleAnalyticsUtils.getClientId(), type = MenuItemType.DEBUG_ID_TO_COPY),
            createMenuItem(
                "Firebase Instance ID",
                firebaseUtils.getUserId(), type = MenuItemType.DEBUG_ID_TO_COPY
            ),
            createMenuItem(
                "Marketing Cloud Contact Key",
                marketingCloudUtils.getContactKeyStatus(true), type = MenuItemType.DEBUG_ID_TO_COPY
            )
        )
    )

    /**
     * Miscellaneous switches. The translation fallback entry shows the string resolved for
     * FALLBACK_TEST as its subtitle at build time and keeps the default type. The hero teaser
     * delay submenu is nested here.
     */
    private fun createVariousDebugMenu() = createMenuItem(
        "Various debug settings",
        subMenuItems = mutableListOf(
            createMenuItem(title = "Force AR on every PDP", type = MenuItemType.DEMO_UP_AR),
            createMenuItem("Translation fallback test", translationUtils.getTranslatedString(TranslationKeys.FALLBACK_TEST)),
            createMenuItem(title = "Fake App Update", type = MenuItemType.FAKE_APP_UPDATE),
            createMenuItem(title = "SSL Error during checkout", type = MenuItemType.SSL_ERROR),
            createMenuItem(title = "Clear all cookies", type = MenuItemType.CLEAR_COOKIES),
            createMenuItem(title = "Schedule refresh token interval", type = MenuItemType.REFRESH_TOKEN_REQUEST),
            createMenuItem(title = "Expire product reminder", type = MenuItemType.PRODUCT_REMINDER_EXPIRED),
            createTaldaVexDelayMenu(),
            createMenuItem(title = "Old offers and shop endpoints", type = MenuItemType.OLD_OFFERS_AND_SHOP_ENDPOINTS)
        )
    )

    /**
     * Returns, through apply, the same model it was given after changing it. The model's
     * subMenuItems must be mutable for anything to happen; if it is null, the ?. calls make this a
     * no-op.
     */
    fun addDebugItems(moreMenuModel: MoreMenuModel) = moreMenuModel.apply {
        if (debugEnabled) {
            // Removing first keeps a single debug section. On a second call, the earlier separator
            // (title "DEBUG") and Debug root (type MORE_MENU_DEBUG) are dropped before new ones
            // are added. Any other top-level item with that title or that type is removed as well.
            subMenuItems?.removeAll(DebugItemFilter)
            // The separator is added before the Debug entry, so both end up at the bottom of the
            // list in that order.
            subMenuItems?.add(createDebugSeparator())
            subMenuItems?.add(createDebugMenu())
        }
    }

    // Matches the debug separator and all debug menu entries
    private object DebugItemFilter : (MoreMenuModel) -> Boolean {
        /**
         * Only the direct children of the model passed to addDebugItems are tested, not nested
         * entries. Nodes inside the Debug tree therefore need not match for the whole section to
         * be removed.
         */
        override fun invoke(it: MoreMenuModel) = it.title == "DEBUG" || it.type == MenuItemType.MORE_MENU_DEBUG
    }
}
