/*
 * Shows product recommendations in an expanded bottom sheet and turns taps on them into cart
 * updates or navigation. The product, module and delay come from navigation arguments. On every
 * resume the fragment starts the view model's auto-dismiss countdown and reloads the list. The
 * view model's recommendation, cart-navigation and dismiss events are observed once the view
 * exists, and they drive the adapter, the cart deep link and dismiss(). Scrolling, adding or
 * pausing stops the countdown, and cart results are passed to the CartViewModel shared with the
 * activity.
 */
package com.velvevex.mobile.recommendation.ui.fragment

import adapters.CrossSellingAdapter
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import args.CrossSellingDialogArgs
import app.cart.CartViewModel
import app.ui.pages.ThemedDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvevex.mobile.common.deeplink.cart.CartDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.VariantOrigin
import databinding.CrossSellingDialogBinding
import app.cart3.ShoppingCartError as CartError
import appsupport.Event
import helpers.dpToPxRounded
import infobar.InfoBar
import infobar.InfoBarDuration
import infobar.InfoBarType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import styles.RecommendationStyle
import viewmodel.CrossSellingViewModel

class CrossSellingDialog : ThemedDialogFragment() {

    private val recommendationViewModel by viewModel<CrossSellingViewModel>()

    private val cartViewModel by sharedViewModel<CartViewModel>()

    private val navArgs: CrossSellingDialogArgs by navArgs()

    private var binding: CrossSellingDialogBinding? = null
    /**
     * Each lambda reads recommendationViewModel only when it runs, so building the adapter at
     * construction time does not touch the view model early. The add handler stops the countdown
     * first, so a timed dismiss cannot interrupt an add or a redirect. A quantity change reaches
     * cartViewModel only through the callback that changeQuantity invokes.
     */
    private val adapter = CrossSellingAdapter(
        onRecommendationClick = { recommendation -> navigateToProductDetail(recommendation) },
        onRecommendationAdd = { recommendation ->
            recommendationViewModel.stopAutoDismiss()
            handleAddRecommendation(recommendation)
        },
        onRecommendationQuantityChanged = { recommendation ->
            recommendationViewModel.changeQuantity(recommendation) { cartViewModel.onQuantityChanged() }
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, RecommendationStyle.crossSellingDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // The sheet opens fully expanded and cannot be dragged, so the user cannot swipe it partly
        // or fully away.
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val databinding = CrossSellingDialogBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@CrossSellingDialog
            vm = recommendationViewModel

            ivClose.setOnClickListener { dismiss() }

            rvCrossSellingProducts.adapter = adapter

            rvCrossSellingProducts.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // RecyclerView also calls onScrolled with zero deltas after a layout pass,
                        // so this check lets only real scrolling stop the countdown.
                        if (dx != 0 || dy != 0) recommendationViewModel.stopAutoDismiss()
                    }
                },
            )

            rvCrossSellingProducts.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    private val smallSpacing = dpToPxRounded(4)
                    private val largeSpacing = dpToPxRounded(16)

                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)

                        // With three items, position 0 gets 16dp left and 4dp right, position 1
                        // gets 4dp on both sides, and position 2 gets 4dp left and 16dp right. A
                        // single item gets 16dp on both sides.
                        val position = parent.getChildAdapterPosition(view)
                        val firstItem = position == 0
                        val lastItem = adapter.itemCount - 1 == position

                        // First and last items get the wide spacing on their outer side
                        with(outRect) {
                            top = 0
                            bottom = largeSpacing
                            left = if (firstItem) largeSpacing else smallSpacing
                            right = if (lastItem) largeSpacing else smallSpacing
                        }
                    }
                },
            )

            // Applies the lifecycleOwner and vm bindings immediately, before the view is returned.
            executePendingBindings()
        }
        binding = databinding

        return databinding.root
    }

    /**
     * Stops the countdown before the fragment pauses, so a dismiss event is not raised while the
     * dialog is in the background.
     */
    override fun onPause() {
        recommendationViewModel.stopAutoDismiss()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The countdown starts before the load and again after every pause. Recommendations are
        // also fetched again on each resume, not only the first time.
        recommendationViewModel.startAutoDismiss(navArgs.autoDismissDelay)
        recommendationViewModel.loadRecommendations(
            productId = navArgs.productId,
            moduleKey = navArgs.moduleKey,
            moduleType = navArgs.moduleType,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(recommendationViewModel) {
            // These are observed with viewLifecycleOwner, so they stop delivering when the view is
            // destroyed. Each handler acts only when getContentIfNotHandled returns a value.
            recommendations.observe(viewLifecycleOwner, ::updateRecommendations)
            navigateToCartEvent.observe(viewLifecycleOwner, ::onCartEvent)
            dismissEvent.observe(viewLifecycleOwner, ::onDismissEvent)
        }
    }

    private fun handleAddRecommendation(recommendation: ProductRecommendation) {
        with(recommendation) {
            // Digital products, and products with variants, energy labels or sales staggerings,
            // are sent to the variant screen instead of being added directly.
            if (isDigital || hasVariants || hasEnergyLabels || hasSalesStaggerings) {
                // The dialog is dismissed and its back-stack entry is popped before navigating, so
                // the variant screen is not pushed on top of the dialog.
                dismiss()
                findNavController().popBackStack()
                findNavController().navigateSafe(
                    ProductVariantDeepLink(
                        id = productId,
                        productName = title,
                        variantOrigin = VariantOrigin.RECOMMENDATION_WIDGET,
                    ).createDeepLink(),
                )
            } else {
                // On success only the shared cart view model is notified. On error the sheet
                // closes first and the error is shown afterwards.
                recommendationViewModel.addToCart(
                    product = slimProduct,
                    onSuccess = { cartViewModel.onProductAdded() },
                    onError = {
                        dismiss()
                        showError(it)
                    },
                )
            }
        }
    }

    private fun updateRecommendations(event: Event<List<ProductRecommendation>>) {
        event.getContentIfNotHandled()?.let { adapter.submitList(it) }
    }

    private fun onCartEvent(event: Event<Unit>) {
        event.getContentIfNotHandled()?.let { navigateToCart() }
    }

    private fun navigateToCart() {
        dismiss()
        findNavController().popBackStack()
        findNavController().navigateSafe(CartDeepLink().createDeepLink())
    }

    private fun onDismissEvent(event: Event<Unit>) {
        event.getContentIfNotHandled()?.let { dismiss() }
    }

    private fun navigateToProductDetail(recommendation: ProductRecommendation) {
        navigateToDeepLink(
            ProductDetailDeepLink(
                id = recommendation.productId,
                title = recommendation.title,
                isFromRecommendation = true,
            ),
        )
    }

    /**
     * A Message error appears as a short warning bar on the parent fragment's root view. If there
     * is no parent fragment or no parent view, nothing is shown. IoError is matched by type and
     * TimeoutError by equality, and both go to the shared cart error display. Any other error type
     * is ignored here.
     */
    private fun showError(cartError: CartError) {
        if (cartError is CartError.Message) {
            val infoContainer = parentFragment?.view?.rootView ?: return

            InfoBar.make(
                infoContainer,
                InfoBarType.WARNING,
                message = cartError.message,
                duration = InfoBarDuration.SHORT,
            ).show()
        } else if (cartError is CartError.IoError || cartError == CartError.TimeoutError) cartViewModel.showCartError()
    }
}
