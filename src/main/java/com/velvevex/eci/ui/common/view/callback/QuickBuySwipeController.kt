/*
 * Turns a right swipe on a product row into a quick-buy action, as an ItemTouchHelper callback.
 * getMovementFlags allows the swipe only for products that support quick buy while the controller
 * is enabled, and onChildDraw draws a growing quick-buy overlay with a progress bar under the row.
 * If the row is released with the bar full, swipeComplete is set, and clearView then sends the
 * product to onProductSwiped. That method picks a target: the variant dialog, the checkout, the
 * cart, or a plain add, and then records an analytics event. Lifecycle pause and resume switch the
 * whole feature off and on.
 */
package com.velvevex.eci.ui.common.view.callback

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velvevex.eci.R
import com.velvevex.eci.adapter.ProductListAdapter
import com.velvevex.eci.model.Product
import com.velvevex.eci.old.bus.BusProvider
import com.velvevex.eci.old.events.ui.menu.MenuItemEvent
import com.velvevex.eci.old.events.ui.dialog.WebViewDialogEvent
import com.velvevex.eci.service.local.CountryManager
import com.velvevex.eci.service.remote.model.extension.addToShoppingCart
import com.velvevex.eci.service.remote.model.extension.determineQuickBuyTarget
import com.velvevex.eci.service.remote.model.extension.getCornerCaseForCustomDimension
import com.velvevex.eci.service.remote.model.menu.MenuItemType
import com.velvevex.eci.ui.common.animation.AnimationRequest
import com.velvevex.eci.ui.common.navigation.DimensionUtils
import com.velvevex.eci.ui.common.tooltip.TooltipHelper
import com.velvevex.eci.ui.common.tracking.analytics.GoogleAnalyticsUtils
import com.velvevex.eci.ui.common.tracking.analytics.TrackingParams
import app.translation.TranslationFormatter as TranslationUtils
import com.velvevex.eci.ui.product.quickbuy.QuickBuySource
import com.velvevex.eci.ui.product.quickbuy.QuickBuyTarget
import com.velvevex.eci.ui.product.variant.dialog.ProductVariantDialog
import com.velvevex.eci.ui.product.lastseen.overview.view.adapter.LastSeenAdapter
import com.velvevex.eci.ui.product.model.ProductTrackingInformation
import com.velvevex.eci.ui.product.model.ProductVariantOrigin
import com.velvevex.eci.ui.product.overview.view.adapter.ProductOverviewAdapter
import com.velvevex.eci.ui.search.suggestion.view.adapter.SuggestionAdapter
import com.velvevex.eci.ui.shoppingcart.service.ShoppingCartService
import org.jetbrains.anko.bundleOf
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * openCheckout runs only after the add-to-cart animation of the CHECKOUT target; rootView receives
 * the overlay container for the controller's lifetime.
 */
