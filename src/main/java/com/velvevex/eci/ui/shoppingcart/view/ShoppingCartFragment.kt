/*
 * Shows the shopping cart as Compose content inside a fragment and sends each cart UI action
 * either to CartViewModel or to deep-link navigation. onCreateView inflates the binding, builds
 * the Google Pay helper and starts the observers before onViewCreated sets the Compose content, so
 * googlePayHelper is ready when ShoppingCartScreen receives it. Google Pay outcomes arrive through
 * mainViewModel's activity result event and go to handlePaymentResult, which pays through the view
 * model and then opens checkout. A fragment result set in onCreate raises returningFromCheckout,
 * and the next onResume reloads the cart once and clears the voucher message.
 */
package com.velvevex.eci.ui.shoppingcart.view

import app.ui.base.BaseFragment
import app.cart.callbacks.ProductActionListener
import app.cart.CartViewModel
import app.databinding.ComposeContainerBinding
import app.device.openPdf
import dialog.DialogBuilder
import dialog.DialogResult
import app.resource.ids.TranslationKeys
import logging.Logger
import app.payment.GooglePayHelper
import resources.StringIds
import app.resources.ViewIds
import com.velvevex.eci.ui.shoppingcart.view.ShoppingCartContent
import app.cart.ui.ShoppingCartScreen
import product.detail.ProductSection
import app.toolbar.ToolbarModel
import app.device.isPdfUrl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.cart.CheckoutDeepLink
import com.velvevex.mobile.common.deeplink.cart.MgmCheckoutDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.more.VoucherDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.product.SearchDeepLink
import com.velvevex.mobile.common.deeplink.shoppinglist.ShoppingListDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewBottomSheetDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ProductActionListener, so the cart UI calls back into the override methods below, and
 * each one tracks, updates the view model or navigates.
 */
class ShoppingCartFragment : BaseFragment(), ProductActionListener {

    /**
     * Koin's viewModel() delegate resolves the instance lazily, on first access, and scopes it to
     * this fragment.
     */
    val cartViewModel: CartViewModel by viewModel()

    /**
     * Assigned in onCreateView by initGooglePayHelper; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googlePayHelper: GooglePayHelper

    private lateinit var dataBinding: ComposeContainerBinding

    /**
     * Set by the "checkoutResult" fragment result and reset to false in onResume, so one return
     * from checkout causes exactly one reload.
     */
    private var returningFromCheckout: Boolean = false

    /**
     * Reorders the callback's arguments so that erp comes first when it is forwarded to
     * onServiceOptionChanged.
     */
    override val deliveryOptionCallback: (ProductDeliveryServiceOptionModel, Boolean, String) -> Unit =
        { option, isSelected, erp ->
            cartViewModel.onServiceOptionChanged(
                erp, option, isSelected
            )
        }

    /**
     * Built once, when the fragment is constructed; each call opens the info dialog and tracks the
     * click.
     */
    override val deliveryServiceCallback: (ProductDeliveryServiceOptionModel, String) -> Unit =
        createDeliveryInfoHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment results are delivered once this fragment is at least STARTED, so the flag is
        // already set when onResume checks it; getBoolean returns false if the key is absent.
        setFragmentResultListener("checkoutResult") { _, bundle ->
            returningFromCheckout = bundle.getBoolean("returningFromCheckout")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        dataBinding = ComposeContainerBinding.inflate(inflater, container, false)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        // Must run before onViewCreated, because setContent passes googlePayHelper to
        // ShoppingCartScreen.
        initGooglePayHelper()
        observeLiveData()
        launchCollectors()
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the composition until the view tree's lifecycle is destroyed, not merely until the
        // view is detached from the window.
        dataBinding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        dataBinding.composeView.setContent {
            ShoppingCartScreen(
                this@ShoppingCartFragment,
                cartViewModel,
                cartViewModel,
                googlePayHelper
            ) {
                ShoppingCartContent(this@ShoppingCartFragment).renderContent()
            }
        }
    }

    /**
     * Any result code other than RESULT_OK or RESULT_ERROR, such as a cancel, is ignored;
     * RESULT_OK also needs non-null data and a PaymentData that can be parsed from it.
     */
    private fun handlePaymentResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> data?.let {
                PaymentData.getFromIntent(it)?.let { paymentData ->
                    cartViewModel.payWithGooglePay(paymentData.toJson()) {
                        // Navigation is posted to the UI thread; if the fragment is no longer
                        // attached, activity is null and no navigation happens.
                        activity?.runOnUiThread { navigateToCheckout(cartViewModel.getCheckoutUrl()) }
                    }
                }
            }

