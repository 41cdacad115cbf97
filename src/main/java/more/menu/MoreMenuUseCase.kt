/*
 * Builds the view model for one menu section by reading the current navigation menus, picking the
 * TAB_V2 menu and searching its item tree for the requested MenuItemType. For the MORE section it
 * then appends local entries in a fixed order: push notifications, UI mode, optional haptic
 * feedback, debug items and finally a version row. Each add step except the version row first
 * checks that no entry of that type exists. The class also passes through reminder and voucher
 * counts from the DAOs and offers a blocking logout call that reports only the HTTP status code.
 */
package more.menu

import app.abtest.CsrfToken
import app.base.BaseRepository
import app.config.ConfigManager
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.dao.ProductReminderDao
import app.dao.VoucherDao
import app.debug.DebugMenuBuilder
import app.dependencies.AppDependencies
import app.logging.Logger
import app.more.mapping.toMoreMenuModel
import app.navigation2.NavigationRepository
import app.network.api.PageApi
import app.network.client.ApiResponse
import app.translation.TranslationFormatter
import app.translation.TranslationKeys
import app.ui.helpers.isForceDarkSupported
import com.velvevex.mobile.model.remote.menu.Menu
import com.velvevex.mobile.model.remote.menu.MenuItem
import com.velvevex.mobile.model.remote.menu.MenuItemType
import com.velvevex.mobile.model.remote.menu.MenuType
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class MoreMenuUseCase(
    private val productReminderDao: ProductReminderDao,
    private val voucherDao: VoucherDao,
    private val translationUtils: TranslationFormatter,
    private val configRepository: ConfigManager,
    private val moreDebugMenuInjects: AppDependencies,
    private val navigationRepository: NavigationRepository,
    private val logoutApi: PageApi?
) : BaseRepository() {
    fun getProductReminderCount() = productReminderDao.reminderCount
    fun getVoucherCount() = voucherDao.getVoucherCount()

    suspend fun loadMoreMenuModel(menuItemType: MenuItemType): MoreMenuModel {

        // first() takes only the menu list available now and stops collecting; a missing TAB_V2
        // menu yields null and ends in the error below.
        val menuItem = navigationRepository.observeMenus().toTabV2MenuFlow().first()
            ?.let { findMenuItem(menuItemType, it.menuItems) }

        menuItem?.let {
            menuItem.toMoreMenuModel(translationUtils).let { moreMenuModel ->
                if (menuItemType == MenuItemType.MORE) {
                    // This must run before addUiModeItem, which places its entry relative to the
                    // push notifications entry and adds nothing if that entry is absent.
                    addPushNotificationsItem(moreMenuModel)
                    addUiModeItem(moreMenuModel)
                    if (configRepository.getConfig(FeatureFlag.HasOnlineShop)) {
                        addHapticFeedbackItem(moreMenuModel)
                    }

                    DebugMenuBuilder(
                        moreDebugMenuInjects.backendRepository,
                        moreDebugMenuInjects.configRepository,
                        moreDebugMenuInjects.googleAnalyticsUtils,
                        moreDebugMenuInjects.firebaseUtils,
                        moreDebugMenuInjects.marketingCloudUtils,
                        moreDebugMenuInjects.translationUtils
                    ).addDebugItems(moreMenuModel)
                    // Added after the debug items so the version row ends the list.
                    addVersionItem(moreMenuModel)
                }
                return moreMenuModel
            }
        }
        // Reached when the menu or the requested type is not found anywhere in the tree, so
        // callers receive an IllegalStateException.
        error("Couldnt iniitalize More-Menu")
    }

    fun logout(): ApiResponse<Any> =
        if (logoutApi != null) {
            try {
                runBlocking {
                    // The config flag chooses between fetchPage and a post that carries the stored
                    // CsrfToken value.
                    val response = if (configRepository.getConfig(ConfigKey.IsMindshiftCheckout)) {
                        logoutApi.fetchPage()
                    } else {
                        logoutApi.postWithToken(configRepository.getConfig(CsrfToken()))
                    }.execute()
                    // Only the status code is kept; the body is always null.
                    ApiResponse(null, response.code())
                }
            } catch (e: IOException) {
                Logger.instance.d(e)
                ApiResponse(null, 0)
            }
        } else {
            ApiResponse(null, 0)
        }

    private fun addHapticFeedbackItem(moreMenu: MoreMenuModel) {
        // If the model has no sub-item list, nothing is added.
        moreMenu.subMenuItems?.let {
            // Skips adding when the mapped menu already contains this type, so the entry never
            // appears twice.
            if (it.none { moreMenuModel -> moreMenuModel.type == MenuItemType.HAPTIC_FEEDBACK_MODE }) {
                val hapticsModeTranslation = translationUtils.getTranslatedString(TranslationKeys.hapticFeedbackMode)
                it.add(
                    MoreMenuModel(
                        MenuItemType.HAPTIC_FEEDBACK_MODE,
                        0,
                        hapticsModeTranslation
                    )
                )
            }
        }
    }

    private fun addPushNotificationsItem(moreMenu: MoreMenuModel) {
        moreMenu.subMenuItems?.let {
            if (it.none { moreMenuModel -> moreMenuModel.type == MenuItemType.PUSH_NOTIFICATIONS }) {
                // The key is built from the enum name, so PUSH_NOTIFICATIONS gives
                // "navigation_key_push_notifications".
                val notificationType = MenuItemType.PUSH_NOTIFICATIONS.toString().lowercase()
                it.add(
                    MoreMenuModel(
                        MenuItemType.PUSH_NOTIFICATIONS,
                        0,
                        translationUtils.getStringByKey("navigation_key_$notificationType")
                    )
                )
            }
        }
    }

    // The UI mode entry is inserted directly after the push notifications entry.
    private fun addUiModeItem(moreMenu: MoreMenuModel) {
        // On devices without force-dark support the UI mode entry is never added.
        if (isForceDarkSupported()) {
            moreMenu.subMenuItems?.let { subMenuItems ->
                val indexPushNotifications =
                    subMenuItems.indexOfFirst { it.type == MenuItemType.PUSH_NOTIFICATIONS } + 1
                if (indexPushNotifications > 0) {
                    if (subMenuItems.none { moreMenuModel -> moreMenuModel.type == MenuItemType.UI_MODE }) {
                        val uiModeModel = MoreMenuModel(
                            MenuItemType.UI_MODE,
                            0,
                            translationUtils.getTranslatedString(TranslationKeys.uiMode)
                        )
                        subMenuItems.add(indexPushNotifications, uiModeModel)
                    }
                }
            }
        }
    }

    private fun addVersionItem(moreMenuModel: MoreMenuModel) {
        // Unlike the other add steps, this appends without checking for an existing row.
        moreMenuModel.subMenuItems?.add(
            MoreMenuModel(
                MenuItemType.UNKNOWN,
                2,
                "Version 4.46.0(#242)"
            )
        )
    }

    /**
     * Searches depth-first: each item is tested before its children, and earlier siblings with
     * their subtrees win, so the first match in that order is returned.
     */
    private fun findMenuItem(menuItemType: MenuItemType, menuItems: List<MenuItem>?): MenuItem? {
        menuItems?.forEach {
            if (it.menuItemType == menuItemType) {
                return it
            }
            if (it.subMenuItems.isNotEmpty()) {
                findMenuItem(menuItemType, it.subMenuItems)?.let {
                    return it
                }
            }
        }
        // Also returned when menuItems is null.
        return null
    }

    // Emits the first TAB_V2 menu of each list, or null if there is none.
    private fun Flow<List<Menu>>.toTabV2MenuFlow(): Flow<Menu?> = object : Flow<Menu?> {
        override suspend fun collect(collector: FlowCollector<Menu?>) {
            this@toTabV2MenuFlow.collect(object : FlowCollector<List<Menu>> {
                override suspend fun emit(value: List<Menu>) =
                    collector.emit(value.find { it.menuType == MenuType.TAB_V2 })
            })
        }
    }
}
