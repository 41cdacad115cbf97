/*
 * Shows a labelled switch that marks one store as the selected store in a StoreSearchViewModel.
 * bindStore sets the label, copies the model's current selection onto the switch, and then
 * attaches a listener that sends each change to the model and logs it. The listener stays until
 * clearCheckedListener runs. While it is attached, any change to isChecked made from code also
 * reaches the model.
 */
package com.velvevex.eci.old.ui.layouts.storefinder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.velvevex.eci.R
import com.velvevex.mobile.model.remote.Store
import app.translation.TranslationFormatter as TranslationUtils
import com.velvevex.eci.ui.store.tracking.StoreSelectionTracker
import com.velvevex.eci.ui.store.viewmodel.StoreSearchViewModel
import kotlinx.android.synthetic.main.view_store_regionalization.view.*
import org.koin.core.KoinComponent
import org.koin.core.inject

class MyStoreRegionalizationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    init {
        View.inflate(context, R.layout.view_store_regionalization, this)
    }

    private val translationUtils: TranslationUtils by inject()

    fun bindStore(vmModel: StoreSearchViewModel, store: Store) {
        tvDetermineAsMyStore.text = translationUtils.getTranslatedString(R.string.activity_store_details_set_as_my_store)

        // Tapping anywhere on the row toggles the switch, so the change still goes through the
        // checked listener.
        llDetermineAsMyStore.setOnClickListener {
            swDetermineAsMyStore.toggle()
        }

        swDetermineAsMyStore.run {
            // This is set before the listener is attached, so the initial state neither calls
            // selectStore nor logs a change.
            isChecked = vmModel.isSelectedStore(store)

            // Unchecking passes null, which clears the selection instead of choosing another
            // store.
            setOnCheckedChangeListener { _, isChecked ->
                vmModel.selectStore(if (isChecked) store else null)
                StoreSelectionTracker.logSelectedStoreChange(store, isChecked)
            }
        }
    }

    fun setSwitchChecked(checked: Boolean) {
        swDetermineAsMyStore.isChecked = checked
    }

    fun clearCheckedListener() {
        swDetermineAsMyStore.setOnCheckedChangeListener(null)
    }

}