            AutoResolveHelper.RESULT_ERROR ->
                AutoResolveHelper.getStatusFromIntent(data)?.let { status ->
                    cartViewModel.trackNativePaymentError(status.statusCode, "gpay")
                }
        }
    }

    private fun observeLiveData() {
        // Only non-null content from getContentIfNotHandled is handled; the pair it holds is split
        // into result code and data.
        mainViewModel.getActivityResultEvent().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (resultCode, data) ->
                handlePaymentResult(resultCode, data)
            }
        }
    }

    private fun launchCollectors() {
        // Copies the view model into a local value once, so every collector and observer below
        // uses the same instance.
        val vm = cartViewModel
        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeEvents(vm) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on each resume and is cancelled on pause, so the toolbar menu
            // only updates while the screen is resumed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The mapped menu resource id is written to pageConfig by showToolbarMenu.
                vm.mapCartErrorToStatus(vm.cartItemsFlow, vm.toggle).collect { menuRes -> showToolbarMenu(menuRes) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Cart tracking runs on every emission of whether the cart can be checked out.
            observeEmptyState(vm, this@ShoppingCartFragment)
        }

        // Any error code leads to the same generic error; the code itself is not passed on.
        vm.errorCodeEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                mainViewModel.showGenericError()
            }
        }

        vm.clearEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                navigateToDeepLink(ShoppingListDeepLink())
            }
        }

        // Opens the product detail with isFromWishList set to true.
        vm.addToCartEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { content ->
                navigateToDeepLink(
                    ProductDetailDeepLink(
                        id = content.productId,
                        title = content.productName,
                        isFromWishList = true
                    )
                )
            }
        }

        // Opens the variant picker with WISH_LIST as the variant origin.
        vm.productRemovedEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { content ->
                navigateToDeepLink(
                    ProductVariantDeepLink(
                        id = content.productId,
                        productName = content.productName,
                        variantOrigin = VariantOrigin.WISH_LIST
                    )
                )
            }
        }
    }

    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder().apply {
        setResId(ViewIds.SHOPPING_CART_TOOLBAR)
        setTitle(getFormattedString(StringIds.SHOPPING_CART_TITLE))
        // A toolbar menu click only toggles the expanded state and returns false.
        setMenu(menuItemClickListener = {
            cartViewModel.toggleExpanded()
            false
        })
    }.build()

    override fun onPause() {
        super.onPause()
        // Adjust-cart tracking is sent on pause only while express checkout is enabled.
        if (cartViewModel.isExpressCheckoutEnabled()) {
            cartViewModel.trackAdjustCart()
        }
    }

    override fun onResume() {
        super.onResume()
        if (returningFromCheckout) {
            // The flag is cleared before reloading, so a later resume without a new checkout
            // result does not reload again.
            returningFromCheckout = false
            cartViewModel.reloadCart()
            cartViewModel.clearVoucherMessage()
        }
        // Unlike the reload above, these three calls run on every resume.
        cartViewModel.loadLastSeenProducts()
        cartViewModel.setHasSoldOutAlert(true)
        cartViewModel.trackCartScreen()
    }

    override fun openProductDetail(model: ProductSection.Product) {
        navigateToDeepLink(ProductDetailDeepLink(model.productId, model.mainErp, title = model.title))
    }

    override fun onGooglePayClicked() {
        cartViewModel.trackNativePaymentClick("gpay")
        requestGooglePayment()
    }

    override fun onPayPalClicked() {
        cartViewModel.trackNativePaymentClick("paypal")
    }

    override fun deleteProduct(model: ProductSection.Product) {
        Logger.i("delete product ${model.title}")
        cartViewModel.removeProduct(model)
    }

    private fun requestGooglePayment() {
        // If createPaymentDataRequest returns null, nothing is shown and no payment starts.
        val payRequest = googlePayHelper.createPaymentDataRequest(
            cartViewModel.getCartTotalPrice(),
            cartViewModel.getLanguageCodes()
        )
        payRequest?.let {
            // Passes 200 as the request code; handlePaymentResult reads the outcome from
            // mainViewModel's activity result event and does not check the request code.
            AutoResolveHelper.resolveTask(
                googlePayHelper.paymentsClient.loadPaymentData(it),
                requireActivity(),
                200
            )
        }
    }

    private fun initGooglePayHelper() {
        // requireActivity is safe to call here because this runs from onCreateView, while the
        // fragment is attached.
        googlePayHelper = GooglePayHelper(
            requireActivity(), cartViewModel.buildNativePaymentConfig()
        )
    }

    override fun onCheckoutClicked() {
        cartViewModel.trackGoToCheckout()
        // With express checkout enabled, checkout opens with the default empty return URL;
        // otherwise the Mgm checkout opens.
        if (cartViewModel.isExpressCheckoutEnabled()) {
            navigateToCheckout()
        } else {
            openMgmCheckout()
        }
    }

    override fun updateQuantity(product: ProductSection.Product, newQuantity: Int) {
        cartViewModel.updateQuantity(product, newQuantity)
    }

    override fun submitOneClickOrder(orderDetails: OneClickRequestData) {
        // Same flow as a successful Google Pay result: once the order call completes, checkout
        // opens on the UI thread with the view model's checkout URL.
        cartViewModel.checkoutWithOneClick(orderDetails) {
            activity?.runOnUiThread { navigateToCheckout(cartViewModel.getCheckoutUrl()) }
        }
    }

    override fun openStaticPage(staticPageType: StaticPageType, title: String, html: String) {
        showStaticPage(staticPageType, title, html)
    }

    override fun openProductPage(
        url: String,
        productId: Long,
        hasVariants: Boolean,
        type: EecType
    ) {
        // Variants are checked first, so a product with variants opens the variant prompt even
        // when the URL is a PDF. Example: hasVariants false, a URL that is not a PDF and type
        // DATA_SHEET give a bottom sheet titled with DATA_SHEET_TITLE.
        if (hasVariants) {
            openDeepLinkWithConfirm(
                ProductVariantDeepLink(
                    productId, variantOrigin = VariantOrigin.PRODUCT_OVERVIEW
                )
            )
        } else if (url.isPdfUrl()) {
            openPdf(url, stringProvider)
        } else {
            openDeepLinkWithConfirm(
                WebViewBottomSheetDeepLink(
                    title = if (type == EecType.DATA_SHEET) {
                        stringProvider.getTranslatedString(TranslationKeys.DATA_SHEET_TITLE)
                    } else {
                        // Every type other than DATA_SHEET is given the energy label title.
                        stringProvider.getTranslatedString(TranslationKeys.ENERGY_LABEL_TITLE)
                    }, url = url
                )
            )
        }
    }

    override fun showMessage(message: ProductSection.Message) {
        // Only voucher messages do anything here; all other messages are ignored.
        if (message.isVoucherMessage) {
            cartViewModel.trackVoucherClick()
            navigateToDeepLink(VoucherDeepLink())
        }
    }

    override fun openUrl(url: String) {
        showWebViewDialog(url)
    }

    private fun showStaticPage(type: StaticPageType, title: String, html: String) {
        navigateToDeepLink(
            StaticPageDialogDeepLink(
                type.value, title, html
            )
        )
    }

    private fun showWebViewDialog(url: String) {
        navigateToDeepLink(WebViewDialogDeepLink(url = url, contentPadding = 16))
    }

    private fun showToolbarMenu(menuResId: Int) {
        pageConfig.menuResId.value = menuResId
    }

    /**
     * An empty returnUrl is used when checkout is opened from onCheckoutClicked instead of after a
     * payment.
     */
    private fun navigateToCheckout(returnUrl: String = "") {
        navigateToDeepLink(
            CheckoutDeepLink(
                returnUrl
            )
        )
    }

    private fun openMgmCheckout() {
        navigateToDeepLink(
            MgmCheckoutDeepLink()
        )
    }

    fun navigateToSearch() {
        cartViewModel.trackSearchClick()
        navigateToDeepLink(SearchDeepLink())
    }

    private fun createDeliveryInfoHandler():
            (ProductDeliveryServiceOptionModel, String) -> Unit =
        { model, erp ->
            navigateToDeepLink(
                StaticPageDialogDeepLink("html", model.text, model.infoText)
            )
            cartViewModel.additionalServicesUtils.trackIconClick(erp, "cart")
        }

    // Variant pages are opened from a prompt dialog; all other links are opened directly.
    private fun openDeepLinkWithConfirm(deepLink: DeepLinkDestination) {
        if (deepLink is ProductVariantDeepLink) {
            // The primary button navigates through navigateSafe on the nav controller with the
            // link's createDeepLink result; the close button only dismisses the dialog, so the
            // variant page stays closed.
            DialogBuilder(requireContext(), stringProvider)
                .setPrimaryButton(DialogResult.DISMISS) {
                    findNavController().navigateSafe(deepLink.createDeepLink())
                }
                .setCloseButton(DialogResult.DISMISS)
                .show()
        } else {
            navigateToDeepLink(deepLink)
        }
    }
}
