/*
 * Wraps a bottom navigation bar whose tabs are built from a remote menu and whose clicks are
 * posted as TabClickEvent on the app event bus. updateMenu builds the tabs; each tab's id is the
 * ordinal of its MenuItemType, and every other method finds its tab with getTabById(type.ordinal).
 * Tooltip texts are kept in a map so onConfigurationChanged can show them again, and the cart
 * badge is redrawn then too. Cart badge count and bubble icons for the shopping list and "more"
 * tabs can be changed at runtime.
 */
package com.velvevex.eci.ui.common.view.bottombar

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.velvevex.eci.R
import com.velvevex.eci.intent.DeviceUtils
import com.velvevex.eci.helper.MenuItemMapper
import com.velvevex.eci.helper.TypefaceProvider
import com.velvevex.eci.old.bus.BusProvider
import com.velvevex.eci.old.events.navigation.tabbar.TabClickEvent
import com.velvevex.eci.service.remote.model.menu.Menu
import com.velvevex.eci.service.remote.model.menu.MenuItemType
import com.velvevex.eci.service.remote.model.menu.MenuType
import com.velvevex.eci.ui.common.tooltip.TooltipHelper
import app.translation.TranslationFormatter as TranslationUtils
import it.sephiroth.android.library.tooltip.Tooltip
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin injects the translation helper used for tab titles.
 */
class LidlBottomBar @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), OnTabSelectListener, OnTabReselectListener, KoinComponent {

    private val translationUtils: TranslationUtils by inject()

    /** Keeps track of tooltips showing on the tab buttons. Displays them again on configuration change. */
    private val tooltipTexts: MutableMap<Int, String> = mutableMapOf()

    // Property initializers and init blocks run in declaration order, so the layout must be
    // inflated here, before the findViewById fields below; otherwise those non-null fields would
    // receive null.
    init {
        inflate(context, R.layout.layout_bottombar, this)
    }

    private val llBottomNavigation: BottomBar = findViewById(R.id.llBottomNavigation)
    private val vSeperator: View = findViewById(R.id.vSeperator)

    // A null menu, an existing set of tabs without forceUpdate, or a menu type other than TAB_V2
    // all leave the tabs untouched, but the listeners are still (re)attached.
    fun updateMenu(menuModel: Menu?, hasOnlineShop: Boolean, forceUpdate: Boolean) {
        menuModel?.run {
            // only update with new menu (dynamic) items if there are no tabs currently or when it's forced to update
            if (!llBottomNavigation.hasTabs || forceUpdate) {
                if (MenuType.TAB_V2 == menuType) {
                    val tabs = arrayListOf<BottomBarItem>()
                    // Each tab id is the ordinal of its MenuItemType; a null type falls back to
                    // UNKNOWN, so two untyped items end up with the same id.
                    menuItems.forEach {
                        tabs.add(
                            BottomBarItem(
                                (it.menuItemType ?: MenuItemType.UNKNOWN).ordinal,
                                MenuItemMapper.getActiveIconRes(it.menuItemType),
                                MenuItemMapper.getInactiveIconRes(it.menuItemType),
                                if (hasOnlineShop) { MenuItemMapper.getTitle(translationUtils, it.menuItemType) } else { "" },
                                R.color.brand_primary,
                                R.color.bb_inActiveBottomBarItemColor,
                                TypefaceProvider.getTypeface(context, 20),
                                it.menuItemType ?: MenuItemType.UNKNOWN
                            )
                        )
                    }
                    llBottomNavigation.setTabs(tabs)
                }
            }
        }
        // always update the listeners
        llBottomNavigation.setOnTabSelectListener(this)
        llBottomNavigation.setOnTabReselectListener(this)
    }

    // Returns the selected tab's id, which is a MenuItemType ordinal rather than a list position.
    val selectedIndex: Int
        get() = llBottomNavigation.selectedTabId

