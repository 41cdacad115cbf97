/*
 * Shows an offline screen and decides where to go from it based on live connectivity. The view
 * model is bound to the layout and supplies two streams: flyer availability, which enables the
 * flyers button and hides its explanatory text, and a finish signal that closes the screen. The
 * shopping-list and flyers handlers check `isConnected()` at click time and open either the
 * regular menu item or its offline counterpart. Retry posts a `ConnectionEvent` on the shared bus
 * and closes when connected; otherwise it offers a shortcut to system settings.
 */
package com.velvevex.eci.ui.connectivity.view

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.velvevex.eci.R
import com.velvevex.eci.databinding.ActivityConnectivityErrorBinding
import com.velvevex.eci.old.eventbus.BusProvider
import com.velvevex.eci.old.events.communication.ConnectionEvent
import com.velvevex.eci.service.remote.model.menu.MenuItemType
import com.velvevex.eci.ui.common.navigation.ActivityLauncher
import com.velvevex.eci.ui.common.view.base.BaseActivity
import com.velvevex.eci.ui.connectivity.view.target.ConnectivityTarget
import com.velvevex.eci.ui.connectivity.viewmodel.ConnectivityErrorViewModel
import org.koin.android.ext.android.inject

class ConnectivityErrorActivity : BaseActivity() {

    /**
     * Resolved lazily from Koin, so the instance is first created when onCreate binds it to the
     * layout.
     */
    private val viewModel by inject<ConnectivityErrorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityConnectivityErrorBinding>(this, R.layout.activity_connectivity_error)
        binding.setViewModel(viewModel)

        viewModel.isFlyersButtonAvailable().observe(this, Observer { enabled ->
            enabled?.let {
                findViewById<AppCompatButton>(R.id.tvShowFlyers).isEnabled = it
                findViewById<AppCompatTextView>(R.id.tvFlyersDescription).visibility = if (it) View.GONE else View.VISIBLE
            }
        })

        viewModel.finishView().observe(this, Observer { finishView ->
            if (finishView == true) {
                finish()
            }
        })
        // Gives the view model this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        // Both trackers receive the same screen path.
        googleAnalytics.sendScreenView("/offline/")
        screenTracker.trackScreen("/offline/")
    }

    fun onClickRetryRequest(view: View) = retryConnection()
    /**
     * Connected opens the SHOPPINGLIST menu item; offline opens the SHOPPINGLIST offline target
     * instead.
     */
    fun onClickShowShoppingList(view: View) {
        trackEvent("shopping_list")
        if (viewModel.isConnected()) {
            ActivityLauncher.launchMenuItem(this, MenuItemType.SHOPPINGLIST)
        } else {
            ActivityLauncher.launchOfflineTarget(this, ConnectivityTarget.SHOPPINGLIST)
        }
    }

    fun onClickShowFlyers(view: View) {
        trackEvent("flyer")
        if (viewModel.isConnected()) {
            ActivityLauncher.launchMenuItem(this, MenuItemType.FLYER)
        } else {
            ActivityLauncher.launchOfflineTarget(this, ConnectivityTarget.FLYERS)
        }
    }

    private fun retryConnection() {
        trackEvent("reload")
        // When connected, listeners on the bus are notified before this screen finishes.
        if (viewModel.isConnected()) {
            BusProvider.getBus().post(ConnectionEvent())
            finish()
        } else {
            val rootView = findViewById<RelativeLayout>(R.id.rlRootContainer)
            // The Snackbar action opens the system Settings screen.
            val snakeBar = Snackbar.make(rootView, getLocalizedString(R.string.cc_error_no_internet_connection), Snackbar.LENGTH_SHORT).setAction(getLocalizedString(R.string.cc_my_account_settings), View.OnClickListener {
                val intent = Intent(Settings.ACTION_SETTINGS)
                startActivity(intent)
            })
            snakeBar.show()

            snakeBar.setActionTextColor(ContextCompat.getColor(applicationContext, R.color.brand_primary))
        }
    }

    /**
     * Every click event uses category "offline" and action "click"; only the label differs.
     */
    private fun trackEvent(eventAction: String) = googleAnalytics.sendEvent("offline", "click", eventAction)
}
