/*
 * A custom bottom navigation bar that builds a row of BottomBarTab views from BottomBarItem data
 * and tracks the selected index. Clicks and programmatic selection both check isTabAllowed before
 * moving the highlight, then go through dispatchTabSelection. That method calls the select
 * listener when the index changes, or the reselect listener when it stays the same, and stores the
 * new index only for allowed tabs. On tablets, cart and shopping-list tabs are never highlighted
 * or stored, but listeners still hear about them. The selected index survives recreation through a
 * Bundle.
 */
package com.velvevex.eci.ui.common.view.bottombar

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.velvevex.eci.R
import com.velvevex.eci.intent.DeviceUtils
import com.velvevex.eci.service.remote.model.menu.MenuItemType
import com.velvevex.eci.ui.common.navigation.DimensionUtils

class BottomBar : LinearLayout, View.OnClickListener, View.OnLongClickListener {

    /**
     * Width per tab in dp; if the tabs would not fit the screen at this width, the bar falls back
     * to matching its parent.
     */
    private val tabWidthDp = 168f
    private val tabContainer: ViewGroup by lazy { findViewById<ViewGroup>(R.id.llBottomBarTabContainer) }
    private val SELECTED_TAB_KEY = "stateCurrentSelectedTab"

    private val tabs = mutableListOf<BottomBarTab>()

    /**
     * Stays -1 in this class and is copied into every new tab's index.
     */
    private var initialTabIndex = -1
    private var selectedIndex = 0

    private var restoreInProgress = false
    /**
     * Suppresses the reselect callback for the first dispatch after a restore, then clears itself;
     * restoreInProgress is only ever set, never read here.
     */
    private var firstSelection = false

    /**
     * Both are lateinit, so dispatching before the matching setter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onTabSelectListener: OnTabSelectListener
    private lateinit var onTabReselectListener: OnTabReselectListener

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    init {
        ViewCompat.setElevation(
            this,
            DimensionUtils.toPx(8f, context).toFloat()
        )

        inflate(context, R.layout.layout_bottombar_tabs, this).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * -1 when no tab exists at selectedIndex, for example before setTabs.
     */
    val selectedTabId: Int
        get() = getTabAt(selectedIndex)?.id ?: -1

    val hasTabs: Boolean
        get() = tabs.size > 0

