/*
 * Shows the customer's shopping cards in a ViewPager2 carousel whose side pages shrink and fade,
 * and picks a screen mode from the nav args and the view model's QR flag. onCreateView binds the
 * layout and starts observing the view model. Card lists rebuild the pager adapter, the QR flag
 * sets mode, tracking and brightness, and one-shot events start navigation. In quick access mode
 * the status bar colour is saved on attach and restored on detach through savedStatusBarColor, so
 * the false call must come before the true call.
 */
package com.velvevex.mobile.qrtaxcode.ui.fragment

import shopping.card.view.ShoppingCardAdapter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.qr.CustomerCardQrCodeEditDeepLink
import bindings.PageListBinding
import app.device.getTypedValue
import qrcodestate.CustomerShoppingCardQrCodeState
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel
import customer.card.qrcode.CardQrCodeFragmentArgs
import resources.AnimationRes
import resources.ColorRes
import resources.DimenRes
import resources.ToolbarRes
import resources.TranslationKey
import app.shoppingcard.qrcode.ShoppingCardQrCodeViewModel
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel

class CustomerShoppingCardQrCodeFragment : BaseFragment() {

    private lateinit var dataBinding: PageListBinding

    private val navArgs by navArgs<CardQrCodeFragmentArgs>()
    private val viewModel by viewModel<ShoppingCardQrCodeViewModel>()

    /**
     * Holds the window's own colour from applyStatusBar(false) until onDetach writes it back; both
     * calls return early unless in quick access mode, so -1 is never written.
     */
    private var savedStatusBarColor: Int = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity.applyStatusBar(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = PageListBinding.inflate(inflater, container, false)
        dataBinding.viewModel = viewModel
        dataBinding.lifecycleOwner = this

        observeViewModel()

        setHasOptionsMenu(true)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the state is reloaded after coming back from the edit flow.
        viewModel.reloadActivation()
    }

    override fun onStop() {
        // Resets brightness to the system value so the forced full brightness ends once the screen
        // is no longer visible.
        setScreenBrightness(false)
        super.onStop()
    }

    override fun onDetach() {
        activity.applyStatusBar(true)
        super.onDetach()
    }

    private fun observeViewModel() = with(viewModel) {
        cards.observe(viewLifecycleOwner) {
            // Each new list builds a fresh adapter instead of updating the old one.
            dataBinding.pager.adapter = ShoppingCardAdapter(
                customerShoppingCardModels = it,
                isQuickAccess = navArgs.quickAccess,
                onEditClicked = { id ->
                    openEditDeepLink(id)
                    viewModel.trackEditClicked()
                },
                onDeleteClicked = viewModel::removeCard,
                translationUtils = stringProvider
            )
            setCount(it.size)
        }

        isQrCodeEnabled.observe(viewLifecycleOwner) {
            // quickAccess wins over the flag: with quickAccess true and the flag false, the mode
            // is still QUICK_ACCESS.
            val mode = when {
                navArgs.quickAccess -> CustomerShoppingCardQrCodeState.QUICK_ACCESS
                it -> CustomerShoppingCardQrCodeState.DEFAULT
                else -> CustomerShoppingCardQrCodeState.ONBOARDING
            }
            viewModel.applyMode(mode)
            viewModel.trackScreenView(mode)
            // Only ONBOARDING keeps normal brightness; the other two modes show a code and force
            // it to full.
            setScreenBrightness(mode == CustomerShoppingCardQrCodeState.DEFAULT || mode == CustomerShoppingCardQrCodeState.QUICK_ACCESS)
        }

        closeEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.apply {
                // getContentIfNotHandled returns the content only once, so a re-observed event
                // does not start navigation again.
                openEditDeepLink()
                viewModel.trackStartFlowClicked()
            }
        }

        openEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.apply {
                findNavController().navigateUpSafe(firebaseUtils)
            }
        }
    }

    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder()
        .setResId(ToolbarRes.title)
        .setSearch(getFormattedString(TranslationKey.searchHint))
        .enableNavigationButton()
        .setScrollBehavior(ScrollMode.FIXED)
        .build()

    private fun setupPager() {
        with(dataBinding) {
            fab.setOnClickListener { onScanClick(it) }
            pager.apply {
                currentItem = 0
                // Keeps neighbouring pages laid out so their scaled and shifted edges stay visible
                // beside the current card.
                offscreenPageLimit = 3
                val pageScale = context.getTypedValue(DimenRes.pageScale).float
                setPageTransformer { page, position ->
                    transformPage(this, pageScale, page, position)
                }
            }
        }
    }

    private fun onScanClick(view: View) {
        openEditDeepLink()
        viewModel.trackAddMoreClicked()
    }

    private fun transformPage(pager: ViewPager2, pageScale: Float, page: View, position: Float) {
        // Integer division: a 1080 px pager gives 10, so with pageScale 1 and position 1 offsetPx
        // is -40, pulling the next page in toward the centre.
        val positionOffset = (pager.width / 100).toFloat()
        val offsetPx = -4f * positionOffset * pageScale * position
        when {
            position < -2.0f -> page.translationX = -offsetPx
            position <= 2.0f -> {
                // Scale bottoms out at 0.79: position 0.1 gives 0.9, while 0.5 already gives 0.79.
                // Pages beyond ±2 only move and keep their last scale and alpha.
                val scale = 0.79f.coerceAtLeast(1.0f - abs(position))
                page.translationX = offsetPx
                page.scaleY = scale
                page.scaleX = scale
                page.alpha = scale
            }
            else -> page.translationX = offsetPx
        }
    }

    /**
     * Called without an id, it passes -1L, as from the scan button and closeEvent. Taps on a
     * card's edit action pass that card's id.
     */
    private fun openEditDeepLink(customerCardId: Long = -1L) {
        val deepLink = CustomerCardQrCodeEditDeepLink(customerCardId)
        val options = NavOptions.Builder()
            .setEnterAnim(AnimationRes.enterAnim)
            .setExitAnim(AnimationRes.exitAnim)
            .setPopEnterAnim(AnimationRes.exitAnim)
            .setPopExitAnim(AnimationRes.popExitAnim)
            .build()
        navigateToDeepLink(deepLink, options)
    }

    private fun setScreenBrightness(fullBrightness: Boolean) {
        val activity = activity ?: return
        val layoutParams = activity.window.attributes
        // A window brightness of -1 drops the override and uses the user's setting again.
        layoutParams.screenBrightness = if (fullBrightness) 1.0f else -1.0f
        activity.window.attributes = layoutParams
    }

    /**
     * Declared inside the fragment so it can read navArgs and write savedStatusBarColor.
     */
    fun Activity?.applyStatusBar(reset: Boolean) {
        if (!navArgs.quickAccess || this == null) return
        window?.apply {
            // statusBarColor only takes effect when the status bar is not translucent and the
            // window draws the system bar backgrounds.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (reset) {
                statusBarColor = savedStatusBarColor
            } else {
                savedStatusBarColor = statusBarColor
                statusBarColor = ContextCompat.getColor(context, ColorRes.statusBarColor)
            }
        }
    }
}
