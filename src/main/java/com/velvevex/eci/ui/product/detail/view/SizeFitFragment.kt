/*
 * Shows size and fit details taken from a navigation argument string and lines up two columns of
 * text views, titles and ratings, across five rows. The views are bound in onCreateView, and once
 * the fifth row's title has been laid out, each column is widened to its widest measured entry.
 * Opening the screen is reported to two analytics trackers.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.navigation.NavArgsLazy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import navigation.args.SizeFitFragmentArgs
import app.ui.base.BaseFragment
import com.velvevex.eci.service.viewstatemodel.product.SizeFitModel
import com.velvevex.eci.service.viewstatemodel.product.toSizeFitModel
import app.databinding.SizeFitBinding
import resources.R
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel

class SizeFitFragment : BaseFragment() {

    /**
     * The arguments are read lazily, on the first access of viewModel.
     */
    private val viewModelDelegate = NavArgsLazy(SizeFitFragmentArgs::class, FragmentArgumentsProvider(this))
    private val viewModel get() = viewModelDelegate.value
    private lateinit var binding: SizeFitBinding

    /**
     * The title drops every colon from the formatted string, so "Size & fit:" becomes "Size &
     * fit".
     */
    override fun createPageConfig(): ToolbarModel =
        ToolbarModel.Builder()
            .setResId(R.id.sizeFitFragment)
            .setTitle(getFormattedString(R.string.sizeFitTitle).replace(":", ""))
            .enableNavigationButton()
            .setScrollBehavior(ScrollMode.FIXED)
            .build()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SizeFitBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // If the conversion returns null, an empty default SizeFitModel is bound instead, so the
        // layout always has a model.
        binding.model = viewModel.sizeFitModelJson.toSizeFitModel() ?: SizeFitModel()

        // Column widths can only be aligned once the text views have been measured.
        val tv = binding.sizeItem5.titleView
        if (ViewCompat.isLaidOut(tv) && !tv.isLayoutRequested) {
            measureFitTextWidths()
            measureRatingWidths()
        } else {
            tv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the widths are adjusted once and later
                    // layout passes, including those caused by the new widths, do not run it
                    // again.
                    tv.removeOnLayoutChangeListener(this)
                    measureFitTextWidths()
                    measureRatingWidths()
                }
            })
        }

        return binding.root
    }

    private fun measureFitTextWidths() {
        val textItems = listOf(
            binding.sizeItem4.titleView,
            binding.sizeItem2.titleView,
            binding.sizeItem1.titleView,
            binding.sizeItem3.titleView,
            binding.sizeItem5.titleView
        )

        // With titles measuring 120, 95 and 140 px, every title becomes 140 px; the WRAP_CONTENT
        // fallback applies only to an empty list, and this list always holds five views.
        val maxWidthRating = textItems.maxOfOrNull { it.measuredWidth } ?: ViewGroup.LayoutParams.WRAP_CONTENT

        textItems.forEach { item ->
            item.setTextViewWidth(maxWidthRating)
        }
    }

    private fun measureRatingWidths() {
        val ratingItems = listOf(
            binding.sizeItem4.subtitleView,
            binding.sizeItem2.subtitleView,
            binding.sizeItem1.subtitleView,
            binding.sizeItem3.subtitleView,
            binding.sizeItem5.subtitleView
        )

        // Ratings are sized on their own, so they align with each other rather than with the
        // titles.
        val maxRatingWidth = ratingItems.maxOfOrNull { it.measuredWidth } ?: ViewGroup.LayoutParams.WRAP_CONTENT

        ratingItems.forEach { item ->
            item.setTextViewWidth(maxRatingWidth)
        }
    }

    private fun AppCompatTextView.setTextViewWidth(width: Int) {
        // Assigning layoutParams back, rather than only changing the width, makes the view request
        // a new layout so the width takes effect.
        layoutParams = layoutParams.also { it.width = width }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        googleAnalyticsUtils.trackEvent("fitting", "open")

        firebaseUtils.trackEvent("fitting_open")
    }
}
