/*
 * Shows one flyer as a pager of zoomable page images, with a product sheet below it on the
 * non-standalone, portrait screen. The three activity-scoped view models are the shared state:
 * detailViewModel drives loading, download status and layout values, productViewModel holds the
 * sheet's loaded and loading flags and the 1-based current page, and flyerEventsViewModel carries
 * page and navigation events. Dragging the sheet scales the pager down from its top edge so pages
 * stay visible above it. On a configuration change the view is re-inflated in place, and the
 * observers keep working because they read the binding field.
 */
package com.velvevex.mobile.flyer.ui.fragment

import flyer.adapter.FlyerImagePagerAdapter
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.ui.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.flyer.FlyerDetailDeepLink
import com.velvevex.mobile.common.deeplink.flyer.FlyerPreviewDeepLink
import app.device.isLandscape
import app.flyer.compose.SmallFlyerPageNumbers
import app.ui.binding3.FlyerDetailBinding
import databinding.ViewFlyerDownloadStatusBinding
import app.flyer2.FlyerDetailFragmentArgs
import app.flyer2.ProductOverviewFragment
import dialog.AppDialogBuilder
import flyer.R
import app.image.ImageLoader
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.message2.MessageType
import app.message2.SnackbarMessage
import app.message2.SnackbarMessageModel
import app.flyer3.FlyerState
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.ui.helpers.dpToPx
import flyer.overview.FlyerDetailViewModel
import flyer.overview.FlyerDetailViewModel2
import flyer.overview.PagerViewModel
import kotlin.math.roundToInt

/**
 * Detail view for a single flyer.
 * Displays multiple image pages and gesture controls.
 */
