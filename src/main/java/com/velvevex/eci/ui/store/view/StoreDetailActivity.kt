/*
 * Shows one store's details from a StoreDetailModel passed as an Intent extra, binding it to the
 * layout and a toolbar with a share menu. The model is read lazily from the Intent on first use,
 * which happens in onCreate, and every later handler reads that same instance. onCreate binds the
 * data, builds the toolbar, fills the EvreTo list only when it has entries, and wires the operator
 * and navigation cards to onClick. onResume reports the screen each time the activity comes back
 * to the foreground; list taps go to onEvreToClick, which tracks the tap and opens the link.
 */
package com.velvevex.eci.ui.store.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvevex.eci.R
import com.velvevex.eci.intent.PackageUtils
import com.velvevex.eci.old.ui.fragment.dialog.WebViewDialogFragment
import com.velvevex.eci.service.viewstatemodel.EvreToModel
import com.velvevex.eci.service.viewstatemodel.store.StoreDetailModel
import com.velvevex.eci.databinding.ActivityStoreDetailsBinding
import com.velvevex.eci.ui.common.navigation.ActivityLauncher
import com.velvevex.eci.ui.common.tracking.analytics.TrackingData
import com.velvevex.eci.ui.common.view.activity.BaseActivity
import com.velvevex.eci.ui.common.view.adapter.EvreToAdapter
import com.velvevex.eci.ui.common.view.listener.EvreToListener
import com.velvevex.eci.ui.common.view.decoration.SpacingItemDecoration
import com.velvevex.eci.ui.common.view.toolbar.ToolbarMode
import com.velvevex.eci.ui.common.view.toolbar.ToolbarModel
import com.velvevex.eci.ui.common.view.toolbar.ToolbarPresenter
import com.velvevex.eci.ui.store.handler.StoreSelectionTracker
import kotlinx.android.synthetic.main.activity_store_details.*

class StoreDetailActivity : BaseActivity(), View.OnClickListener, EvreToListener {

    // Read from the Intent once and cached by lazy, so every later access returns the same model
    // instance.
    private val storeDetailModel by lazy { intent.getParcelableExtra<StoreDetailModel>(EXTRA_STORE_MODEL) }
    // Lazy so buildToolbarModel, which calls translate, runs at first use in onCreate rather than
    // at construction.
    val toolbarModel by lazy { buildToolbarModel() }

    companion object {
        private const val EXTRA_STORE_MODEL = "EXTRA_STORE_MODEL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityStoreDetailsBinding>(this, R.layout.activity_store_details)
                .apply {
                    storeCharacteristics = storeDetailModel
                    clickHandler = StoreSelectionTracker(this@StoreDetailActivity, storeDetailModel.storeCode)
                }
        ToolbarPresenter(this, llRootContainer, toolbarModel, translationUtils).bind()
        // With an empty list the recycler gets no adapter or layout manager, so nothing is laid
        // out in it.
        if (storeDetailModel.evreToModels.isNotEmpty()) {
            binding.evreToRecycler.apply {
                binding.evreToRecycler.adapter = EvreToAdapter(storeDetailModel.evreToModels, this@StoreDetailActivity)
                binding.evreToRecycler.layoutManager = LinearLayoutManager(this@StoreDetailActivity)
                // Inside apply, this is the recycler, so the decoration takes the recycler's
                // context.
                binding.evreToRecycler.addItemDecoration(SpacingItemDecoration(this.context))
                // Turning off nested scrolling makes the list move with its scrolling parent
                // instead of scrolling on its own.
                binding.evreToRecycler.isNestedScrollingEnabled = false
            }
        }
        cvStoreOperator.setOnClickListener(this)
        cvStoreNavigation.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        val trackingData = TrackingData(storeId = storeDetailModel.storeId, storeName = storeDetailModel.storeName)
        // The same path goes to both trackers, but only analyticsUtils also gets the store id and
        // name.
        analyticsUtils.trackScreen("/store/details/", trackingData)
        screenTracker.track("/store/details/")
    }

    @SuppressLint("CommitTransaction")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cvStoreNavigation -> ActivityLauncher.openNavigation(this, storeDetailModel.location)
            // A null owner makes this tap do nothing; otherwise the owner value is shown in a web
            // view dialog with padding 16.
            R.id.cvStoreOperator -> storeDetailModel.owner?.let {
                WebViewDialogFragment.create(translate(R.string.store_owner), it, padding = 16).show(
                        supportFragmentManager.beginTransaction(),
                        "PRODUCT_WEBVIEW_DIALOG")
            }
        }
    }

    override fun onEvreToClick(evreToModel: EvreToModel) {
        analyticsUtils.trackEvent("app_linking", "click", evreToModel.name)
        ActivityLauncher.openEvreTo(this, evreToModel, translationUtils)
    }

    private fun buildToolbarModel(): ToolbarModel = ToolbarModel.Builder()
            .setToolbarId(R.id.toolbarLayout)
            .setTitle(translate(R.string.infos))
            .setDefaults()
            .setMenu(R.menu.share) {
                // The share carries tracking data with only the store id, and the lambda returns
                // false after starting it.
                PackageUtils.share(this, storeDetailModel.shareLink(translationUtils), "store", TrackingData(storeId = storeDetailModel.storeId))
                false
            }
            .setMode(ToolbarMode.FIXED)
            .build()
}
