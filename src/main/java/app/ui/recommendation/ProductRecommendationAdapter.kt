/*
 * RecyclerView adapter that shows product recommendations from its own list and passes the click
 * callback to each holder when it binds.
 */
package app.ui.recommendation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.recommendation.holder.ProductRecommendationViewHolder
import com.velvevex.mobile.model.local.ProductRecommendation
import ui.binding.ProductRecommendationBinding

class ProductRecommendationAdapter(
    private val clickListener: (ProductRecommendation) -> Unit
) : RecyclerView.Adapter<ProductRecommendationViewHolder>() {

    /**
     * The adapter's own copy, so later changes to the caller's list do not reach the view until
     * setRecommendations is called again.
     */
    private val recommendations = mutableListOf<ProductRecommendation>()

    //region adapter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductRecommendationViewHolder {
        return ProductRecommendationViewHolder(
            ProductRecommendationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ProductRecommendationViewHolder, position: Int) {
        holder.bind(recommendations[position], clickListener)
    }

    override fun getItemCount(): Int = recommendations.size
    //endregion

    fun setRecommendations(productRecommendations: List<ProductRecommendation>) {
        // Clearing before adding replaces the list rather than appending to it, and
        // notifyDataSetChanged then rebinds every visible row.
        recommendations.clear()
        recommendations.addAll(productRecommendations)
        notifyDataSetChanged()
    }
}
