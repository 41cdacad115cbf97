/*
 * Keeps a BottomNavigationView and a NavController in step. setupNavGraph installs the graph,
 * setupItems fills the menu from BottomNavigationItem entries and routes clicks to the
 * onNavigationItemClick callback, and onNavItemSelected and navigateToDefaultItem navigate by
 * using menu ids as navigation ids. As a destination-change listener it hides or shows the bar,
 * checks the matching item and advances MainViewModel's checkout state. Badge setters also store a
 * key built by MainViewModel in each item view's tag.
 */
package app.viewids

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.main.MainViewModel
import app.navigation3.BottomNavigationItem
import app.navigation3.NavigationItem
import app.ui.helpers.dpToPx
import app.ui.navigation.autoScaleTitles
import appsupport.isSpain
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

/**
 * Controller class for managing bottom navigation view interactions.
 */
class BottomNavController(
    private val mainViewModel: MainViewModel,
    private val bottomNavigationView: BottomNavigationView,
    private val fragmentManager: FragmentManager,
    private val navigationController: NavController,
    private val onNavigationItemClick: (MenuItem, BottomNavigationItem) -> Boolean
) : NavController.OnDestinationChangedListener {

    /**
     * view.width is the new width and oldRight - oldLeft the old one, so titles are rescaled only
     * when the width changes; a height-only change does nothing.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { view, _, _, _, _, oldLeft, _, oldRight, _ ->
        if (view.width != oldRight - oldLeft) {
            bottomNavigationView.autoScaleTitles()
        }
    }

    // Follows the start destinations of nested graphs down to the first non-graph destination
    private fun NavGraph.resolveLeafDestination(): NavDestination? {
        // Stops at the first non-graph node, or yields null when findNode misses a start id;
        // callers then use popUpTo id 0.
        var current: NavDestination? = this
        while (current is NavGraph) {
            current = current.findNode(current.startDestinationId)
        }
        return current
    }

    private fun getMenuIdForDestination(destination: NavDestination): Int {
        val destinationId = destination.id
        // Sets are checked in this order, so an id found in several maps to the first match; 0
        // means no menu item.
        return when {
            cartViewIds.contains(destinationId) -> R.id.navFlyer
            checkoutViewIds.contains(destinationId) -> R.id.navCart
            badgeViewIds.contains(destinationId) -> R.id.navShoppingList
            productViewIds.contains(destinationId) -> R.id.navMore
            titleViewIds.contains(destinationId) -> R.id.navStart
            else -> 0
        }
    }

    private fun createNavOptionsBuilder(): NavOptions.Builder =
        NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)

    private fun getMenuIdForItem(navigationItem: BottomNavigationItem): Int = when (navigationItem.navigationItem) {
        NavigationItem.Start, NavigationItem.Unknown -> R.id.navStart
        NavigationItem.Flyer -> R.id.navFlyer
        NavigationItem.Cart -> R.id.navCart
        NavigationItem.ShoppingList -> R.id.navShoppingList
        NavigationItem.More -> R.id.navMore
    }

    private fun populateMenu(bottomNavigationItems: List<BottomNavigationItem>) {
        // Keys are the MenuItem objects returned by add, so items sharing a menu id (Start and
        // Unknown both map to navStart) still get separate entries; all are added with group 0 and
        // order 0, keeping list order.
        val menuItemToNavItemMap = bottomNavigationItems.associateBy { navItem ->
            bottomNavigationView.menu.add(
                0,
                getMenuIdForItem(navItem),
                0,
                navItem.title
            ).setIcon(navItem.icon)
        }

        // The click callback's result decides selection; items missing from the map return false.
        bottomNavigationView.setOnItemSelectedListener { menuItem ->
            menuItemToNavItemMap[menuItem]?.let { navItem ->
                onNavigationItemClick(menuItem, navItem)
            } ?: false
        }

        // The cached value is used as a menu item id, applied once, then cleared so a later
        // setupItems call will not reselect it.
        mainViewModel.cachedCount?.let { count ->
            if (bottomNavigationItems.isNotEmpty()) {
                bottomNavigationView.selectedItemId = count
                mainViewModel.cachedCount = null
            }
        }
    }

    private fun resetBadges(bottomNavigationItems: List<BottomNavigationItem>) {
        bottomNavigationItems.forEach { navItem ->
            setBadgeTag(getMenuIdForItem(navItem))
        }
    }

    private fun selectMenuItemForDestination(destination: NavDestination) {
        val menuId = getMenuIdForDestination(destination)
        // Nothing happens for unmapped destinations (0) or when the mapped item is already
        // selected.
        if (menuId != 0 && bottomNavigationView.selectedItemId != menuId) {
            val menuItem = bottomNavigationView.menu.findItem(menuId)
            if (menuItem != null) {
                menuItem.isChecked = true
            } else if (mainViewModel.configPair.first.isSpain() &&
                badgeViewIds.contains(destination.id)) {
                bottomNavigationView.menu.findItem(R.id.navMore).isChecked = true
            }
        }
    }

    private fun setBadgeTag(navigationId: Int, value: Int = 0, isDotBadge: Boolean = false) {
        // Menu item ids double as the ids of the item views in the bar; if none is found, no tag
        // is written.
        bottomNavigationView.findViewById<View>(navigationId)?.let { view ->
            view.tag = mainViewModel.buildBadgeKey(navigationId, value, isDotBadge)
        }
    }

    /**
     * nav_fragment must already be a NavHostFragment or the cast throws; guest mode starts at
     * guestStartFragment, otherwise navStart, with no start arguments.
     */
    fun setupNavGraph() = runBlocking {
        val navHostFragment = fragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment
        val navInflater = navHostFragment.navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.main_nav_graph)
        val startDestinationId = if (mainViewModel.isGuestMode) R.id.guestStartFragment else R.id.navStart
        navGraph.setStartDestination(startDestinationId)
        navHostFragment.navController.setGraph(navGraph, null)
    }

    fun setBadgeCount(menuItemId: Int, count: Int) {
        bottomNavigationView.getOrCreateBadge(menuItemId).apply {
            backgroundColor =
                ContextCompat.getColor(bottomNavigationView.context, R.color.color_brand)
            badgeTextColor = ContextCompat.getColor(bottomNavigationView.context, R.color.color_white)
            // A count of 0 hides the badge but still stores 0 in number and tag; 10 and above add
            // a 4dp horizontal offset, so 12 gets it and 9 does not.
            setVisible(count > 0)
            setVerticalOffset(9.dpToPx())
            setHorizontalOffset(if (count >= 10) 4.dpToPx() else 0)
            setNumber(count)
        }.also { setBadgeTag(menuItemId, count) }
    }

    fun setBadgeVisible(menuItemId: Int, isVisible: Boolean) {
        // A dot badge: no number is set, it uses a 5dp vertical offset rather than 9dp, and the
        // tag stores value 0 with the dot flag equal to isVisible.
        bottomNavigationView.getOrCreateBadge(menuItemId).apply {
            backgroundColor = ContextCompat.getColor(bottomNavigationView.context, R.color.color_brand)
            setVisible(isVisible)
            setVerticalOffset(5.dpToPx())
        }.also { setBadgeTag(menuItemId, isDotBadge = isVisible) }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Dispatches on Main in the ViewModel's scope, so the update runs after this callback
        // returns and is dropped if that scope is cancelled.
        mainViewModel.viewModelScope.launch(Dispatchers.Main) {
            // The bar is hidden when the hideBottomNavigation argument is true or the destination
            // is in mainViewIds; only a visible bar gets its checked item synced.
            if ((arguments?.getBoolean("hideBottomNavigation", false) == true) ||
                mainViewIds.contains(destination.id)
            ) {
                bottomNavigationView.visibility = View.GONE
            } else {
                bottomNavigationView.visibility = View.VISIBLE
                selectMenuItemForDestination(destination)
            }

            // Runs whether the bar is shown or hidden, for every destination outside
            // footerViewIds.
            if (!footerViewIds.contains(destination.id)) {
                mainViewModel.advanceCheckoutState()
            }
        }
    }

    fun isOnStartDestination(): Boolean =
        navigationController.currentDestination?.id == R.id.startFragment

    fun isAtRootOfBackStack(): Boolean {
        val navHostFragment = fragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment
        // True only for exactly one entry in the host's child back stack; 0 or 2 both give false.
        return navHostFragment.childFragmentManager.backStackEntryCount == 1
    }

    fun onNavItemSelected(item: MenuItem, bottomNavigationItem: BottomNavigationItem): Boolean {
        val navBuilder = createNavOptionsBuilder()
        // An order of 0, which populateMenu gives every item, has no CATEGORY_SECONDARY bits, so
        // those items pop back to the graph's leaf start destination and keep it (inclusive
        // false).
        if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            navBuilder.setPopUpTo(
                navigationController.graph.resolveLeafDestination()?.id ?: 0,
                false
            )
        }
        val navOptions = navBuilder.build()
        try {
            // NavController throws IllegalArgumentException when the graph does not know the menu
            // id, and the method then returns false.
            navigationController.navigate(
                getMenuIdForItem(bottomNavigationItem),
                bottomNavigationItem.bundle,
                navOptions
            )
            return true
        } catch (ex: IllegalArgumentException) {
            // Unknown destination: report that no navigation happened
        }
        return false
    }

    fun selectFirstItem() {
        if (bottomNavigationView.menu.size() > 0) {
            bottomNavigationView.menu.getItem(0).isChecked = true
        }
    }

    fun navigateToDefaultItem(): Boolean {
        try {
            // Same pop-back-to-start behaviour as a primary menu item, targeting navStart with no
            // arguments.
            val navOptions = createNavOptionsBuilder()
                .setPopUpTo(navigationController.graph.resolveLeafDestination()?.id ?: 0, false)
                .build()
            navigationController.navigate(R.id.navStart, null, navOptions)
            return true
        } catch (ex: IllegalArgumentException) {
            // Unknown destination: report that no navigation happened
        }
        return false
    }

    fun setupItems(bottomNavigationItems: List<BottomNavigationItem>, onFinishedInflating: () -> Unit) {
        // An empty list leaves the current menu and listeners untouched; otherwise the menu is
        // cleared first so entries are not appended twice.
        if (bottomNavigationItems.isNotEmpty()) {
            bottomNavigationView.menu.clear()
            populateMenu(bottomNavigationItems)
            bottomNavigationView.addOnLayoutChangeListener(layoutChangeListener)
            // Runs later from the view's message queue: backgrounds and titles are applied and
            // badge tags reset, and only then are signalDismiss and onFinishedInflating called.
            bottomNavigationView.post {
                bottomNavigationView.setBackgroundResource(R.drawable.background_bottom_navigation_view)
                bottomNavigationView.setItemBackgroundResource(R.drawable.background_bottom_navigation_view)
                bottomNavigationView.autoScaleTitles()
                resetBadges(bottomNavigationItems)
                mainViewModel.signalDismiss()
                onFinishedInflating()
            }
        }
    }
}
