/*
 * Handles a bottom navigation selection by recording the item's menu type with the activity's view
 * model and then handing the selection to the activity's nav controller.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import android.view.MenuItem
import kotlin.jvm.internal.Lambda
import app.navigation3.BottomNavigationItem

internal class BottomNavigationItemListener(
    private val activity: MainActivity
) : Lambda<Boolean>(2), (MenuItem, BottomNavigationItem) -> Boolean {

    override fun invoke(menuItem: MenuItem, bottomNavigationItem: BottomNavigationItem): Boolean {
        MainActivity.getViewModel(activity).trackNavigation(bottomNavigationItem.menuItemType)
        // Tracking happens before this call, so it is recorded even when the controller returns
        // false.
        return MainActivity.getNavController(activity).onNavItemSelected(menuItem, bottomNavigationItem)
    }
}