class QuickBuySwipeController(
        rootView: ViewGroup,
        private val openCheckout: () -> Unit
) : ItemTouchHelper.Callback(), LifecycleObserver, KoinComponent {

    private val translationUtils: TranslationUtils by lazy { inject<TranslationUtils>().value }
    private val countryManager: CountryManager by lazy { inject<CountryManager>().value }

    /**
     * Inflated on the first swipe frame and then reused for all later swipes of this controller.
     */
    private var quickBuyView: View? = null

    /**
     * Parent for the inflated overlay; onChildDraw paints it onto the RecyclerView canvas itself.
     */
    private val container: ViewGroup = FrameLayout(rootView.context)

    /**
     * Share of the row width the swipe must cover to fill the progress bar.
     */
    private val progressPercent = 50

    /**
     * Minimum overlay width, worked out once when the overlay is inflated.
     */
    private var quickBuyWidth = 0
    /**
     * Set by the touch listener on finger up or cancel, and cleared again after
     * convertToAbsoluteDirection reads it once.
     */
    private var touchReleased = false
    /**
     * Set during the release animation when the bar is full; clearView reads it and then resets
     * it.
     */
    private var swipeComplete = false
    /**
     * Goes into ProductTrackingInformation on each add to cart and into the variant dialog's
     * arguments.
     */
    var addToCartFrom = ""
    /**
     * Checked both when swipe flags are chosen and when a finished swipe is counted.
     */
    var isQuickBuyEnabled = true

    /**
     * The container fills rootView so the overlay inflated into it can take any row's height.
     */
    init {
        TooltipHelper.hideTooltip(container)
        rootView.addView(
                container,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Empty on purpose: the quick-buy action runs from clearView instead, so the row never leaves
     * the list.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val product = getProduct(recyclerView, viewHolder)

        // Products from unknown adapters or stale positions come back null and get no swipe
        // direction.
        val swipeFlag = if (product?.isSupportsQuickBuy == true && isQuickBuyEnabled) {
            ItemTouchHelper.RIGHT
        } else {
            0
        }

        return makeMovementFlags(0, swipeFlag)
    }

    /**
     * Returning 0 once after release means ItemTouchHelper finds no swipe direction, so the row
     * animates back instead of being swiped away.
     */
    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (touchReleased) {
            touchReleased = false
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    /**
     * Runs once the interaction and its return animation end, so the action fires only after a
     * full release at full progress.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (swipeComplete) {
            onProductSwiped(getProduct(recyclerView, viewHolder))
        }
        swipeComplete = false
        super.clearView(recyclerView, viewHolder)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Inflating with attachToRoot true adds the overlay to container; the touch listener
            // is set up at the same moment, so both happen only once.
            if (quickBuyView == null) {
                attachTouchListener(recyclerView)
                quickBuyView = LayoutInflater.from(container.context)
                        .inflate(
                                R.layout.item_quick_buy_swipe,
                                container,
                                true
                        )
                val quickBuyTextView = quickBuyView!!.findViewById<TextView>(R.id.tvQuickBuySwipe)
                quickBuyTextView.text = translationUtils.getTranslatedString(R.string.quick_buy)
                quickBuyView!!.findViewById<TextView>(R.id.tvQuickBuySwipe)
                        .measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val textViewWidth = quickBuyView!!.findViewById<TextView>(R.id.tvQuickBuySwipe).measuredWidth
                quickBuyView!!.findViewById<ProgressBar>(R.id.pbQuickBuySwipe).isIndeterminate = false
                // Integer division comes first: a row 1080 px wide gives 1080 / 100 * 50 = 500,
                // and a row 1099 px wide also gives 500.
                quickBuyView!!.findViewById<ProgressBar>(R.id.pbQuickBuySwipe).max = viewHolder.itemView.width / 100 * progressPercent
                // Wide enough for the measured label or the progress dimension, whichever is
                // larger, plus 20 dp of padding.
                quickBuyWidth = Math.max(textViewWidth, quickBuyView!!.context.resources.getDimensionPixelSize(R.dimen.quick_buy_progress_dimens)) + DimensionUtils.dpToPx(20, quickBuyView!!.context)
            }

            quickBuyView?.apply {
                val swipedDistance = Math.round(dX)

                // Resize the quick buy view.
                layoutParams.width = clampSwipeWidth(swipedDistance, viewHolder.itemView.height)
                layoutParams.height = viewHolder.itemView.height
                requestLayout()

                // Update the progress bar.
                val progress = Math.min(
                        swipedDistance,
                        quickBuyView!!.findViewById<ProgressBar>(R.id.pbQuickBuySwipe).max
                )
                quickBuyView!!.findViewById<ProgressBar>(R.id.pbQuickBuySwipe).progress = progress

                // Determine if the maximum swipe distance was reached.
                if (progress == quickBuyView!!.findViewById<ProgressBar>(R.id.pbQuickBuySwipe).max) {
                    // isCurrentlyActive is false during the release animation, so the swipe only
                    // counts once the finger has been lifted past the threshold.
                    if (!isCurrentlyActive && !swipeComplete && isQuickBuyEnabled) {
                        swipeComplete = true
                    }
                }

                canvas.save()
                // The overlay is not positioned by layout, so the canvas is shifted to the row's
                // top-left corner before drawing it.
                canvas.translate(viewHolder.itemView.left.toFloat(), viewHolder.itemView.top.toFloat())
                draw(canvas)
                canvas.restore()
            }
        }
    }

    /**
     * When quickBuyWidth is at most the row height, the result is the swipe clamped between them:
     * width 150 and height 200 give 150 for a 100 swipe, 180 for 180 and 200 for 250. When
     * quickBuyWidth exceeds the height, every swipe gives quickBuyWidth.
     */
    private fun clampSwipeWidth(swipedDistance: Int, containerHeight: Int): Int {
        return when {
            quickBuyWidth <= containerHeight && swipedDistance >= containerHeight -> containerHeight
            swipedDistance >= containerHeight && containerHeight < quickBuyWidth -> quickBuyWidth
            swipedDistance < quickBuyWidth -> quickBuyWidth
            else -> swipedDistance
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListener(recyclerView: RecyclerView) {
        // Remembers when the finger is lifted or the touch is cancelled, so that the next
        // swipe direction lookup is suppressed once.
        recyclerView.setOnTouchListener { _, event ->
            touchReleased = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
            false
        }
    }

    private fun getProduct(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Product? {
        val position = viewHolder.adapterPosition
        // NO_POSITION occurs when the holder is no longer bound to an adapter item, for example
        // while it is being removed.
        if (position == RecyclerView.NO_POSITION) return null

        // Only these four adapter types supply products; any other adapter disables quick buy for
        // its rows.
        return when (val adapter = recyclerView.adapter) {
            is ProductListAdapter -> adapter.getItem(position)
            is ProductOverviewAdapter -> adapter.getItem(position)
            is SuggestionAdapter -> adapter.getItem(position)
            is LastSeenAdapter -> adapter.getItem(position)
            else -> null
        }
    }

    private fun onProductSwiped(product: Product?) {
        product?.let {
            // The target is always computed with PRODUCT_OVERVIEW as the source, whichever adapter
            // the row came from.
            when (determineQuickBuyTarget(product, inject<ShoppingCartService>().value, QuickBuySource.PRODUCT_OVERVIEW)) {

                QuickBuyTarget.VARIANT_LAYER -> {
                    // The dialog is created by reflection and shown by posting an event on the
                    // bus, not by this class itself.
                    val variantDialog = ProductVariantDialog::class.java.newInstance().apply {
                        arguments = bundleOf(
                                "ARGUMENT_PRODUCT_ID" to it.productId,
                                "ARGUMENT_PRODUCT_NAME" to it.productLanguageSet.productText,
                                "ARGUMENT_PRODUCT_TRACKING_INFO" to ProductTrackingInformation(addToCartFrom),
                                "ARGUMENT_PRODUCT_VARIANT_ORIGIN" to ProductVariantOrigin(isFromQuickBuy = true)
                        )
                    }
                    BusProvider.eventbus.bus.post(WebViewDialogEvent(variantDialog, "PRODUCT_VARIANT_DIALOG"))
                }

                // If checkout is unavailable in the current country, nothing is added, but the
                // tracking event below is still sent.
                QuickBuyTarget.CHECKOUT -> if (countryManager.isCheckoutAvailable()) {
                    addToCart(it, AnimationRequest(R.raw.animation_addtocart) {
                        openCheckout()
                    })
                }

                QuickBuyTarget.SHOPPING_CART -> addToCart(it,
                        AnimationRequest(R.raw.animation_addtocart) {
                            // After the animation, a menu event switches to the shopping cart
                            // entry.
                            BusProvider.eventbus.bus.post(MenuItemEvent(MenuItemType.SHOPPINGCART.ordinal, hasAlreadyBeenVisible = false))
                        }
                )

                // Adds without an animation, so nothing is chained after the add.
                QuickBuyTarget.MAX_ORDER_QUANTITY_REACHED -> {
                    addToCart(it, null)
                }

                else -> Unit // Do nothing.
            }

            // Sent for every non-null product, whatever branch ran above.
            trackAddToCart(it)
        }
    }

    private fun addToCart(product: Product, animationRequest: AnimationRequest?) {
        // Quick buy always adds a quantity of 1.
        product.addToShoppingCart(1, trackingInformation = ProductTrackingInformation(addToCartFrom), animationRequest = animationRequest)
    }

    private fun trackAddToCart(product: Product) {
        inject<GoogleAnalyticsUtils>().value.trackEvent(
                uniqueCategory = "checkout",
                uniqueAction = "quickbuy",
                parsedData = TrackingParams(categoryTrackingTitle = "product_list", customDimensionCornerCase = product.getCornerCaseForCustomDimension())
        )
    }

    /**
     * These handlers fire only if the controller has been registered as an observer of a
     * Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // While paused, no row can start a swipe and a running swipe cannot complete.
        isQuickBuyEnabled = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isQuickBuyEnabled = true
    }
}
