/*
 * Gathers debug actions for the app, each taking what it needs (usually a Context) and changing
 * settings or showing dialogs. The working paths all write through
 * configRepository.updateLocalConfig: showRandomToast stores a random number and displays it, and
 * the three toggle dialogs store an enable or disable flag when a button is tapped. Button
 * handlers launch coroutines in the class's own scope, whose context is the injected dispatcher,
 * Main unless the caller passes another.
 */
package app.debug2

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.abtest.Preference
import app.abtest.UseLocalInboxMessages
import app.abtest.UseLocalProductRecalls
import app.abtest.UseLocalLanroVik
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.dao.AnalyticsEventDao
import app.dao.ShoppingCartDao
import com.velvevex.mobile.model.remote.menu.MenuItemType
import inbox.MarketingCloudInboxManager
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A tool providing access to several modules and methods which alter the app debug behavior
 */
class DebugSettings(
    private val application: Application,
    private val backendRepository: BackendConfig,
    private val configRepository: ConfigManager,
    private val cartDao: ShoppingCartDao,
    private val firebaseDao: AnalyticsEventDao?,
    private val marketingCloudUtils: MarketingCloudInboxManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope {

    /**
     * The scope is only the dispatcher, with no Job, so coroutines started by launch here have no
     * parent; nothing in this class cancels them, and they keep running after the dialog closes.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher

    /**
     * Serves as the OK handler of the random-number dialog; AlertDialog dismisses itself on a
     * button tap, so the handler has nothing to do.
     */
    private fun noOp() { }

    fun setAbTest02(context: Context, type: MenuItemType) {

    }

    fun setAbTest05(context: Context, type: MenuItemType) {

    }

    fun setAbTest08(context: Context, type: MenuItemType) {

    }

    fun applyQa2Leet(context: Context, setQa2Leet: Boolean = false) {
    }

    fun openArDemo(context: Context) {

    }

    /**
     * Shows an AlertDialog rather than a toast. Must be called from a coroutine: the config write
     * runs on the caller's context, and only the dialog is moved to the main thread, where views
     * must be built.
     */
    suspend fun showRandomToast(context: Context) {
        // nextInt's upper bound is exclusive, so i lies in 1..10; a draw of 7 is stored as
        // FirebaseRandomId(7) and shown with the title "-> 7 <-".
        val i = Random.nextInt(1, 11)
        // The value is stored before the dialog is built, so it stays saved even if showing the
        // dialog fails.
        configRepository.updateLocalConfig(Preference.FirebaseRandomId(i))
        withContext(Dispatchers.Main) {
            AlertDialog.Builder(context).apply {
                setTitle("-> $i <-")
                setPositiveButton(android.R.string.ok) { _, _ -> noOp() }
                create()
                show()
            }
        }
    }

    /**
     * Enable stores UseLocalInboxMessages(true), while Disable stores the no-argument form, whose
     * value is set by that class. Nothing here applies the flag to the running app, which matches
     * the message asking for a restart.
     */
    fun showInboxDialog(context: Context){
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Enable/disable local inbox messages")
        builder.setMessage("A restart of the app is required after changing the setting. Only available in TC+Prod")
        // The click callback is not a coroutine, so launch hands the write to this class's scope
        // and the callback returns at once.
        builder.setPositiveButton("Enable"){_,_ ->
            launch{
                configRepository.updateLocalConfig(UseLocalInboxMessages(true))
            }
        }
        builder.setNegativeButton("Disable"){_,_->
            launch{
                configRepository.updateLocalConfig(UseLocalInboxMessages())
            }
        }
        builder.create()
        builder.show()
    }

    /**
     * Follows the same pattern as showInboxDialog for the UseLocalProductRecalls flag, but its
     * message limits the setting to TC only.
     */
    fun showRecallsDialog(context: Context){
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Enable/disable local product recalls")
        builder.setMessage("A restart of the app is required after changing the setting. Only available in TC")
        builder.setPositiveButton("Enable"){_,_ ->
            launch{
                configRepository.updateLocalConfig(UseLocalProductRecalls(true))
            }
        }
        builder.setNegativeButton("Disable"){_,_->
            launch{
                configRepository.updateLocalConfig(UseLocalProductRecalls())
            }
        }
        builder.create()
        builder.show()
    }

    /**
     * Follows the same pattern again; the title speaks of sponsored ads, and the flag written is
     * UseLocalLanroVik.
     */
    fun showAdsDialog(context: Context){
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Enable/disable local sponsored ads")
        builder.setMessage("A restart of the app is required after changing the setting. Only available in TC+Prod")
        builder.setPositiveButton("Enable"){_,_ ->
            launch{
                configRepository.updateLocalConfig(UseLocalLanroVik(true))
            }
        }
        builder.setNegativeButton("Disable"){_,_->
            launch{
                configRepository.updateLocalConfig(UseLocalLanroVik())
            }
        }
        builder.create()
        builder.show()
    }

    fun setAbTest11(context: Context, type: MenuItemType) {

    }

    fun changeMobileServerApi(context: Context) {

    }

    fun changeBackend(context: Context, backend: String?) {
    }

    fun openMindshiftCoupon(context: Context) {

    }

    fun showMindshiftGenericError(context: Context) {

    }

    fun showMindshiftPriceValidationError(context: Context) {

    }

    fun setAbTest09(context: Context, type: MenuItemType, scope: CoroutineScope) {

    }

    fun setAbTest13(context: Context, type: MenuItemType) {

    }

    fun setAbTest14(context: Context, type: MenuItemType) {

    }

    fun setAbTest15(context: Context, type: MenuItemType) {

    }

    fun testShoppingCartMigration(context: Context) { }

    fun requestTokenRefresh(
        context: Context,
        toastMessageResId: Int,
        fragmentManager: FragmentManager
    ) { }

    fun openMindshiftCouponHandover(context: Context) { }

    fun setTaldaVexDelay(context: Context, scope: CoroutineScope, nextDelay: String) { }

    fun crashApp() { }

    fun showRatingPrompt() { }

    fun resetApp(context: Context) { }

    fun fakeAppUpdate(context: Context, scope: CoroutineScope) { }

    fun resetFirebaseEventDatabase(context: Context){ }

    fun simulateSslError(){ }

    fun expireProductReminder(context: Context, scope: CoroutineScope){ }

    fun clearCookies(context: Context){ }

    fun useOldOffersAndShopEndpoints(context: Context) { }

    fun setAbTest16(context: Context, type: MenuItemType) { }

    fun setAbQuickTest04(context: Context, type: MenuItemType) { }
    fun setAbQuickTest05(context: Context, type: MenuItemType) { }
    fun setAbQuickTest09(context: Context, type: MenuItemType) { }
    fun setAbTestGlobal07(context: Context, type: MenuItemType){ }
    fun setAbTestGlobal10(context: Context, type: MenuItemType){ }
    fun setAbTestGlobal17(context: Context, type: MenuItemType){ }
}
