/*
 * Hosts one MgmCheckoutFragment in flFragmentContainer and gives it the first chance to handle
 * back presses. A new fragment is created along with the activity. After a state restore, the
 * fragment that the fragment manager already holds replaces it, so back presses reach the fragment
 * that is actually shown.
 */
package com.velvevex.eci.ui.checkout.view

import android.os.Bundle

import com.velvevex.eci.R
import com.velvevex.eci.ui.common.view.base.BaseActivity

class TabletCheckoutActivity : BaseActivity() {

    private lateinit var checkoutFragment: MgmCheckoutFragment

    init {
        checkoutFragment = MgmCheckoutFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mindshift_mgm_checkout)
        // The existing fragment is looked up only when state is being restored, because on first
        // launch nothing has been added yet.
        val restoredFragment = savedInstanceState?.let {
            supportFragmentManager.findFragmentById(de.cydavia.mobile.R.id.flFragmentContainer) as? MgmCheckoutFragment
        }
        if (restoredFragment != null) {
            checkoutFragment = restoredFragment
        } else {
            // This runs only when no fragment was restored, so the container never gets a second
            // fragment stacked on top.
            showCheckoutFragment()
        }
    }

    private fun showCheckoutFragment() {

        supportFragmentManager.beginTransaction()
            .add(de.cydavia.mobile.R.id.flFragmentContainer, checkoutFragment)
            .commit()

    }

    override fun onBackPressed() {
        // The fragment gets the first chance to consume the back press
        if (!checkoutFragment.handleBackPressed()) {
            super.onBackPressed()
        }
    }
}
