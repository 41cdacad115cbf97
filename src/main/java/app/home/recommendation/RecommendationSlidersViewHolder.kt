/*
 * Binds one horizontal slider of product recommendations inside an outer list, with an optional ad
 * tag drawn through Compose. bind stores the recommendations, fills the data binding, builds the
 * inner adapter and layout manager, and for ad sliders registers a scroll listener on the view
 * tree. Each scroll in that tree then walks the visible inner positions and reports sponsored
 * items with their views through onAdSliderScrolled. unbind removes that listener, so calls must
 * pair bind with unbind as the holder is recycled.
 */
package app.home.recommendation

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adtag.showAdTag
import app.databinding.ProductRecommendationsBinding2
import app.decoration.ItemPaddingDecoration
import app.product.adapter2.RecommendationAdapter
import app.product2.ProductRecommendationsViewModel
import app.productdetail.ProductRecommendationSliderModel
import app.resources.DimenRes
import app.ui.helpers.setVisible
import app.ui.helpers.dpToPxRounded
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.product.AdTagModel
import product.recommendation.ProductRecommendationListener

class RecommendationSlidersViewHolder(
    private var binding: ProductRecommendationsBinding2,
    private val onAdSliderScrolled: (ProductRecommendation, View) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The list last passed to bind; the scroll listener reads it by adapter position.
     */
    private var recommendations: List<ProductRecommendation> = emptyList()

    /**
     * The cast holds because bind installs a LinearLayoutManager before it adds this listener.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        notifyVisibleAdSliders(layoutManager, onAdSliderScrolled, recommendations)
    }

    // Reports every visible sponsored recommendation together with its item view.
    private fun notifyVisibleAdSliders(
        layoutManager: LinearLayoutManager,
        onAdSliderScrolled: (ProductRecommendation, View) -> Unit,
        recommendations: List<ProductRecommendation>,
    ) {
        // With nothing visible both calls return NO_POSITION (-1), so the range is -1..-1 and its
        // single pass is skipped below.
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        for (position in firstVisiblePosition..lastVisiblePosition) {
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            // The position is used directly as an index into the stored list.
            val recommendation = recommendations[position]
            // An item counts as sponsored only if both its impression id and its payload are
            // non-empty.
            if (recommendation.sponsoredImpressionId.isNotEmpty() && recommendation.sponsoredImpressionPayload.isNotEmpty()) {
                // Positions whose view is not currently laid out return null and are not reported.
                layoutManager.findViewByPosition(position)?.let {
                    onAdSliderScrolled(recommendation, it)
                }
            }
        }
    }

    fun bind(
        recommendationSliderModel: ProductRecommendationSliderModel,
        adTagModel: AdTagModel,
        clickListener: ProductRecommendationListener,
        vmProductRecommendations: ProductRecommendationsViewModel,
    ) {
        recommendations = recommendationSliderModel.recommendations
        binding.setRecommendations(recommendationSliderModel.recommendations)
        binding.setTitle(recommendationSliderModel.title)
        // The whole slider is hidden when there are no recommendations.
        binding.root.setVisible(recommendationSliderModel.recommendations.isNotEmpty())

        if (recommendationSliderModel.isAd) {
            binding.composeView.apply {
                // The composition is disposed when the view detaches or the holder leaves the
                // recycled pool.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent { showAdTag(adTagModel) }
            }
        } else {
            // A recycled ad slider's tag is cleared for a slider that is not an ad.
            binding.composeView.setContent {}
        }
        // The view model is handed to the binding after the ad tag is set.
        binding.setViewModel(vmProductRecommendations)

        binding.recyclerView.apply {
            // Each bind creates a fresh adapter, so no item state carries over from the previous
            // binding.
            adapter = RecommendationAdapter(
                clickListener,
                useRedesign = vmProductRecommendations.isRedesignEnabled,
            )
            // The listener above depends on this being a LinearLayoutManager.
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            isNestedScrollingEnabled = false
            val innerSpacing = context.resources.getDimension(DimenRes.sliderSpacing).toInt()
            // The holder is bound again when recycled; its one decoration stays, so the spacing
            // does not stack up.
            if (itemDecorationCount < 1) {
                addItemDecoration(
                    ItemPaddingDecoration(
                        firstItemPadding = 4.dpToPxRounded(),
                        topItemPadding = 10.dpToPxRounded(),
                        innerItemPadding = innerSpacing,
                        bottomItemPadding = innerSpacing,
                        lastItemPadding = 10.dpToPxRounded(),
                    ),
                )
            }

            // Only ad sliders listen for scrolls; the listener reacts to any scroll in the view
            // tree, not just this slider's.
            if (recommendationSliderModel.isAd) {
                viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
            }
        }
    }

    /**
     * Removing a listener that was never added, as for a non-ad slider, leaves the observer
     * unchanged.
     */
    fun unbind() {
        binding.recyclerView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
    }
}
