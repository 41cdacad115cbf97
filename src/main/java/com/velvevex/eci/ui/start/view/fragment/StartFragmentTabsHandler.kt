package com.velvevex.eci.ui.start.view.fragment

import app.cart.hint.SetupTabsState

class StartFragmentTabsHandler(
    private val fragment: StartFragment,
    private val setupTabs: SetupTabsState
) : (Boolean?) -> Unit {
    override fun invoke(isAuthorized: Boolean?) {
        // A null value throws NullPointerException. Tabs are populated and tracked only while the
        // adapter has none.
        if (isAuthorized!!) {
            val adapter = fragment.getTabsAdapter()
            if (adapter.tabCount() == 0) {
                fragment.populateTabsFromState(setupTabs)
                fragment.getAnalytics().trackScreen("home_screen_online_shop")
            }
        }
    }
}