    // Does nothing if no tab has this type's ordinal as its id.
    fun showTooltip(menuItemType: MenuItemType, text: String) {
        llBottomNavigation.getTabById(menuItemType.ordinal)?.run {
            attachTooltip(this, text)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Hides and re-attaches each remembered tooltip so it is laid out again for the new
        // configuration.
        for ((id: Int, tooltipText) in tooltipTexts) {
            llBottomNavigation.getTabById(id)?.run {
                TooltipHelper.hideTooltip(this)
                attachTooltip(this, tooltipText)
            }
        }

        llBottomNavigation?.getTabById(MenuItemType.SHOPPINGCART.ordinal)?.run {
            updateBadgeVisual()
        }
    }

    // The map is keyed by the tab view's id, which onConfigurationChanged passes back to
    // getTabById. The last callback removes the entry, so once it has run, that tooltip is no
    // longer re-shown.
    private fun attachTooltip(view: View, text: String) {
        val tabId = view.id
        TooltipHelper.showTooltip(
            view,
            text,
            Tooltip.Gravity.TOP,
            true,
            false,
            { tooltipTexts.remove(tabId) }
        )

        tooltipTexts[tabId] = text
    }

    // The vibration runs even when there is no cart tab to update.
    fun setCartCount(count: Int) {
        DeviceUtils.longVibrate(this)
        llBottomNavigation?.getTabById(MenuItemType.SHOPPINGCART.ordinal)?.run {
            setBadgeCount(count)
        }
    }

    // Swaps both the active and the inactive icon, then calls updateIcon so the current state
    // shows the new drawable.
    fun setShoppingListBubble(showBubble: Boolean) {
        llBottomNavigation.getTabById(MenuItemType.SHOPPINGLIST.ordinal)?.run {
            if (showBubble) {
                setActiveIconRes(R.drawable.ic_tabbar_shoppinglist_active_hasbubble)
                setInActiveIconRes(R.drawable.ic_tabbar_shoppinglist_inactive_hasbubble)
            } else {
                setActiveIconRes(R.drawable.ic_tabbar_shoppinglist_active)
                setInActiveIconRes(R.drawable.ic_tabbar_shoppinglist_inactive)
            }
            updateIcon()
        }
    }

    fun setMoreBubble(showBubble: Boolean) {
        llBottomNavigation.getTabById(MenuItemType.MORE.ordinal)?.run {
            if (showBubble) {
                setActiveIconRes(R.drawable.ic_tabbar_more_active_hasbubble)
                setInActiveIconRes(R.drawable.ic_tabbar_more_inactive_hasbubble)
            } else {
                setActiveIconRes(R.drawable.ic_tabbar_more_active)
                setInActiveIconRes(R.drawable.ic_tabbar_more_inactive)
            }
            updateIcon()
        }
    }

    /**
     * indicates that a already selected navigation item from the list is clicked
     */
    override fun onTabReselected(tabId: Int) {
        BusProvider.getInstance().post(TabClickEvent(tabId))
    }

    /**
     * indicates that a navigation item from the list is clicked
     */
    override fun onTabSelected(tabId: Int) {
        // Posts only when the bar's selected id differs from tabId; reselection is handled by
        // onTabReselected, which always posts.
        if (llBottomNavigation.selectedTabId != tabId) {
            BusProvider.getInstance().post(TabClickEvent(tabId))
        }
    }

    /**
     * method for setting the selected index of the bottombar
     */
    fun setSelectedIndex(index: Int) {
        llBottomNavigation.selectTab(index)
    }

    /**
     * need to be able to select a certain menu item by type of item
     */
    fun selectTab(menuItemType: MenuItemType) {
        // The type is first mapped to a tab position for the TAB_V2 layout, which is then passed
        // to selectTab.
        llBottomNavigation.selectTab(MenuItemMapper.getTabPosition(menuItemType, MenuType.TAB_V2))
    }

    /**
     * method to show or hide the bottombar.
     */
    fun setBarVisible(isVisible: Boolean) {
        // The separator is hidden together with the bar so no stray line remains.
        llBottomNavigation.visibility = if (isVisible) View.VISIBLE else View.GONE
        vSeperator.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun selectTabIfNeeded(type: MenuItemType) {
        // Compares the selected tab id with the type's ordinal, so an already selected tab is not
        // selected again.
        if (llBottomNavigation.selectedTabId != type.ordinal) {
            selectTab(type)
        }
    }

    /**
     * fetches if there are already tabs set
     */
    fun isBottomBarShown(): Boolean = llBottomNavigation.hasTabs
}