class FlyerDetailFragment : BaseFragment() {
    /**
     * Makes the automatic half-expansion in setupPortraitBottomSheet happen once per fragment
     * instance, although setupBottomSheet runs again after every configuration change.
     */
    private var sheetInitialized = false
    private lateinit var binding: FlyerDetailBinding
    private val detailViewModel: FlyerDetailViewModel by activityViewModel()
    private val productViewModel: PagerViewModel by activityViewModel()
    private val flyerEventsViewModel: FlyerDetailViewModel2 by activityViewModel()
    private val imageLoader: ImageLoader by inject()
    /**
     * The adapter is created when the fragment is constructed and kept across view rebuilds; its
     * callback reports zoom gestures to detailViewModel.
     */
    private val pagerAdapter = FlyerImagePagerAdapter(imageLoader) { detailViewModel.trackZoom() }
    private val args: FlyerDetailFragmentArgs by navArgs()
    private val flyerId: String by lazy { args.id }
    private val flyerTitle: String by lazy { args.title }
    private val flyerCategory: String by lazy { args.trackingCategory }
    /**
     * When true, the toolbar shows a menu instead of the download status, onCreate keeps the
     * shared view model state, and the sheet helpers return without acting.
     */
    private val standalone: Boolean by lazy { args.showInFullscreen }
    /**
     * A single instance is reused; removeProductOverview runs before each re-add so it is never
     * added twice.
     */
    private val productOverviewFragment = ProductOverviewFragment()
    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            // slideOffset runs from 0 (collapsed) to 1 (expanded). The pager scales with the drag
            // only while peekRatio plus the offset stays below the half-expanded ratio; for
            // example, offset 0.2 gives scale 0.8. Any zoomed image is reset on every slide event.
            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float,
            ) {
                if (peekRatio() + slideOffset < detailViewModel.pageDimension) {
                    setZoomScale(1 - slideOffset)
                }
                resetZoomedImage()
            }

            // The loaded flag is true only in the expanded state and the loading flag only in the
            // half-expanded state, so every other state clears both. Zoom is enabled in just those
            // two states.
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int,
            ) {
                val expanded = isExpandedState(newState)
                val halfExpanded = isHalfExpandedState(newState)
                productViewModel.setLoaded(expanded)
                productViewModel.setLoading(halfExpanded)
                if (expanded) {
                    detailViewModel.trackProductList()
                }
                if (halfExpanded) {
                    // Scale for the half-expanded sheet: with pageDimension 0.5 and peekRatio 0.1
                    // this gives 1 - 0.4 = 0.6.
                    setZoomScale(1 - (detailViewModel.pageDimension - peekRatio()))
                }
                pagerAdapter.setZoomEnabled(expanded || halfExpanded)
            }
        }

    override fun createPageConfig(): ToolbarModel =
        ToolbarModel.Builder()
            .apply {
                setNavigation(R.drawable.ic_toolbar_navigation)
                setTitle(flyerTitle)
                setScrollBehavior(ScrollMode.FIXED)
                // Standalone screens get a menu where any item navigates up; other screens put the
                // download status view in the toolbar.
                when (standalone) {
                    true -> setMenu(R.menu.menu_flyer_detail) { _ ->
                        findNavController().navigateUp()
                        false
                    }

                    false -> {
                        setSelfControlledMenuItem(createDownloadStatusView())
                    }
                }
            }.build()

    /**
     * Rebuilds the view without recreating the fragment. The child fragment is removed first
     * because its container is discarded, and setupUI adds it again. Setup is posted so that it
     * runs after the new root has been attached. The observers are not registered again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val viewGroup = view as ViewGroup

        removeProductOverview()

        viewGroup.removeAllViewsInLayout()

        binding = inflateBinding(viewGroup)
        viewGroup.addView(binding.root)

        viewGroup.post {
            bindView(viewGroup)
            setupUI()
            if (!standalone) {
                pageConfig.selfControlledMenuItem.postValue(createDownloadStatusView())
            }
            setSmallPageNumbers()
        }
    }

    /**
     * Not attached to the container, so each caller adds the root itself. The expanded flag
     * follows standalone.
     */
    private fun inflateBinding(container: ViewGroup?) =
        FlyerDetailBinding.inflate(
            layoutInflater,
            container,
            false,
        ).apply {
            lifecycleOwner = this@FlyerDetailFragment
            setViewModel(detailViewModel)
            setSheetViewModel(this@FlyerDetailFragment.flyerEventsViewModel)
            setExpanded(standalone)
        }

    /**
     * Creates a new view on every call, bound to detailViewModel. The ready icon asks for
     * confirmation before downloading, while the delete icon removes the download at once.
     */
    private fun createDownloadStatusView(): View {
        val statusBinding = ViewFlyerDownloadStatusBinding.inflate(layoutInflater)
        statusBinding.lifecycleOwner = this
        statusBinding.viewModel = detailViewModel
        statusBinding.ivFlyerIsReadyToDownload.setOnClickListener { showDownloadFlyerDialog() }
        statusBinding.ivDeleteDownloadedFlyer.setOnClickListener {
            detailViewModel.deleteDownloadedFlyer(flyerId)
        }
        return statusBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A standalone instance leaves the activity-scoped view models as they are, so it starts
        // from the state they already hold. Any other instance clears them before loading.
        if (!standalone) {
            productViewModel.reset()
            flyerEventsViewModel.reset()
            detailViewModel.resetState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must exist before setupUI and observeViewModel, because both read it.
        binding = inflateBinding(container)

        if (!standalone) {
            pageConfig.selfControlledMenuItem.postValue(createDownloadStatusView())
        }

        setupUI()
        observeViewModel()

        return binding.root
    }

    /**
     * The commit is asynchronous, so the tracking category is set on the instance and not inside
     * the transaction.
     */
    private fun showProductOverview(container: ViewGroup) {
        childFragmentManager.apply {
            beginTransaction()
                .add(
                    container.id,
                    productOverviewFragment,
                    "FlyerProductOverviewFragment",
                ).commit()
        }
        productOverviewFragment.setTrackingCategory(flyerCategory)
    }

    /**
     * Returns the commit id, which callers ignore.
     */
    private fun removeProductOverview(): Int =
        childFragmentManager
            .beginTransaction()
            .remove(productOverviewFragment)
            .commit()

    /**
     * Runs for each Flyer state that is emitted. Products load only if the overview fragment is
     * already added, and an empty title keeps the title from the navigation arguments.
     */
    private fun bindFlyer(flyer: FlyerState.Flyer) {
        flyerEventsViewModel.openFlyer(flyerId)
        pagerAdapter.setFlyerImages(flyer.pages)
        if (productOverviewFragment.isAdded) {
            productOverviewFragment.loadFlyer(flyerId)
        }
        if (flyer.title.isNotEmpty()) {
            pageConfig.title.postValue(flyer.title)
        }
        setSmallPageNumbers()
    }

    /**
     * setContent replaces any earlier composition. It is called again after a rebuild because the
     * new binding has a new composeView.
     */
    private fun setSmallPageNumbers() {
        binding.composeView.setContent {
            MaterialTheme {
                SmallFlyerPageNumbers(
                    detailViewModel.pageLabel,
                    detailViewModel.flyerTitle,
                )
            }
        }
    }

    private fun setupUI() {
        applySystemGestureExclusion(binding)
        binding.apply {
            // Starting to swipe pages collapses the sheet, so the pager returns to full scale.
            zoomPager.onStartScroll { collapseBottomSheet() }
            zoomPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageSelected(position: Int) = selectPage(position, flyerCategory)

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    // Collapses only while the sheet is half-expanded and the user drags from the
                    // first page toward the second (position 0, offset above 0).
                    if (!(position == 0 && positionOffset > 0 && productViewModel.isLoading)) return
                    collapseBottomSheet()
                }
            })
            zoomPager.adapter = pagerAdapter
            // pageNumber is 1-based, so stored page 3 restores index 2. This keeps the position
            // when the view is rebuilt.
            detailViewModel.pageNumber.value?.let { page ->
                zoomPager.currentItem = page - 1
            }
            expandedContainer.setOnClickListener { navigateToPagePreview() }
            closeButton.setOnClickListener {
                detailViewModel.trackFullscreen()
                navigateToFullscreen()
            }

            if (!standalone) {
                // Tapping the sheet header collapses it when it is fully expanded and expands it
                // in every other state.
                toolbar.checkableLayoutContent.setOnClickListener {
                    when (productViewModel.isLoaded) {
                        true -> collapseBottomSheet()
                        false -> expandBottomSheet()
                    }
                }

                setupBottomSheet()
                showProductOverview(toolbar.checkableFrame)
            }
            // Keeps the composition alive until the view tree's lifecycle is destroyed, which
            // matters because the compose view is replaced on rebuild.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Standalone is passed to the view model before loadFlyer runs.
        detailViewModel.setStandalone(standalone)
        detailViewModel.loadFlyer(flyerId, flyerCategory)
    }

    private fun applySystemGestureExclusion(binding: FlyerDetailBinding) {
        // Posted so that the pager has been laid out and its bounds are set before the exclusion
        // rects are built.
        binding.zoomPager.post {
            ViewCompat.setSystemGestureExclusionRects(
                binding.zoomPager,
                listOf(
                    Rect(
                        binding.zoomPager.left,
                        binding.zoomPager.top,
                        binding.zoomPager.width,
                        binding.zoomPager.bottom,
                    ),
                    Rect(
                        binding.zoomPager.right,
                        binding.zoomPager.top,
                        binding.zoomPager.right,
                        binding.zoomPager.bottom,
                    ),
                ),
            )
        }
    }

    /**
     * Fraction of the layout height covered by the peeking product sheet,
     * without the top margin of the product strap.
     */
    private fun peekRatio(): Float {
        // pageMargin serves as the sheet's peek height here and in setupPortraitBottomSheet.
        // height / 100 is integer division, so heights from 1400 to 1499 all give 14. Example:
        // pageMargin 300, topMargin 20, height 1400 gives 280 / 14 / 100 = 0.2.
        val peekHeight = detailViewModel.pageMargin
        val topMargin = (binding.contentRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        return (peekHeight - topMargin) / (binding.bottomContainer.height / 100) / 100
    }

    private fun isHalfExpandedState(newState: Int): Boolean = BottomSheetBehavior.STATE_HALF_EXPANDED == newState

    private fun isExpandedState(newState: Int): Boolean = BottomSheetBehavior.STATE_EXPANDED == newState

    private fun setupBottomSheet() {
        val params = binding.toolbar.checkableRoot.layoutParams
        // The behavior can be attached or removed only when the sheet's parent is a
        // CoordinatorLayout.
        if (params is CoordinatorLayout.LayoutParams) {
            when (isLandscape()) {
                // In landscape the behavior is removed, so the sheet is not draggable.
                true -> params.behavior = null
                false -> setupPortraitBottomSheet(params)
            }
        }
    }

    private fun setupPortraitBottomSheet(params: CoordinatorLayout.LayoutParams) {
        // Builds a new behavior on each setup. It uses the sheet style theme and no attributes.
        BottomSheetBehavior<View>(ContextThemeWrapper(context, R.style.FlyerBottomSheet), null).apply {
            // The half-expanded state and halfExpandedRatio only apply when fitToContents is off.
            // The library rejects ratios outside the range 0 to 1.
            isFitToContents = false
            halfExpandedRatio = detailViewModel.pageDimension
            // Resets the header to the no-products text until the page count observer reports a
            // number.
            updateProductCount()
            peekHeight = detailViewModel.pageMargin.roundToInt()
            isHideable = false
            addBottomSheetCallback(bottomSheetCallback)
            params.behavior = this
            if (!sheetInitialized) {
                sheetInitialized = true
                // Posted so that the behavior is attached and the sheet laid out before its state
                // changes.
                binding.toolbar.checkableRoot.post {
                    halfExpandBottomSheet()
                }
            }
        }
    }

    /**
     * 0 and 1 have their own strings, and every other value, negative ones included, is passed
     * into the count format.
     */
    private fun updateProductCount(productCount: Int = 0) {
        binding.toolbar.checkableTitle.text =
            when (productCount) {
                0 -> {
                    stringProvider.getTranslatedString(R.string.flyer_detail_no_products)
                }

                1 -> {
                    stringProvider.getTranslatedString(R.string.flyer_detail_one_product)
                }

                else -> {
                    stringProvider.getTranslatedString(R.string.flyer_detail_products_count, productCount)
                }
            }
    }

    private fun halfExpandBottomSheet() {
        // These sheet helpers do nothing in landscape or standalone mode, where no behavior is
        // installed.
        if (isLandscape() || standalone) {
            return
        }
        BottomSheetBehavior.from(binding.toolbar.checkableRoot).state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // The zoom and loading flags are set here directly as well as in onStateChanged.
        pagerAdapter.setZoomEnabled(true)
        productViewModel.setLoading(true)
    }

    private fun expandBottomSheet() {
        if (isLandscape() || standalone) {
            return
        }
        // The zoom and loaded flags for this state come from onStateChanged.
        BottomSheetBehavior.from(binding.toolbar.checkableRoot).state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun selectPage(
        position: Int,
        category: String,
    ) {
        flyerEventsViewModel.selectPage(position)
        // The pager is only changed when it differs, so when onPageSelected calls this it does not
        // set the same page again.
        if (binding.zoomPager.currentItem != position) {
            binding.zoomPager.currentItem = position
        }
        // Pages are 0-based in the pager and 1-based in the view models: position 4 is posted as
        // page 5.
        productViewModel.getCurrentPage().postValue(position + 1)
        detailViewModel.onPageChanged(position + 1, category)
    }

    private fun collapseBottomSheet() {
        if (isLandscape() || standalone) {
            return
        }
        // Scale resets to full size before the collapse starts.
        setZoomScale(1f)
        binding.toolbar.checkableRoot.let { sheet ->
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun navigateToPagePreview() {
        navigateToDeepLink(FlyerPreviewDeepLink())
    }

    private fun navigateToFullscreen() {
        // The child fragment is removed before leaving for the fullscreen flyer screen.
        removeProductOverview()
        navigateToDeepLink(
            FlyerDetailDeepLink(
                flyerId,
                flyerTitle,
                flyerCategory,
                true,
                true,
            ),
        )
    }

    /**
     * Opens another flyer while keeping this screen's tracking category.
     */
    private fun navigateToFlyerDetail(
        flyerId: String,
        flyerTitle: String,
    ) = navigateToDeepLink(
        FlyerDetailDeepLink(
            flyerId,
            flyerTitle,
            flyerCategory,
        ),
    )

    private fun showDownloadFlyerDialog() {
        // If the fragment is detached there is no context and no dialog is shown.
        val context = context ?: return
        AppDialogBuilder(context, stringProvider)
            .setTitle(stringProvider.getTranslatedString(R.string.flyer_download_dialog_title))
            .setMessage(stringProvider.getTranslatedString(R.string.flyer_download_dialog_message, detailViewModel.getFormattedFileSize()))
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                detailViewModel.onDownloadClicked(flyerId, flyerTitle, flyerCategory)
                dialog.dismiss()
            }.setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(true)
            .show()
    }

    private fun showFlyerUnavailableDialog() {
        // Shows nothing when the fragment has no activity. Confirming closes the dialog and leaves
        // the screen.
        AlertDialog.Builder(activity ?: return)
            .setMessage(getTranslation(R.string.flyer_not_available))
            .setPositiveButton(
                getTranslation(android.R.string.ok),
            ) { dialog, _ ->
                dialog.dismiss()
                findNavController().navigateUpSafe(firebaseUtils)
            }.show()
    }

    /**
     * Does nothing when the pager has no current zoom image view.
     */
    private fun resetZoomedImage() = binding.zoomPager.getCurrentZoomImageView()?.resetZoom()

    private fun scaleToHalfExpanded() {
        if (!isLandscape()) {
            // Posted so that peekRatio reads the laid-out container height.
            binding.zoomPager.post {
                setZoomScale(1 - (detailViewModel.pageDimension - peekRatio()))
                resetZoomedImage()
            }
        }
    }

    private fun setZoomScale(scaleFactor: Float) {
        if (!isLandscape()) {
            val pager = binding.zoomPager
            pager.post {
                // Pivot Y of 0 keeps the pager's top edge fixed while it shrinks, and pivot X
                // stays at its default. The zero duration applies the scale instantly. In
                // landscape no scaling happens.
                pager.pivotY = 0f
                pager
                    .animate()
                    .scaleX(scaleFactor)
                    .scaleY(scaleFactor)
                    .setDuration(0L)
                    .start()
            }
        }
    }

    private fun observeViewModel() {
        // getContentIfNotHandled hands each event out once, so the message is not repeated after a
        // rebuild or re-subscription. This event needs a content of true.
        detailViewModel.downloadSucceeded.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                SnackbarMessage(
                    binding.bottomContainer,
                    SnackbarMessageModel(
                        messageType = MessageType.SUCCESS,
                        message = stringProvider.getTranslatedString(R.string.flyer_download_success),
                    ),
                ).dismiss()
            }
        }
        // Any non-null content counts here.
        detailViewModel.clickedDownloadSucceeded.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                SnackbarMessage(
                    binding.bottomContainer,
                    SnackbarMessageModel(
                        messageType = MessageType.HINT,
                        message = stringProvider.getTranslatedString(R.string.flyer_download_hint),
                    ),
                ).dismiss()
            }
        }

        // When controls are shown, the pager ends pageMargin above the bottom so the peeking sheet
        // does not cover it, and it is scaled down only if the sheet is half-expanded. When they
        // are hidden, the pager is at full scale, zoom is disabled and only an 8 dp margin
        // remains.
        detailViewModel.showControls.observe(viewLifecycleOwner) { isSheetShown ->
            val layoutParams = binding.zoomPager.layoutParams as? ViewGroup.MarginLayoutParams
            if (isSheetShown) {
                if (productViewModel.isLoading) scaleToHalfExpanded() else setZoomScale(1f)
                layoutParams?.bottomMargin = detailViewModel.pageMargin.roundToInt()
            } else {
                setZoomScale(1f)
                pagerAdapter.setZoomEnabled(false)
                layoutParams?.bottomMargin = 8.dpToPx()
            }
        }

        // Opens the flyer that flyerEventsViewModel currently holds each time a navigation event
        // is consumed.
        flyerEventsViewModel.getNavigationEvent().observe(
            viewLifecycleOwner,
        ) { event ->
            if (event.getContentIfNotHandled() != null) {
                navigateToFlyerDetail(
                    flyerEventsViewModel.getCurrentFlyerId(),
                    flyerEventsViewModel.getCurrentTitle(),
                )
            }
        }

        // The pager is only set when the page differs, which avoids a redundant page selection.
        flyerEventsViewModel.getPageIndex().observe(viewLifecycleOwner) { page ->
            if (binding.zoomPager.currentItem != page) {
                binding.zoomPager.currentItem = page
            }
        }

        // A product's page is followed only while the sheet is fully expanded. Selected page 3
        // moves the pager to index 2.
        productViewModel.getCurrentPage().observe(
            viewLifecycleOwner,
        ) { selectedPage ->
            if (productViewModel.isLoaded) {
                binding.zoomPager.currentItem = selectedPage - 1
            }
        }

        productViewModel
            .getPageCount()
            .observe(
                viewLifecycleOwner,
            ) { productCount ->
                updateProductCount(
                    productCount,
                )
            }

        // Collects while the view lifecycle is at least CREATED and stops when the view is
        // destroyed. Idle shows the unavailable dialog, Flyer binds the pages, and Hidden is
        // ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                detailViewModel.uiState.collect { state ->
                    when (state) {
                        is FlyerState.Idle -> {
                            showFlyerUnavailableDialog()
                        }

                        is FlyerState.Flyer -> {
                            bindFlyer(state)
                        }

                        is FlyerState.Hidden -> Unit
                    }
                }
            }
        }
    }
}
