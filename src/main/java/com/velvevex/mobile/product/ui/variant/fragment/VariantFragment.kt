/*
 * Shows a bottom sheet where the user picks product variant dimensions, sees price, stock,
 * delivery and repairability info drawn with Compose, and then adds the selection to the cart,
 * goes to checkout or sets a back-in-stock reminder. The fragment sends calls to
 * ProductVariantViewModel: it loads the product in onResume, reports picks through the dimension
 * adapter listener and forwards button clicks. observeViewModel reacts to the view model's
 * LiveData by updating views, showing dialogs and navigating through deep links. The binding field
 * is shared state: onCreateView creates it, bindLayout replaces it on configuration changes, and
 * the observers read the field, so they always write into the current views. The sheet is expanded
 * when shown and stretched to the parent height minus the status bar once a full selection exists.
 */
package com.velvevex.mobile.product.ui.variant.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ui.fragments.args.VariantFragmentArgs
import app.productbutton.BackInStockReminderButton
import app.productbutton.ProductButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.cart.CartDeepLink
import com.velvevex.mobile.common.deeplink.cart.CheckoutDeepLink
import com.velvevex.mobile.common.deeplink.cart.MgmCheckoutDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.model.local.ProductTrackingInformation
import com.velvevex.mobile.model.local.QuickBuyTarget
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import com.velvevex.mobile.push.NotificationPermissionManager
import databinding.ProductDetailsBinding
import dialog.DefaultSwitchPrompt
import dialog.DialogBuilder
import dialog.DialogResult
import dialog.ErrorDialogType
import dialog.PlainDialog
import product.compose.ProductDelivery
import app.adtag.productDeliveryServices
import design.Ids
import app.ui.dimension.DimensionAdapter
import ui.voucher.EventViewModel
import app.ui.helpers.StringUtils
import extensions.ifNotEmpty
import app.ui.helpers.showMessageDialog
import jalbebex.JalbeBex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.product.model.Dimension
import androidx.navigation.NavArgsLazy as LazyNavArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.device.openPdf
import pricelabel.PriceLabel
import reminder.ReminderViewModel
import gardabex.GardaBex
import app.resource.ids.DimenResources
import app.resource.ids.StyleResources
import app.resource.ids.TranslationKeys
import theme.AppTheme as PurpleTheme
import app.translation.TranslationFormatter
import app.brand.ProductVariantViewModel

class VariantFragment : BottomSheetDialogFragment() {

    /**
     * Replaced on every configuration change by bindLayout, so it must not be cached in locals
     * that outlive a rebind.
     */
    private lateinit var binding: ProductDetailsBinding

    private val variantViewModel: ProductVariantViewModel by viewModel()

    private val reminderViewModel: ReminderViewModel by viewModel()

    /**
     * Scoped to the activity, so dialogs, retries and close requests posted here reach owners
     * outside this sheet.
     */
    private val dialogViewModel: EventViewModel by activityViewModel()

    private val notificationPermissionManager: NotificationPermissionManager by inject()

    private val stringResolver: TranslationFormatter by inject()

    /**
     * Built lazily from the fragment arguments; reading any navArgs property without arguments
     * throws IllegalStateException naming this fragment.
     */
    private val navArgs: VariantFragmentArgs by LazyNavArgs(VariantFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Built on first access, in onCreate, from the navigation arguments and then handed to the
     * view model for tracking.
     */
    private val trackingInformation by lazy {
        ProductTrackingInformation(
            productActionList = navArgs.actionList,
            bestsellerAddToCartFrom = navArgs.bestsellerAddToCart,
            bestsellerPosition = navArgs.bestsellerPosition,
            variantOrigin = navArgs.variantOrigin,
        )
    }

    private fun getStatusBarHeight(): Int {
        // Read from the platform dimension resource, 0 if it is not defined.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Applies the variant bottom sheet style before the dialog is created, and gives the view
     * model its tracking data before any view observes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, StyleResources.variantBottomSheet)

        variantViewModel.trackingInformation = trackingInformation
    }

