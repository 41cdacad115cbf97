/*
 * Hosts the app's navigation shell. onCreate binds the view model to the layout and builds a
 * BottomNavController over the nav host's controller. It registers that controller and a
 * view-model callback as destination listeners, then starts two coroutines: one for startup work
 * and one for the opening deep link read from config. observeUiState rebuilds the bottom items
 * whenever the view model publishes a new list, and it navigates to emergency-screen deep links.
 * The companion forwards to the instance getters for callers that hold a MainActivity.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.config.ConfigManager
import app.home.HomeBinding
import app.main.MainViewModel
import app.viewids.BottomNavController
import com.velvevex.mobile.app.R
import com.velvevex.mobile.common.deeplink.exception.UrlResolverNoContentException
import inbox.MarketingCloudInboxManager
import kotlinx.coroutines.launch

/**
 * The main shell (layout activity_main): the nav host with the bottom navigation built from the
 * synced menu, and the pending deep link handed over by the launcher.
 */
class MainActivity : BaseActivity() {

    /**
     * Each lazy value is built on first access. For viewModel that first access is setViewModel in
     * onCreate, which runs after super.onCreate.
     */
    val marketingCloudInboxManager: MarketingCloudInboxManager by lazy { InjectMarketingCloudInboxManager(this, null, null).invoke() }
    val configManager: ConfigManager by lazy { InjectConfigManager(this, null, null).invoke() }
    val viewModel: MainViewModel by lazy { MainViewModelProvider(this, null, null, null).invoke() }

    private lateinit var binding: HomeBinding
    private lateinit var bottomNavController: BottomNavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.setViewModel(viewModel)
        // With a lifecycle owner set, LiveData used in the layout's expressions updates the views
        // while the activity is started.
        binding.lifecycleOwner = this
        viewModel.attachInAppUpdater(this)
        // lifecycleScope dispatches on Main.immediate, so startupCoroutine runs at once on this
        // thread until its first suspension, before the nav setup below.
        lifecycleScope.launch { startupCoroutine() }
        // The cast fails if activity_main holds no NavHostFragment under nav_fragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment
        bottomNavController = BottomNavController(
            viewModel,
            binding.bottomNav,
            supportFragmentManager,
            navHostFragment.navController,
            BottomNavigationItemListener(this),
        )
        bottomNavController.setupNavGraph()
        // NavController calls a newly added listener at once if it already has a current
        // destination.
        navHostFragment.navController.addOnDestinationChangedListener(bottomNavController)
        navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ -> viewModel.onDestinationChanged(destination.id) }
        // This must follow the assignment of bottomNavController, because the observers use that
        // lateinit field and would throw before it is set.
        observeUiState()
        lifecycleScope.launch {
            deepLinkCoroutine(configManager.getConfig(app.abtest.Preference.OpeningDeepLink()))
        }
    }

    /**
     * Builds the bottom items from the synced menu. The opening link the view model keeps is not
     * navigated as it is: deepLinkCoroutine routes it by its app function and the resolver.
     */
    fun observeUiState() {
        // LiveData hands each new item list, and the latest one on start, to setupItems. Its
        // callback then selects the first item.
        viewModel.navigationItems.observe(this) { items ->
            bottomNavController.setupItems(items) { bottomNavController.selectFirstItem() }
        }
        // The ?.let skips navigation whenever getContentIfNotHandled yields null.
        viewModel.emergencyScreenEvents.observe(this) { event -> event.getContentIfNotHandled()?.let { getNavigator().navigate(it.createDeepLink()) } }
    }

    suspend fun uriHandlingCoroutine(uri: Uri) {
        UriHandlingCoroutine(this, uri).invoke(lifecycleScope)
    }

    fun openPlayStore() {
        // startActivity throws ActivityNotFoundException if no installed app handles the market:
        // scheme.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    fun showNoContentError(ex: UrlResolverNoContentException) {
        Toast.makeText(this, ex.message, Toast.LENGTH_LONG).show()
    }

    fun getNavController(): BottomNavController = bottomNavController

    /**
     * The nav host is looked up again on each call. It is the same fragment that onCreate used.
     */
    fun getNavigator(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment).navController

    companion object {
        fun getViewModel(activity: MainActivity): MainViewModel = activity.viewModel
        fun getNavController(activity: MainActivity): BottomNavController = activity.getNavController()
        fun getNavigator(activity: MainActivity): NavController = activity.getNavigator()
    }
}
