/*
 * Bottom sheet content that shows one store's address, distance, opening hours, characteristics
 * and a selection switch. showStore fills these views, expands a collapsed sheet, rebinds the
 * child layouts and tracks a navigation event. The expand, collapse and state checks all go
 * through the BottomSheetBehavior attached to this view. A stale switch listener is detached on
 * each rebind and on hide.
 */
package com.velvevex.eci.old.ui.layouts.storefinder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.velvevex.eci.R
import com.velvevex.mobile.model.remote.Store
import com.velvevex.eci.ui.common.tracking.googleanalytics.GoogleAnalyticsUtils
import com.velvevex.eci.ui.common.tracking.googleanalytics.model.event.DefaultNavigationAction
import com.velvevex.eci.ui.store.viewmodel.StoreSearchViewModel
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.layout_store_finder_bottom_sheet.view.*
import org.koin.core.KoinComponent
import org.koin.core.inject

class StoreBottomSheetLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val googleAnalyticsUtils: GoogleAnalyticsUtils by inject()

    /**
     * While this is true, the disclosure icon is hidden and taps on the address do not launch the
     * store app.
     */
    var isOnboardingMode: Boolean by Delegates.observable(false) { _, _, newValue ->
        ivDisclosure.visibility = if (newValue) View.GONE else View.VISIBLE
    }

    init {
        View.inflate(context, R.layout.layout_store_finder_bottom_sheet, this)

        // The container's layout params get half the screen height and are applied to this layout
        llBottomSheetContainer.apply {
            // The same params object becomes this layout's params, so the container and this
            // layout share one height.
            layoutParams.height = halfScreenHeight
            this@StoreBottomSheetLayout.layoutParams = layoutParams
        }
    }

    fun showStore(vmStore: StoreSearchViewModel, store: Store) {
        rlStoreAddressContainer.setOnClickListener {
            if (!isOnboardingMode) vmStore.launchStoreApp(this, store)
        }

        tvStoreCity.text = store.city
        tvStoreStreet.text = String.format("%s %s", store.street, store.housenumber)

        // A null distance hides the view rather than showing empty text.
        val storeDistance = vmStore.formatStoreDistance(store)
        tvStoreDistance.text = storeDistance.orEmpty()
        tvStoreDistance.visibility = if (storeDistance == null) View.GONE else View.VISIBLE

        // Only a collapsed sheet is expanded; other states are left unchanged.
        BottomSheetBehavior.from(this)?.run {
            if (state == STATE_COLLAPSED) {
                state = STATE_EXPANDED
            }
        }

        storeOpeningHoursLayout.bindStore(store)
        storeCharacteristicsLayout.bindStore(store)

        // The previous listener captured the old store, so it is removed first. Otherwise setting
        // isChecked for the new store would send the old store's change to the model.
        myStoreRegionalizationLayout.clearCheckedListener()
        myStoreRegionalizationLayout.bindStore(vmStore, store)

        googleAnalyticsUtils.track(DefaultNavigationAction())
    }

    fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        BottomSheetBehavior.from(this).a(callback)
    }

    fun hideSheet() {
        BottomSheetBehavior.from(this).state = STATE_COLLAPSED
        // The listener is removed so that later changes made from code while the sheet is hidden
        // do not alter the selection.
        myStoreRegionalizationLayout.clearCheckedListener()
    }

    fun isExpanded(): Boolean {
        return BottomSheetBehavior.from(this).state == STATE_EXPANDED
    }

    /**
     * Integer division drops the remainder, so a 1921-pixel display gives 960.
     */
    val halfScreenHeight: Int
        get() = context.resources.displayMetrics.heightPixels / 2

    /**
     * This reaches the model only while a listener from showStore is still attached.
     */
    fun setMyStoreSwitchChecked(checked: Boolean) {
        myStoreRegionalizationLayout.setSwitchChecked(checked)
    }

}