    /**
     * Observers are registered here with viewLifecycleOwner, once per view, and not again when
     * bindLayout rebuilds the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(container)
        observeViewModel()
        applyWindowInsets(binding)
        return binding.root
    }

    /**
     * Turns off fitsSystemWindows on the parent so the status bar inset is handled only by the
     * listener from applyWindowInsets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as? View)?.fitsSystemWindows = false

        bindCheckoutButton()
        bindShoppingCartButton()
        variantViewModel.openProductDetail(navArgs.id.toString(), navArgs.productName, navArgs.variantOrigin)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the sheet reloads the product and its variants
        // with the preselected ERP number and EAN.
        variantViewModel.loadProductWithVariants(navArgs.id, navArgs.selectedErpNumber, navArgs.selectedEan)
    }

    /**
     * Rebuilds the layout in place instead of letting the fragment be recreated; the selected
     * dimensions are restored from the view model.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        bindLayout()
    }

    private fun bindLayout() {
        (view as ViewGroup).apply {
            // Empties the existing root view and inflates a fresh binding into it, so resources
            // for the new configuration are used.
            removeAllViewsInLayout()
            binding = createBinding(this)
            applyWindowInsets(binding)
            addView(binding.root)
            // Asks for insets again because the new root was not attached when the system last
            // sent them.
            ViewCompat.requestApplyInsets(binding.root)
        }

        // Restores the dimension list only if data has already arrived; otherwise the
        // dimensionsLiveData observer fills it later.
        variantViewModel.dimensionsLiveData.value?.let {
            setDimensions(it)
            selectAllVariants()
        }

        // Click listeners belong to the old views, so both buttons are bound again on the new
        // binding.
        bindCheckoutButton()
        bindShoppingCartButton()
    }

    /**
     * Selects every index from 0 through selectedOptionsCount inclusive; with a count of 2 it
     * calls selectDimension for 0, 1 and 2.
     */
    private fun selectAllVariants() {
        for (optionCount in 0..variantViewModel.selectedOptionsCount) {
            variantViewModel.selectDimension(optionCount)
        }
    }

    /**
     * Checkout goes to CheckoutDeepLink when the A/B test is enabled, otherwise to
     * MgmCheckoutDeepLink; the shopping cart goes to CartDeepLink; any other target is only
     * logged.
     */
    private fun navigateToQuickBuyTarget(quickBuyTarget: QuickBuyTarget) {
        when (quickBuyTarget) {
            QuickBuyTarget.CHECKOUT -> {
                if (variantViewModel.isAbTestEnabled()) {
                    navigateToDeepLink(CheckoutDeepLink())
                } else {
                    navigateToDeepLink(MgmCheckoutDeepLink())
                }
            }

            QuickBuyTarget.SHOPPING_CART -> {
                navigateToDeepLink(CartDeepLink())
            }

            else -> {
                Logger.info("No further Routing needed for $quickBuyTarget")
            }
        }
    }

