/*
 * Feeds a RecyclerView with one recommendation slider per row. setSliders replaces the whole list
 * and redraws every row. Each holder gets the visibility callback once at creation and gets the ad
 * tag, click listener and view model on every bind; it is unbound when recycled.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductRecommendationsBinding2
import app.home.recommendation.RecommendationSlidersViewHolder
import app.product2.ProductRecommendationsViewModel
import app.productdetail.ProductRecommendationSliderModel
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.product.AdTagModel
import product.recommendation.ProductRecommendationListener

/**
 * The product page's recommendation sliders, one row each; ad sliders report their sponsored items
 * on screen to onRecommendationShown.
 */
class RecommendationSlidersAdapter(
    private val adTagModel: AdTagModel,
    private val clickListener: ProductRecommendationListener,
    private val recommendationsViewModel: ProductRecommendationsViewModel,
    private val onRecommendationShown: (ProductRecommendation, View) -> Unit,
) : RecyclerView.Adapter<RecommendationSlidersViewHolder>() {

    /**
     * The adapter's own list: setSliders copies the entries into it, so later changes to the
     * caller's list object don't reach the adapter.
     */
    private val sliders = ArrayList<ProductRecommendationSliderModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun setSliders(sliders: List<ProductRecommendationSliderModel>) {
        this.sliders.clear()
        this.sliders.addAll(sliders)
        // A full refresh with no diffing, hence the lint suppression above; an empty list leaves
        // no rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationSlidersViewHolder =
        RecommendationSlidersViewHolder(
            ProductRecommendationsBinding2.inflate(LayoutInflater.from(parent.context), parent, false),
            onRecommendationShown,
        )

    override fun onBindViewHolder(holder: RecommendationSlidersViewHolder, position: Int) {
        holder.bind(sliders[position], adTagModel, clickListener, recommendationsViewModel)
    }

    override fun onViewRecycled(holder: RecommendationSlidersViewHolder) {
        // Runs before the holder is reused for another slider, so each bind is paired with an
        // unbind.
        holder.unbind()
    }

    override fun getItemCount(): Int = sliders.size
}
