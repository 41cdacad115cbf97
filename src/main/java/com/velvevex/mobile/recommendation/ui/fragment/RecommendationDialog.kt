/*
 * Shows product recommendations in a dialog that gets a full-screen style on tablets and a bottom
 * sheet elsewhere. onCreate picks the style and onCreateDialog the matching dialog class, both
 * from the same tablet check. onCreateView inflates the binding and wires the adapter, item
 * spacing, scroll listener and linked description. onResume asks the view model to load
 * recommendations from the navigation arguments. onViewCreated fills the adapter from the view
 * model and closes the dialog on its hide or timeout events, while taps on a product or on the
 * description link leave through deep links.
 */
package com.velvevex.mobile.recommendation.ui.fragment

import app.ui.recommendation.ProductRecommendationAdapter
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.recommendation.args.RecommendationDialogArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvevex.mobile.common.deeplink.cart.CartDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import ui.binding.ListLayoutBinding
import app.device.isDeviceTablet
import app.ui.helpers.StringUtils
import app.ui.helpers.show
import app.ui.helpers.dpToPxRounded
import app.ui.helpers.replaceUrlSpanWithClick
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import productbundle.RecommendationsViewModel
import app.productbundle.ColorRes
import app.productbundle.StringKeys
import app.productbundle.ThemeRes
import app.translation.TranslationFormatter

class RecommendationDialog : AppCompatDialogFragment() {
    /**
     * Assigned in onCreateView before setupCloseButton can read it; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListLayoutBinding

    private val viewModel: RecommendationsViewModel by viewModel()

    private val stringProvider: TranslationFormatter by inject()

    private val navArgs: RecommendationDialogArgs by navArgs()

    /**
     * A tapped recommendation first pops this dialog's destination, then navigates to the product
     * detail deep link flagged as coming from a recommendation.
     */
    private val adapter =
        ProductRecommendationAdapter { recommendation ->
            findNavController().popBackStack()
            findNavController().navigateSafe(
                ProductDetailDeepLink(recommendation.productId, isFromRecommendation = true).createDeepLink(),
            )
        }

    private fun setupCloseButton() {
        binding.ivClose.show()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // The subtitle's top and bottom are constrained to the price view's, so it sits level with
        // the price, 8dp from its start and 16dp down.
        val params = (binding.subtitleView.layoutParams as ConstraintLayout.LayoutParams)
        params.topToTop = binding.priceView.id
        params.bottomToBottom = binding.priceView.id
        params.marginStart = 8.dpToPxRounded()
        params.topMargin = 16.dpToPxRounded()
        // Changed layout params take effect only after a new layout pass, which requestLayout
        // schedules.
        binding.subtitleView.requestLayout()
    }

    /**
     * The translated description receives the translated link text as its argument and is then
     * parsed as HTML, so the link arrives as URLSpans.
     */
    private fun buildDescription(): Spanned {
        val description =
            StringUtils.fromHtml(
                stringProvider.getTranslatedString(StringKeys.description, stringProvider.getTranslatedString(StringKeys.linkTextArg)),
            )
        // Copying into a SpannableStringBuilder gives mutable text, so each URLSpan found over the
        // whole length can be swapped for a click handler in the link colour.
        return SpannableStringBuilder(description).apply {
            getSpans(0, description.length, URLSpan::class.java).forEach { urlSpan ->
                replaceUrlSpanWithClick(ContextCompat.getColor(requireContext(), ColorRes.linkColor), urlSpan) {
                    // Closes the dialog, removes its back stack entry, then opens the cart deep
                    // link.
                    dismiss()
                    findNavController().popBackStack()
                    findNavController().navigateSafe(CartDeepLink().createDeepLink())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is created, and onCreate runs before
        // onCreateDialog.
        if (isDeviceTablet()) {
            setStyle(STYLE_NO_TITLE, ThemeRes.fullScreenStyle)
        } else {
            setStyle(STYLE_NORMAL, ThemeRes.bottomSheetStyle)
        }
    }

    /**
     * theme returns the style set in onCreate, so the dialog class and its style follow the same
     * tablet check.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        if (isDeviceTablet()) {
            AppCompatDialog(requireContext(), theme)
        } else {
            BottomSheetDialog(requireContext(), theme)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ListLayoutBinding.inflate(layoutInflater, container, false)
        binding.apply {
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            lifecycleOwner = this@RecommendationDialog
            setViewModel(viewModel)
            recyclerView.adapter = adapter

            // With three items, item 0 gets 16dp left and 4dp right, item 1 gets 4dp on both
            // sides, and item 2 gets 4dp left and 16dp right. A single item gets 16dp on both
            // sides. The bottom is always 16dp.
            recyclerView.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    private val smallSpacing = 4.dpToPxRounded()
                    private val largeSpacing = 16.dpToPxRounded()

                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)

                        val position = parent.getChildAdapterPosition(view)
                        val isFirstItem = position == 0
                        val isLastItem = adapter.itemCount - 1 == position

                        // Wider outer spacing for the first and last item
                        with(outRect) {
                            top = 0
                            bottom = largeSpacing
                            left =
                                if (isFirstItem) {
                                    largeSpacing
                                } else {
                                    smallSpacing
                                }
                            right = if (isLastItem) largeSpacing else smallSpacing
                        }
                    }
                },
            )

            recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        super.onScrolled(recyclerView, dx, dy)
                        // RecyclerView also calls onScrolled with zero deltas after a layout pass,
                        // so only real movement cancels the view model's timer.
                        if (dx != 0 || dy != 0) {
                            viewModel.cancelTimer()
                        }
                    }
                },
            )

            // Clickable spans respond to taps only with a LinkMovementMethod set.
            subtitleView.movementMethod = LinkMovementMethod.getInstance()
            subtitleView.text = buildDescription()
            // Applies pending binding values now rather than on the next frame, so the views are
            // filled before the root is returned.
            executePendingBindings()

            if (isDeviceTablet()) {
                setupCloseButton()
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the dialog loads again from the same data path
        // and type.
        viewModel.loadRecommendations(navArgs.recommendationsDataPath, navArgs.recommendationsType)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent?.parent?.parent as? View)?.fitsSystemWindows = false

        // Content that getContentIfNotHandled returns as null is skipped by the ?.let, so a
        // delivered event does not refill the adapter.
        viewModel.recommendations.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { adapter.setRecommendations(it) } }
        viewModel.hideRecommendationsEvents.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { dismiss() } }
        // Hide and timeout events both close the dialog the same way.
        viewModel.timeoutEvents.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { dismiss() } }
    }
}