    /**
     * Pops this sheet off the back stack first, so the deep link opens from the screen below
     * instead of on top of the sheet.
     */
    private fun launchDeepLink(deepLinkDestination: DeepLinkDestination) =
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().popBackStack()
            navigateToDeepLink(deepLinkDestination)
        }

    /**
     * Bound to buttonSecondary. With all dimensions chosen, a ProductButton starts quick buy, a
     * BackInStockReminderButton runs the reminder flow and any other button is only logged; with
     * dimensions missing, a translated error is shown.
     */
    private fun bindCheckoutButton() {
        binding.buttonSecondary.root.setOnClickListener {
            if (variantViewModel.isAllDimensionsSelected) {
                when (variantViewModel.buttonLiveData.value) {
                    is ProductButton -> {
                        variantViewModel.onQuickBuyClicked()
                    }

                    is BackInStockReminderButton -> {
                        handlePrimaryAction()
                    }

                    else -> {
                        Logger.warning("Button not supported.")
                    }
                }
            } else {
                variantViewModel.showError(stringResolver.getTranslatedString(TranslationKeys.dimensionsNotSelectedError))
            }
        }
    }

    /**
     * Bound to buttonPrimary. It runs addToCartAndNavigate on the IO dispatcher with two
     * callbacks, one asking for checkout and one for the cart, which end up in
     * navigateToQuickBuyTarget through quickBuyTargetLiveData.
     */
    private fun bindShoppingCartButton() {
        binding.buttonPrimary.root.setOnClickListener {
            if (variantViewModel.isAllDimensionsSelected) {
                lifecycleScope.launch(Dispatchers.IO) {
                    variantViewModel.addToCartAndNavigate(
                        { variantViewModel.onQuickBuyClicked(QuickBuyTarget.CHECKOUT) },
                        { variantViewModel.onQuickBuyClicked(QuickBuyTarget.SHOPPING_CART) },
                    )
                }
            } else {
                variantViewModel.showError(stringResolver.getTranslatedString(TranslationKeys.dimensionsNotSelectedError))
            }
        }
    }

    /**
     * A reminder needs notifications, so when they are off the permission dialog is shown and
     * nothing else happens; otherwise the new checkout flow shows the quick buy dialog and the old
     * flow adds to the cart directly.
     */
    private fun handlePrimaryAction() {
        if (!notificationPermissionManager.isNotificationsEnabled()) {
            requestNotificationPermission()
        } else {
            if (variantViewModel.isNewCheckoutEnabled()) {
                showQuickBuyDialog()
            } else {
                variantViewModel.addSelectedVariantToCart(navArgs.variantOrigin)
            }
        }
    }

    private fun applyWindowInsets(binding: ProductDetailsBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            applyInsetsMargin(binding, insets)
        }
    }

    /**
     * Pushes the top layout below the status bar by its inset height, for example 24 px, and
     * returns the insets unconsumed so other views still receive them.
     */
    private fun applyInsetsMargin(binding: ProductDetailsBinding, insets: WindowInsetsCompat): WindowInsetsCompat {
        binding.layoutTop.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top }
            requestLayout()
        }
        return insets
    }

    /**
     * Each call creates a new adapter for the given list. Nested scrolling is off so the list
     * scrolls with the outer scroll view.
     */
    private fun setDimensions(newDimensions: List<Dimension>) {
        binding.recyclerViewDimensions.apply {
            isNestedScrollingEnabled = false
            setAdapter(DimensionAdapter(newDimensions, optionSelectedListener))
        }
    }

    /**
     * After an option is picked, selection moves to the next dimension; a pick in dimension 0
     * calls selectDimension(1).
     */
    private val optionSelectedListener: (Int, Long) -> Unit = { actualPosition, selectedId ->
        with(variantViewModel) {
            selectOption(actualPosition, selectedId)
            selectDimension(actualPosition + 1)
        }
    }

    /**
     * Shows a plain dialog whose primary button turns the config flag off and adds to the cart. If
     * building or showing it throws IllegalStateException, the variant is added to the cart
     * without a dialog.
     */
    private fun showQuickBuyDialog() {
        try {
            DialogBuilder(
                requireContext(),
                stringResolver,
                PlainDialog,
            )
                .setPrimaryButton(DialogResult.DISMISS, ::onDismissButtonClick)
                .setCloseButton(DialogResult.DISMISS)
                .show()
        } catch (noSwitchPromptException: IllegalStateException) {
            variantViewModel.addSelectedVariantToCart(navArgs.variantOrigin)
        }
    }

    private fun onDismissButtonClick(view: View) {
        variantViewModel.setConfigFlag(false)
        variantViewModel.addSelectedVariantToCart(navArgs.variantOrigin)
    }

    /**
     * Opens the option's info text as an HTML static page dialog, then tracks the ERP number
     * passed to the listener.
     */
    private fun getDeliveryServiceOptionListener(): (ProductDeliveryServiceOptionModel, String) -> Unit {
        return { productDeliveryOptionModel, erpNumber ->
            navigateToDeepLink(
                StaticPageDialogDeepLink(
                    type = "html",
                    title = productDeliveryOptionModel.text,
                    html = productDeliveryOptionModel.infoText,
                ),
            )
            variantViewModel.trackProductId(erpNumber)
        }
    }

    private fun requestNotificationPermission() {
        notificationPermissionManager.showPermissionDialog(context = requireContext(), lidlDialogType = ErrorDialogType, fragment = this)
    }

    private fun observeViewModel() {
        with(variantViewModel) {
            // Scrolls the outer scroll view to the chosen dimension row, whose offset is the
            // list's y plus the row's y; rows that are not laid out return null and cause no
            // scroll.
            selectedDimensionIndexLiveData.observe(viewLifecycleOwner) { index ->
                binding.recyclerViewDimensions.getChildAt(index)?.let { view ->
                    val y = binding.recyclerViewDimensions.y + view.y
                    binding.scrollView.smoothScrollTo(0, y.toInt())
                }
            }

            // Every new dimension list rebuilds the adapter, selects all dimensions again and then
            // applies the preselected variant image URL from the arguments.
            dimensionsLiveData.observe(viewLifecycleOwner) { dimensions ->
                setDimensions(dimensions)
                selectAllVariants()
                preselectVariant(navArgs.preSelectedVariantImageUrl)
            }

            // For a non-empty error, waits TIME_TO_WAIT_BEFORE_DESELECT_DIMENSION and then calls
            // showError with no message.
            errorMessagesLiveData.observe(viewLifecycleOwner) { error ->
                error.ifNotEmpty {
                    lifecycleScope.launch {
                        delay(TIME_TO_WAIT_BEFORE_DESELECT_DIMENSION)
                        variantViewModel.showError()
                    }
                }
            }

            // This and the other Event observers act only on content not yet handled, so a new
            // observer does not repeat a dismissal, dialog or navigation.
            variantNotAvailableLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    dismiss()
                }
            }

            noSelectionLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    selectAllVariants()
                }
            }

            genericErrorLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    dialogViewModel.postDialog()
                }
            }

            quickBuyTargetLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { buyTarget ->
                    navigateToQuickBuyTarget(buyTarget)
                }
            }

            deepLinkLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    launchDeepLink(it)
                }
            }

            selectionChangedLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    dialogViewModel.closeAndFinish()
                }
            }

            // Once every dimension has a value, the sheet is resized to nearly full screen and
            // expanded; false does nothing, so the sheet is never shrunk again.
            hasFullSelectionLiveData.observe(viewLifecycleOwner) { hasFullSelection ->
                if (hasFullSelection) {
                    dialog?.let { adjustHeightAndExpand(it) }
                }
            }

            // An empty list leaves the previous content in place; a click passes the item to
            // setDataSheetUrl.
            repairabilityLiveData.observe(viewLifecycleOwner) { repairabilityIndices ->
                if (repairabilityIndices.isNotEmpty()) {
                    binding.composeViewGardaBex.apply {
                        setContent {
                            PurpleTheme {
                                GardaBex(
                                    gardaBexModels = repairabilityIndices,
                                    onClick = { variantViewModel.setDataSheetUrl(it) },
                                )
                            }
                        }
                    }
                }
            }

            stockLiveData.observe(viewLifecycleOwner) { hintMessage ->
                binding.composeViewHintMessage.apply {
                    setContent {
                        PurpleTheme {
                            JalbeBex(
                                modifier = Modifier.padding(
                                    start = dimensionResource(DimenResources.horizontalPadding),
                                    top = 16.dp,
                                    end = dimensionResource(DimenResources.horizontalPadding),
                                ),
                                jalbeBexModel = hintMessage,
                            )
                        }
                    }
                }
            }

            // Draws the price only when allVariantsAvailableLiveData holds false; true or no value
            // yet leaves the label unchanged.
            priceLiveData.observe(viewLifecycleOwner) { priceModel ->
                if (variantViewModel.allVariantsAvailableLiveData.value == false) {
                    binding.priceLabel.composeView.apply {
                        setContent {
                            PurpleTheme {
                                PriceLabel(
                                    priceModel = priceModel,
                                )
                            }
                        }
                    }
                }
            }

            // For a visible section, marks the first option matching each preselected type as
            // selected and records the type, then draws the options. A type with no matching
            // option is still added to selectedServiceTypes.
            deliveryServiceLiveData.observe(viewLifecycleOwner) { deliveryServices ->
                if (deliveryServices.isVisible) {
                    val selectedTypes = variantViewModel.getSelectedServiceTypes(
                        navArgs.preselectedDeliveryServices,
                    )
                    selectedTypes.forEach { type ->
                        val serviceOption = deliveryServices.productDeliveryServiceOptions
                            .firstOrNull { it.type == type }
                        serviceOption?.selected = true
                        variantViewModel.selectedServiceTypes.add(type)
                    }
                    binding.composeViewDeliveryServices.apply {
                        setContent {
                            PurpleTheme {
                                productDeliveryServices(
                                    productDeliveryServiceModel = deliveryServices,
                                    modifier = Modifier.padding(
                                        start = 16.dp,
                                        top = 16.dp,
                                        end = 16.dp,
                                    ),
                                    onCheckItem = variantViewModel.onServiceOptionChanged,
                                    onItemTextClick = getDeliveryServiceOptionListener(),
                                )
                            }
                        }
                    }
                }
            }

            dialogDeepLinkLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    navigateToDeepLink(it)
                }
            }

            // URLs that StringUtils reports as PDF are opened with the PDF helper, and all others
            // in a web view deep link.
            dataSheetUrlLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    if (StringUtils.isPdfUrl(it)) {
                        this@VariantFragment.openPdf(
                            url = it,
                            translationUtils = stringResolver,
                        )
                    } else {
                        navigateToDeepLink(WebViewDeepLink(url = it))
                    }
                }
            }

            // For a non-empty list, scrolls the sheet to the bottom after SCROLL_DELAY so the new
            // content is visible.
            energyLabelsLiveData.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    binding.scrollView.postDelayed({ binding.scrollView.fullScroll(View.FOCUS_DOWN) }, SCROLL_DELAY)
                }
            }

            // The event carries whether several items are selected; the button text changes only
            // while the secondary button is a back-in-stock reminder.
            checkoutLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { isMultiSelect ->
                    // special handling for the back-in-stock reminder CTA text
                    if (variantViewModel.buttonLiveData.value is BackInStockReminderButton) {
                        val ctaText = if (isMultiSelect) {
                            TranslationKeys.reminderCtaMultiSelect
                        } else {
                            TranslationKeys.reminderCtaSingleSelect
                        }
                        binding.buttonSecondary.buttonText.text =
                            stringResolver.getTranslatedString(ctaText)
                    }
                }
            }

            // The event carries whether the reminder switch is checked. Inside switchListener that
            // name is shadowed by the prompt's own switch state, which is scheduled inverted; the
            // close action uses the event value, posting a retry only when it is true, and then
            // dismisses the sheet.
            backInStockEventLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { isChecked ->
                    if (reminderViewModel.shouldShowReminder(isChecked)) {
                        DialogBuilder(
                            context = context,
                            translationUtils = stringResolver,
                            dialogType = DefaultSwitchPrompt,
                            switchListener = { _, isChecked ->
                                reminderViewModel.scheduleReminder(!isChecked)
                            },
                        ).setPrimaryButton(
                            DialogResult.DISMISS,
                        ).setCloseButton(
                            DialogResult.DISMISS,
                            { view ->
                                if (isChecked) dialogViewModel.postRetry()
                                dismiss()
                            },
                        ).show()
                    } else {
                        if (isChecked) dialogViewModel.postRetry()
                        dismiss()
                    }
                }
            }

            // Draws the delivery info on every update and scrolls to the bottom after SCROLL_DELAY
            // only when a delivery time text is present.
            deliveryLiveData.observe(viewLifecycleOwner) { deliveryModel ->
                binding.composeViewDelivery.apply {
                    setContent {
                        PurpleTheme {
                            ProductDelivery(
                                deliveryModel = deliveryModel,
                            )
                        }
                    }
                }
                if (StringUtils.isNotNullOrEmpty(deliveryModel.deliveryTimeText)) {
                    binding.scrollView.postDelayed(
                        { binding.scrollView.fullScroll(View.FOCUS_DOWN) },
                        SCROLL_DELAY,
                    )
                }
            }

            deliveryHintLiveData.observeEvent(viewLifecycleOwner, observer = { message -> showDeliveryHint(message) })
        }
    }

    private fun showDeliveryHint(message: String) {
        showMessageDialog(message)
    }

    /**
     * Inflated without attaching to the container, because the caller adds the root itself. Each
     * Compose view is disposed when its view tree lifecycle is destroyed, so compositions from a
     * replaced binding do not stay alive.
     */
    private fun createBinding(container: ViewGroup?): ProductDetailsBinding {
        return ProductDetailsBinding.inflate(
            layoutInflater,
            container,
            false,
        ).apply {
            // Ties data binding expressions to the view lifecycle so bound LiveData values update
            // the layout.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(variantViewModel)
            listOf(
                composeViewDelivery,
                composeViewDeliveryServices,
                composeViewGardaBex,
                composeViewHintMessage,
                priceLabel.composeView,
            ).forEach { it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) }
            executePendingBindings()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setupDialogShowListener(dialog)
        return dialog
    }

    /**
     * Expands the sheet each time the dialog is shown; the post waits until the sheet view has
     * been laid out.
     */
    private fun setupDialogShowListener(dialog: Dialog) {
        dialog.setOnShowListener { onDialogShow(dialog, it) }
    }

    private fun onDialogShow(dialog: Dialog, dialogInterface: DialogInterface) {
        findBottomSheet(dialog)?.let { bottomSheet ->
            bottomSheet.post {
                expandBottomSheet(bottomSheet)
            }
        }
    }

    /**
     * Opens fully and skips the collapsed state, so dragging down closes the sheet instead of
     * stopping half open.
     */
    private fun expandBottomSheet(bottomSheet: FrameLayout) {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setSkipCollapsed(true)
    }

    /**
     * Sets the sheet height to the parent height minus the status bar height; with a parent of
     * 2000 px and a status bar of 80 px the sheet becomes 1920 px, then it is expanded.
     */
    private fun adjustHeightAndExpand(dialog: Dialog) {
        findBottomSheet(dialog)?.let { bottomSheet ->
            bottomSheet.apply {
                layoutParams.height = (parent as ViewGroup).height - getStatusBarHeight()
                requestLayout()

                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    /**
     * Returns null when the sheet view is missing or is not a FrameLayout, so callers then skip
     * their work.
     */
    private fun findBottomSheet(dialog: Dialog): FrameLayout? {
        return dialog.findViewById<View>(Ids.bottomSheet) as? FrameLayout
    }

    companion object {
        /**
         * Delay in milliseconds before scrolling the sheet to the bottom.
         */
        private const val SCROLL_DELAY: Long = 100

        /**
         * Delay in milliseconds before showError is called again after an error message arrives.
         */
        private const val TIME_TO_WAIT_BEFORE_DESELECT_DIMENSION: Long = 2000
    }
}
