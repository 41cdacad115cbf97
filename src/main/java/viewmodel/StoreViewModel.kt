package viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.abtest.Preference
import app.abtest.PreferenceSetting
import app.config.ConfigManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velvevex.mobile.model.remote.Store

/**
 * State of the store finder map that outlives its view: the detail sheet's state and ratios, the
 * last zoom, the user's store, and when the map asks for the location and notification
 * permissions.
 */
class StoreViewModel(private val configRepository: ConfigManager) : ViewModel() {

    val detailSheetState = ObservableInt(BottomSheetBehavior.STATE_HIDDEN)

    val hideNotificationPrompt = ObservableBoolean(false)

    /** The half-expanded height of each sheet, as BottomSheetBehavior's default ratio. */
    val detailSheetRatio: Float = 0.5f
    val listSheetRatio: Float = 0.5f

    var lastZoom: Float = -1f

    private var locationShown = false

    /** The store chosen as "my store", empty when none is. */
    val userStore: Store
        get() = configRepository.getConfig(PreferenceSetting.SelectedStore())

    private val initialStoreId = userStore.storeId

    /** Once another store is chosen, the map asks for the notification permission (the store's offers are notified). */
    val notificationPermissionRequest: LiveData<Boolean> =
        configRepository.getConfigLiveData(PreferenceSetting.SelectedStore()).map { it.storeId.isNotEmpty() && it.storeId != initialStoreId }

    /** Only the first location fix of the screen moves the map; later fixes leave the user's view. */
    fun shouldSkipLocationUpdate(): Boolean = locationShown.also { locationShown = true }

    fun shouldShowPermissionHint(): Boolean =
        configRepository.getConfig(Preference.DoNotAskAgainForPermission(defaultValue = true))

    suspend fun onPermissionHintDismissed() =
        configRepository.updateLocalConfig(Preference.DoNotAskAgainForPermission(false))
}
