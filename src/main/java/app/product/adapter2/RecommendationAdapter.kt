/*
 * Lists product recommendations in one of two holder designs, chosen once through useRedesign, and
 * binds each item with the shared click listener. setRecommendations replaces the list and
 * recomputes a hasDiscount flag that is handed to holders when they are created.
 */
package app.product.adapter2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductRecommendationBinding
import app.databinding.ProductRecommendationBinding2
import app.home.recommendation.RecommendationViewHolder
import com.velvevex.mobile.model.local.ProductRecommendation
import product.recommendation.ProductRecommendationListener

class RecommendationAdapter(
    private val clickListener: ProductRecommendationListener,
    private val useRedesign: Boolean,
) : RecyclerView.Adapter<RecommendationViewHolder>() {

    private val recommendations = ArrayList<ProductRecommendation>()
    /**
     * Passed into holders in onCreateViewHolder, not in onBindViewHolder.
     */
    private var hasDiscount = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (useRedesign) {
            RecommendationViewHolder.RecommendationViewHolderV2(
                ProductRecommendationBinding2.inflate(layoutInflater, parent, false),
                hasDiscount,
            )
        } else {
            RecommendationViewHolder.RecommendationViewHolderV1(
                ProductRecommendationBinding.inflate(layoutInflater, parent, false),
                hasDiscount,
            )
        }
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        holder.bind(recommendations[position], clickListener)
    }

    override fun getItemCount(): Int = recommendations.size

    @SuppressLint("NotifyDataSetChanged")
    fun setRecommendations(recommendations: List<ProductRecommendation>) {
        this.recommendations.clear()
        this.recommendations.addAll(recommendations)
        // True if any item has energy labels or a discounted price; for example, one discounted
        // item among five sets it true, and an empty list sets it false.
        hasDiscount = this.recommendations.any {
            it.hasEnergyLabels || it.priceModel.isDiscounted
        }
        // notifyDataSetChanged can rebind holders that were created earlier, and those holders
        // keep the hasDiscount value they were constructed with.
        notifyDataSetChanged()
    }
}
