package com.velvevex.eci.ui.common.view.bottombar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.velvevex.eci.service.remote.model.menu.MenuItemType
import com.velvevex.eci.ui.common.navigation.DimensionUtils

/**
 * One tab of the [BottomBar]: its icon (the selected or the plain one), a badge with a count over
 * the icon, and its title in the active or inactive tint. Its view id is the tab id, the ordinal
 * of its menu item type.
 */
class BottomBarTab(context: Context) : LinearLayout(context) {

    /** Read out for accessibility. */
    var label: String = ""
    var icon: Int = 0
    var selectedIcon: Int = 0
    var position: Int = 0
    var index: Int = -1
    /** Background of the badge. */
    var iconColor: Int = 0
    var activeTint: Int = 0
    var inactiveTint: Int = 0
    var title: String = ""
    var badge: Int = 0

    val tabId: Int
        get() = id

    val type: MenuItemType?
        get() = MenuItemType.values().getOrNull(id)

    private var selectedTab = false

    private val iconView = AppCompatImageView(context)
    private val badgeView = TextView(context)
    private val titleView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val iconSize = DimensionUtils.toPx(ICON_SIZE_DP, context)
        addView(FrameLayout(context).apply {
            addView(iconView, FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER))
            addView(badgeView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
            ))
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_SP)
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_SP)
        badgeView.setTextColor(BADGE_TEXT_COLOR)
        badgeView.gravity = Gravity.CENTER
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
    }

    /**
     * Shows the tab's current title, label, icon and badge.
     */
    fun applyStyle() {
        contentDescription = label
        titleView.text = title
        titleView.isVisible = title.isNotEmpty()
        updateIcon()
        updateBadgeVisual()
    }

    fun select() {
        selectedTab = true
        updateIcon()
    }

    fun deselect() {
        selectedTab = false
        updateIcon()
    }

    fun setActiveIconRes(iconRes: Int) {
        selectedIcon = iconRes
    }

    fun setInActiveIconRes(iconRes: Int) {
        icon = iconRes
    }

    /**
     * Shows the icon and title tint of the selected or unselected state.
     */
    fun updateIcon() {
        val iconRes = if (selectedTab) selectedIcon else icon
        if (iconRes != 0) iconView.setImageResource(iconRes)
        titleView.setTextColor(if (selectedTab) activeTint else inactiveTint)
    }

    fun setBadgeCount(count: Int) {
        badge = count
        updateBadgeVisual()
    }

    /**
     * The badge shows the count while it is above zero.
     */
    fun updateBadgeVisual() {
        badgeView.text = badge.toString()
        badgeView.isVisible = badge > 0
        badgeView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(iconColor)
        }
    }

    companion object {
        private const val ICON_SIZE_DP = 24f
        private const val TITLE_SIZE_SP = 10f
        private const val BADGE_TEXT_COLOR = 0xFFFFFFFF.toInt()
    }
}
