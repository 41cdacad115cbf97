/*
 * Feeds a RecyclerView with recommendation sliders, creating one RecommendationSlidersViewHolder
 * per row and binding each with the shared ad tag, click listener and view model. setSliders
 * replaces the whole list and redraws it.
 */
package app.product.adapter2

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

class AdSliderAdapter(
    private val adTagModel: AdTagModel,
    private val clickListener: ProductRecommendationListener,
    private val vmProductRecommendations: ProductRecommendationsViewModel,
    private val onAdSliderScrolled: (ProductRecommendation, View) -> Unit,
) : RecyclerView.Adapter<RecommendationSlidersViewHolder>() {

    /**
     * Backing list owned by this adapter; only setSliders changes it.
     */
    private val sliders = ArrayList<ProductRecommendationSliderModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationSlidersViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = ProductRecommendationsBinding2.inflate(layoutInflater, parent, false)
        return RecommendationSlidersViewHolder(binding = itemBinding, onAdSliderScrolled = onAdSliderScrolled)
    }

    override fun onBindViewHolder(holder: RecommendationSlidersViewHolder, position: Int) {
        holder.bind(sliders[position], adTagModel, clickListener, vmProductRecommendations)
    }

    override fun getItemCount(): Int = sliders.size

    fun setSliders(sliders: List<ProductRecommendationSliderModel>) {
        this.sliders.clear()
        // Sliders without recommendations are dropped, so positions and the item count cover only
        // non-empty sliders; for example, three sliders with one empty give two rows.
        this.sliders.addAll(sliders.filter { it.recommendations.isNotEmpty() })
        // A full redraw is needed because the list is replaced wholesale with no per-item diffing.
        notifyDataSetChanged()
    }
}
