/*
 * Shows a horizontal carousel of product recommendations as one row of an outer RecyclerView. The
 * constructor builds the spacing decoration, the adapter and two androidx Observers, then sets up
 * the inner list. Data comes in either through bindRecommendations or through the recommendations
 * observer. bindRecommendations sets the home page tracking names, reports impressions once per
 * holder and shows the list. The observer reports impressions on every change. The loading state
 * cross-fades between the list and a progress container.
 */
package app.home.recommendation

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.decoration.ItemPaddingDecoration
import app.device.getDimensionOrZero
import app.device.isTablet
import app.device.toAnalyticsProduct
import app.product.adapter2.RecommendationAdapter
import app.resources.DimenRes
import app.ui.helpers.fadeIn
import app.ui.helpers.fadeOut
import helpers.dpToPxRounded
import app.databinding.ListScreenBinding2
import com.velvevex.mobile.model.local.ProductRecommendation
import product.recommendation.ProductRecommendationListener

class RecommendationsSectionViewHolder(
    private var binding: ListScreenBinding2,
    private val googleAnalyticsUtils: AnalyticsManager,
    useRedesign: Boolean,
    clickListener: ProductRecommendationListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Filled in by bindRecommendations and sent with every impression event.
     */
    private var pageType = ""
    /**
     * Set by the first bindRecommendations call, so later binds skip impression tracking.
     */
    private var recommendationsLoaded = false
    private val isTablet: Boolean
    private val itemDecoration: ItemPaddingDecoration
    private val adapter: RecommendationAdapter
    private var listName = ""

    private var trackingLabel = ""
    private val recommendationsObserver: Observer<List<ProductRecommendation>>
    private val loadingObserver: Observer<Boolean>

    init {
        isTablet = binding.root.context.isTablet()
        // The third padding value is 30 dp on tablets and 14 dp on phones. The last value is read
        // from a dimension resource and truncated to Int.
        itemDecoration = ItemPaddingDecoration(
            dpToPxRounded(4),
            dpToPxRounded(10),
            dpToPxRounded(if (isTablet) 30 else 14),
            dpToPxRounded(102),
            binding.root.context.getDimensionOrZero(DimenRes.recommendationSpacing).toInt())
        adapter = RecommendationAdapter(clickListener, useRedesign)
        recommendationsObserver = Observer {
            productRecommendations: List<ProductRecommendation> -> onRecommendationsChanged(productRecommendations)
        }
        loadingObserver = Observer { isLoading: Boolean -> onLoadingChanged(isLoading) }
        binding.itemList.layoutManager = LinearLayoutManager(binding.root.context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.itemList.addItemDecoration(itemDecoration)
        // Keeps the horizontal list from passing scroll events to the outer scrolling parent.
        binding.itemList.setNestedScrollingEnabled(false)
        binding.itemList.adapter = adapter
        // Holds back the restored scroll position until the adapter has items, so the offset is
        // not lost on an empty list.
        binding.itemList.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
    
    private fun onLoadingChanged(isLoading: Boolean) {
        animateLoadingState(isLoading)
    }

    /**
     * Unlike bindRecommendations, this path tracks impressions for every list it receives,
     * including repeated ones.
     */
    private fun onRecommendationsChanged(recommendations: List<ProductRecommendation>) {
        trackImpressions(recommendations)
        adapter.setRecommendations(recommendations)
    }

    /**
     * Both views fade over 500 ms in opposite directions, so one fades in while the other fades
     * out.
     */
    private fun animateLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.itemList.fadeOut(500L)
            binding.loadingInclude.progressContainer.fadeIn(500L)
        } else {
            binding.loadingInclude.progressContainer.fadeOut(500L)
            binding.itemList.fadeIn(500L)
        }
    }

    private fun trackImpressions(recommendations: List<ProductRecommendation>) {
        // One analytics product per recommendation, in list order; an empty list still makes the
        // tracking call, with no products.
        val productList = recommendations.map { it.slimProduct.toAnalyticsProduct() }
        googleAnalyticsUtils.trackEnhancedScreen(pageType, productList, listName, CustomDimensions(positionAndNameOfActualWeekOffer = trackingLabel))
    }

    fun bindRecommendations(productRecommendations: List<ProductRecommendation>) {
        pageType = "/home/"
        listName = "reco_home_bestseller"
        // Impressions are only tracked on the first bind
        if (!recommendationsLoaded) {
            trackImpressions(productRecommendations)
            recommendationsLoaded = true
        }

        // The adapter is updated and the list is faded in on every bind, whether or not
        // impressions were tracked.
        adapter.setRecommendations(productRecommendations)
        animateLoadingState(false)
    }

    /**
     * Gives callers the inner list's layout manager, which is the horizontal LinearLayoutManager
     * set in init.
     */
    val recyclerLayoutManager: RecyclerView.LayoutManager?
        get() = binding.itemList.layoutManager
}
