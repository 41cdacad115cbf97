/*
 * Shows the user's flyers in a grid and turns taps, swipes and switch toggles into calls on
 * FlyerOverviewViewModel. The view model drives the screen through three LiveData streams: flyers
 * feeds the adapter, screenState sets swipe-to-delete and the toolbar menu, and events are
 * consumed once each. In onCreateView, the binding must exist before the RecyclerView setup and
 * the observers that read it. Tapping a flyer opens an external link or a FlyerDetailDeepLink, and
 * both empty-state controls lead to the store finder.
 */
package com.velvevex.mobile.flyer.ui.fragment

import flyer.adapter.FlyerOverviewAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.flyer.FlyerDetailDeepLink
import com.velvevex.mobile.common.deeplink.store.StoreFinderDeepLink
import app.ui.binding3.FlyerDetailBaseBinding
import app.ui.spacing.SpacingItemDecoration
import app.device.isDeviceTablet
import flyer.R
import app.message2.MessageType
import app.message2.SnackbarMessage
import app.message2.SnackbarMessageModel
import app.animation.ShareNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screen.ScreenState
import app.ui.swipe.SwipeToDeleteCallback
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import dialog.DialogBuilder
import dialog.DialogResult
import dialog.ErrorDialogType
import flyer.overview.FlyerOverviewViewModel

class FlyerOverviewFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: FlyerDetailBaseBinding
    private val viewModel: FlyerOverviewViewModel by viewModel()
    private val navigator: ShareNavigator by inject()

    /**
     * Built when the fragment is constructed; its click lambdas only reach viewModel and navigator
     * later, when a click happens.
     */
    private val flyerAdapter: FlyerOverviewAdapter = createFlyerAdapter()
    /**
     * Lazy because building the callback reads resources, which needs an attached context; the
     * first access is in setupRecyclerView during onCreateView.
     */
    private val swipeToDeleteCallback by lazy { createSwipeToDeleteCallback() }

    private fun createFlyerAdapter() =
        FlyerOverviewAdapter(
            onFlyerClick = {
                viewModel.trackOpenFlyer(it.flyerCategory, it.title)
                if (viewModel.hasFlyerName(it)) {
                    // When hasFlyerName is true, the flyer opens through its externalUrl instead
                    // of the in-app detail screen.
                    navigator.openLink(context, it.externalUrl)
                } else {
                    navigateToDeepLink(
                        FlyerDetailDeepLink(
                            id = it.flyerId,
                            title = it.title,
                            trackingCategory = it.flyerCategory
                        )
                    )
                }
            },
            onFlyerDownloadClick = {
                viewModel.trackSingleDownload(it.flyerCategory, it.title)
                viewModel.downloadFlyer(it.flyerId)
            },
            onFlyerPauseDownloadClick = { viewModel.removeUndownloadedPages(it.flyerId) },
            onFlyerResumeDownloadClick = { viewModel.redownloadFlyer(it.flyerId) }
        )

    private fun setupRecyclerView(rvFlyer: RecyclerView) {
        with(rvFlyer) {
            adapter = flyerAdapter
            addItemDecoration(SpacingItemDecoration(isDeviceTablet()))

            // The helper is attached once, but swiping stays disabled until a screenState of EDIT
            // turns it on.
            ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(this)
            swipeToDeleteCallback.setSwipeEnabled(false)

            (layoutManager as GridLayoutManager).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 0 fills the whole row, view type 1 takes a single column
                        return when (val viewType = flyerAdapter.getItemViewType(position)) {
                            // With a span count of 2, a type-0 item fills both columns, while
                            // type-1 items sit two to a row.
                            0 -> spanCount
                            1 -> 1

                            else -> throw IllegalStateException("Unsupported ViewType: $viewType")
                        }
                    }
                }
            }
        }
    }

    private fun createSwipeToDeleteCallback(): SwipeToDeleteCallback {
        val swipeIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_flyer_swipe_delete, null)
        // If the drawable cannot be loaded, a null bitmap is passed on as the delete icon.
        val swipeBitmap = swipeIcon?.toBitmap()

        return SwipeToDeleteCallback(
            deleteIcon = swipeBitmap,
            onDeleted = { position ->
                flyerAdapter.getItemAt(position)?.let {
                    viewModel.trackDeleteFlyer(it.flyerCategory, it.title)
                    viewModel.deleteFlyer(it.flyerId)
                }
            },
            isSwipeable = { position ->
                flyerAdapter.isDownloaded(position)
            }
        )
    }

    private fun observeViewModel() {
        viewModel.flyers.observe(viewLifecycleOwner) { pages ->
            pages?.let {
                // A null list is skipped, so the adapter keeps showing its previous items.
                flyerAdapter.submitList(it)
            }
        }
        viewModel.screenState.observe(viewLifecycleOwner) { screenState ->
            swipeToDeleteCallback.setSwipeEnabled(screenState == ScreenState.EDIT)
            // Each state change also swaps the toolbar menu, keeping it in step with edit mode.
            updateTitle(screenState!!)

            // The error dialog opens on every emission of OFFLINE, including repeated ones.
            if (screenState == ScreenState.OFFLINE) {
                DialogBuilder(context, stringProvider, ErrorDialogType).setPrimaryButton(DialogResult.DISMISS).show()
            }
        }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                SnackbarMessage(
                    dataBinding.rootLayout,
                    SnackbarMessageModel(
                        messageType = MessageType.HINT,
                        message = stringProvider.getTranslatedString(R.string.flyer_download_finished_hint)
                    )
                ).dismiss()
            }
        }
    }

    private fun openStoreFinder() {
        navigateToDeepLink(StoreFinderDeepLink())
    }

    private fun updateTitle(screenState: ScreenState) {
        val titleResId = when (screenState) {
            // Despite the method's name, this selects a menu resource for the toolbar, not a
            // title.
            ScreenState.READY -> R.menu.flyer_overview_ready
            ScreenState.EDIT -> R.menu.flyer_overview_edit
            else -> 0
        }
        // Any state other than READY or EDIT writes 0 here.
        pageConfig.menuResId.value = titleResId
    }

    override fun createPageConfig(): ToolbarModel =
        ToolbarModel.Builder()
            .setResId(R.id.flyer_overview_menu_edit)
            .setMenu {
                viewModel.toggleEditMode()
                // Returns false after toggling edit mode; the resulting screenState change then
                // updates swipe and menu.
                false
            }
            .setTitle(getFormattedString(R.string.flyer_overview_title))
            .setScrollBehavior(ScrollMode.FIXED)
            .build()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val layoutManager = dataBinding.recyclerView.layoutManager as GridLayoutManager
        // Reapplies the span count for the new configuration, and falls back to 1 column when
        // there is no context.
        layoutManager.spanCount = context?.resources?.getInteger(R.integer.flyer_overview_span_count) ?: 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model and lifecycle owner must be set on the binding before its expressions can
        // observe LiveData.
        dataBinding = FlyerDetailBaseBinding.inflateFlyerDetail(inflater, container, false).apply {
            viewModel = this@FlyerOverviewFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        setupRecyclerView(dataBinding.recyclerView)

        val rootView = dataBinding.root
        // Runs after dataBinding is assigned, because the events observer reads
        // dataBinding.rootLayout.
        observeViewModel()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.regionalizationHint.swDownloadAll.setOnClickListener {
            // isChecked already holds the new value when the click listener runs, so checking
            // downloads all flyers and unchecking marks the new ones as seen.
            if (dataBinding.regionalizationHint.swDownloadAll.isChecked) {
                viewModel.downloadAllFlyers()
            } else {
                viewModel.markNewFlyersSeen()
            }
        }
        dataBinding.emptyFlyerView.btStore.setOnClickListener {
            openStoreFinder()
        }
        // Tapping this hint leads to the same store finder as the empty-state button.
        dataBinding.downloadAllButtons.clRegionalizationHint.setOnClickListener {
            openStoreFinder()
        }
    }
}