    /**
     * Rebuilds every tab from scratch and highlights the first one without notifying either
     * listener; the width is recomputed from the current screen width in dp.
     */
    fun setTabs(listOfTabs: List<BottomBarItem>) {
        tabs.clear()
        tabContainer.removeAllViews()

        listOfTabs.forEach { item ->
            val tab = createTabView(item).also { tabs.add(it) }
            tabContainer.addView(tab)
        }

        updateTabWidth((context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt())

        selectedIndex = 0
        getTabAt(selectedIndex)?.select()
    }

    private fun createTabView(item: BottomBarItem): BottomBarTab {
        return BottomBarTab(context).apply {
            id = item.id
            label = item.label
            icon = item.icon
            // Because tabs.size only counts tabs already added, each tab's position equals its
            // index.
            position = tabs.size
            iconColor = ContextCompat.getColor(context, item.activeColorRes)
            selectedIcon = item.selectedIcon
            title = item.title
            badge = item.badge
            applyStyle()
            index = initialTabIndex
            activeTint = ContextCompat.getColor(context, item.activeColorRes)
            inactiveTint = ContextCompat.getColor(context, item.inactiveColorRes)
            isHapticFeedbackEnabled = false
            setOnClickListener(this@BottomBar)
            setOnLongClickListener(this@BottomBar)
        }
    }

    /**
     * Example: 3 tabs need 504dp. On a 411dp-wide phone the bar matches its parent; on an 800dp
     * screen it is 3 × 168dp converted to pixels. Tablets always match the parent.
     */
    private fun updateTabWidth(screenWidthDp: Int) {
        layoutParams.width =
            if (DeviceUtils.isTablet(context) || screenWidthDp <= tabs.size * tabWidthDp) ViewGroup.LayoutParams.MATCH_PARENT else tabs.size * DimensionUtils.toPx(
                tabWidthDp,
                context
            )
        requestLayout()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        onTabSelectListener = listener
    }

    fun setOnTabReselectListener(listener: OnTabReselectListener) {
        onTabReselectListener = listener
    }

    /**
     * Any out-of-range index falls back to tab 0.
     */
    fun selectTab(index: Int) {
        if (index > tabContainer.childCount - 1 || index < 0) {
            switchToTab(0)
        } else {
            switchToTab(index)
        }
    }

    /**
     * A child may be a tab itself or a FrameLayout wrapping one; the result is null past the last
     * child.
     */
    private fun getTabAt(index: Int): BottomBarTab? {
        return tabContainer.getChildAt(index)?.let { child ->
            if (child is FrameLayout) {
                findTabInGroup(child)
            } else {
                child as BottomBarTab
            }
        }
    }

    fun getTabById(id: Int): BottomBarTab? {
        return tabContainer.findViewById<BottomBarTab>(id)
    }

    /**
     * Only selectedIndex is saved; the superclass state is nested under "superstate".
     */
    override fun onSaveInstanceState(): Parcelable {
        return createStateBundle().apply {
            putParcelable("superstate", super.onSaveInstanceState())
        }
    }

    private fun createStateBundle(): Bundle {
        return Bundle().apply {
            putInt(SELECTED_TAB_KEY, selectedIndex)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? Bundle)?.let {
            restoreState(it)
            super.onRestoreInstanceState(it.getParcelable("superstate"))
        } ?: super.onRestoreInstanceState(state)
    }

    /**
     * Restoring a different index fires onTabSelected; restoring the current one fires nothing,
     * because firstSelection skips the reselect call.
     */
    private fun restoreState(savedInstance: Bundle?) {
        savedInstance?.let {
            restoreInProgress = true
            firstSelection = true
            switchToTab(
                it.getInt(
                    SELECTED_TAB_KEY,
                    selectedIndex
                )
            )
        }
    }

    override fun onClick(view: View) {
        onTabClicked(view)
    }

    /**
     * Consumes long presses so they have no further effect.
     */
    override fun onLongClick(view: View): Boolean {
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        newConfig?.let { config ->
            updateTabWidth(config.screenWidthDp)
        }
    }

    /**
     * Returns the first direct BottomBarTab child without searching deeper levels.
     */
    private fun findTabInGroup(group: ViewGroup): BottomBarTab? {
        for (i in 0 until group.childCount) {
            val curView = group.getChildAt(i)

            if (curView is BottomBarTab) {
                return curView
            }
        }

        return null
    }

    /**
     * For a disallowed tab the old tab keeps its highlight, but the listeners are still
     * dispatched.
     */
    private fun onTabClicked(view: View) {
        val oldTab = getTabAt(selectedIndex)
        val newTab = view as BottomBarTab

        if (isTabAllowed(newTab.type)) {
            oldTab?.deselect()
            newTab.select()
        }
        this.dispatchTabSelection(newTab.tabId)
    }

    private fun switchToTab(newIndex: Int) {
        var oldTab = getTabAt(selectedIndex)
        var newTab = getTabAt(newIndex)

        if (isTabAllowed(newTab?.type)) {
            oldTab?.deselect()
            newTab?.select()
        }
        this.dispatchTabSelection(newIndex)
    }

    /**
     * Example: with selectedIndex 1, newIndex 2 fires onTabSelected, while newIndex 1 fires
     * onTabReselected unless a restore just happened. On a tablet, a cart tab fires onTabSelected
     * on every tap, because selectedIndex never moves to it.
     */
    private fun dispatchTabSelection(newIndex: Int) {
        val newTab = getTabAt(newIndex)

        newTab?.let {
            val tabId = it.id

            if (newIndex != selectedIndex) {
                onTabSelectListener.onTabSelected(tabId)
            } else if (!firstSelection) {
                onTabReselectListener.onTabReselected(tabId)
            }

            if (isTabAllowed(it.type)) {
                selectedIndex = newIndex
            }

            if (firstSelection) {
                firstSelection = false
            }
        }
    }

    /**
     * Handle NavigationItem types not allowed on different Tablet form factors
     */
    private fun isTabAllowed(type: MenuItemType?): Boolean {
        // Phones allow every type; tablets reject only SHOPPINGCART and SHOPPINGLIST, so a null
        // type is allowed everywhere.
        return !DeviceUtils.isTablet(context) ||
                (DeviceUtils.isTablet(context) && type != MenuItemType.SHOPPINGCART && type != MenuItemType.SHOPPINGLIST)
    }

}
