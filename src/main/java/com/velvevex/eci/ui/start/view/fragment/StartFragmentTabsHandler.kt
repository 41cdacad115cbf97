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
            val adapter = fragment.tabsAdapter
            if (adapter.count == 0) {
                fragment.populateTabs(setupTabs)
                fragment.analytics.trackScreenView("home_screen_online_shop")
            }
        }
    }
}
