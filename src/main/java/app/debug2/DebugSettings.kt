package app.debug2

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.abtest.Preference
import app.abtest.UseLocalInboxMessagesSetting
import app.abtest.UseLocalProductRecallsSetting
import app.abtest.UseLocalLanroVikSetting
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
     * Only the dispatcher forms this scope's context, with no Job, so coroutines started by the
     * dialog buttons have no parent and cannot be cancelled together. The default is
     * Dispatchers.Main.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher

    private fun noOp() { }

    fun onMenuItemA(context: Context, type: MenuItemType) {

    }

    fun onMenuItemB(context: Context, type: MenuItemType) {

    }

    fun onMenuItemC(context: Context, type: MenuItemType) {

    }

    fun applyQa2Leet(context: Context, setQa2Leet: Boolean = false) {
    }

    fun onMenuItemK(context: Context) {

    }

    /**
     * Stores a random id in the local config and then shows it in a dialog titled like "-> 7 <-".
     */
    suspend fun showRandomToast(context: Context) {
        // The upper bound is exclusive, so the id is 1 to 10.
        val i = Random.nextInt(1, 11)
        // The id is stored before the dialog opens, so it is saved even if the dialog is never
        // seen.
        configRepository.updateLocalConfig(Preference.FirebaseRandomId(i))
        // The caller may be on any dispatcher, but the dialog has to be built and shown on the
        // main thread.
        withContext(Dispatchers.Main) {
            AlertDialog.Builder(context).apply {
                setTitle("-> $i <-")
                // The listener adds nothing; the button's own dismissal closes the dialog.
                setPositiveButton(android.R.string.ok) { _, _ -> noOp() }
                create()
                show()
            }
        }
    }

    fun showInboxDialog(context: Context){
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Enable/disable local inbox messages")
        builder.setMessage("A restart of the app is required after changing the setting. Only available in TC+Prod")
        // The click callback is not a coroutine, so the update is launched in this object's scope.
        // The dialog closes without waiting for it.
        builder.setPositiveButton("Enable"){_,_ ->
            launch{
                configRepository.updateLocalConfig(UseLocalInboxMessagesSetting(true))
            }
        }
        builder.setNegativeButton("Disable"){_,_->
            launch{
                // Disable relies on the setting's default constructor argument, while Enable
                // passes true explicitly.
                configRepository.updateLocalConfig(UseLocalInboxMessagesSetting())
            }
        }
        builder.create()
        builder.show()
    }

    fun showRecallsDialog(context: Context){
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Enable/disable local product recalls")
        builder.setMessage("A restart of the app is required after changing the setting. Only available in TC")
        builder.setPositiveButton("Enable"){_,_ ->
            launch{
                // The dialog text notes that the change needs an app restart, so the new value is
                // not picked up here.
                configRepository.updateLocalConfig(UseLocalProductRecallsSetting(true))
            }
        }
        builder.setNegativeButton("Disable"){_,_->
            launch{
                configRepository.updateLocalConfig(UseLocalProductRecallsSetting())
            }
        }
        builder.create()
        builder.show()
    }

    fun showAdsDialog(context: Context){
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Enable/disable local sponsored ads")
        builder.setMessage("A restart of the app is required after changing the setting. Only available in TC+Prod")
        builder.setPositiveButton("Enable"){_,_ ->
            launch{
                configRepository.updateLocalConfig(UseLocalLanroVikSetting(true))
            }
        }
        builder.setNegativeButton("Disable"){_,_->
            launch{
                configRepository.updateLocalConfig(UseLocalLanroVikSetting())
            }
        }
        builder.create()
        builder.show()
    }

    fun onMenuItemD(context: Context, type: MenuItemType) {

    }

    fun onContextI(context: Context) {

    }

    fun onBackendI(context: Context, backend: String?) {
    }

    fun onContextJ(context: Context) {

    }

    fun onContextK(context: Context) {

    }

    fun onContextL2(context: Context) {

    }

    fun onMenuItemE(context: Context, type: MenuItemType, scope: CoroutineScope) {

    }

    fun onMenuItemF(context: Context, type: MenuItemType) {

    }

    fun onMenuItemG(context: Context, type: MenuItemType) {

    }

    fun onMenuItemH(context: Context, type: MenuItemType) {

    }

    fun onContextM(context: Context) { }

    fun onFragmentN(
        context: Context,
        toastMessageResId: Int,
        fragmentManager: FragmentManager
    ) { }

    fun onContextN(context: Context) { }

    fun onScheduleO(context: Context, scope: CoroutineScope, nextDelay: String) { }

    fun onEventO() { }

    fun onEventP() { }

    fun onContextQ(context: Context) { }

    fun onScopeQ(context: Context, scope: CoroutineScope) { }

    fun onContextR(context: Context){ }

    fun onEventP2(){ }

    fun onScopeR(context: Context, scope: CoroutineScope){ }

    fun onContextB0(context: Context){ }

    fun onMenuItemT(context: Context, type: MenuItemType) { }

    fun onMenuItemU(context: Context, type: MenuItemType) { }
    fun onMenuItemV(context: Context, type: MenuItemType) { }
    fun onMenuItemW(context: Context, type: MenuItemType) { }
    fun onMenuItemX(context: Context, type: MenuItemType){ }
    fun onMenuItemY(context: Context, type: MenuItemType){ }
    fun onMenuItemZ(context: Context, type: MenuItemType){ }
}
