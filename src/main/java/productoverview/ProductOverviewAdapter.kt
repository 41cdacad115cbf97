/*
 * Feeds a paged list of overview models to a RecyclerView, mixing product rows in two sizes with
 * teaser, coupon, countdown and banner rows, plus an optional trailing spinner row.
 * getItemViewType turns each position into an integer code, onCreateViewHolder builds the matching
 * holder with the injected callbacks, and onBindViewHolder fetches the model again through
 * getModelAt and casts it to the type that holder expects. The paging flag is what separates the
 * model count kept by the base class from the row count reported to RecyclerView. Of the state
 * read during these calls, only paging and displayMode notify RecyclerView when they change.
 */
package productoverview

import androidx.paging.PagedListAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.content.type.ContentType
import app.databinding.AnchorBinding
import app.databinding.CampaignTeaserBinding
import app.databinding.ComposeViewBinding
import app.databinding.ComposeViewBinding2
import app.databinding.CouponBinding
import app.databinding.EmotionalTeaserBaseBinding
import app.databinding.GridTeaserBinding
import app.databinding.HeaderTeaserBinding
import app.databinding.LottieLayoutBinding
import app.databinding.ProductOverviewBinding4
import app.databinding.ProductOverviewProductBinding
import app.databinding.SectionTitleBinding2
import app.databinding.StarTextTeaserBinding
import app.network.client.ImageCacheHttpClientFactory
import app.teaser.holder.BoundViewHolder
import app.teaser.holder.StarTextViewHolder
import app.productoverview.sponsored.CampaignTeaserViewHolder
import app.productoverview.sponsored.CountdownViewHolder
import app.productoverview.sponsored.CouponViewHolder
import app.productoverview.sponsored.DisclaimerViewHolder
import app.productoverview.sponsored.EmotionalTeaserViewHolder
import app.productoverview.sponsored.GridTeaserViewHolder
import app.productoverview.sponsored.HeaderTeaserViewHolder
import app.productoverview.sponsored.ParagraphViewHolder
import app.productoverview.sponsored.ProductOverviewProductViewHolder
import app.productoverview.sponsored.SectionTitleViewHolder
import app.productoverview.sponsored.SimpleBindingViewHolder
import app.productoverview.sponsored.SponsoredCampaignBannerViewHolder
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.productoverview.CampaignTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.DisclaimerModel
import com.velvevex.eci.service.viewstatemodel.productoverview.EmotionalTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.GridTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ParagraphModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewCountdownModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewCouponModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewSponsoredCampaignBannerModel
import com.velvevex.eci.service.viewstatemodel.productoverview.SectionTitleModel
import com.velvevex.eci.service.viewstatemodel.productoverview.StarTextTeaserModel
import com.velvevex.mobile.model.local.ContainerItemDisplayMode
import org.koin.java.KoinJavaComponent
import logging.Logger
import app.image.ImageLoader

class ProductOverviewAdapter(
    private val translationUtils: TranslationFormatter,
    private val isMindshift: Boolean,
    private val versionString: String,
    private val imageLoader: ImageLoader,
    private val onParagraphLinkClick: (String) -> Unit,
    private val onClickStarTextContentUrl: (String) -> Unit,
    private val onCartQuantityChange: (ProductOverviewProductModel, Int, Boolean) -> Unit,
    private val onDeleteFromCart: (ProductOverviewProductModel) -> Unit,
    private val onClick: (ContentType, ProductOverviewModel, Int) -> Unit
) : PagedListAdapter<ProductOverviewModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Resolved lazily from Koin on first access, which happens when the first emotional or grid
     * teaser holder is created; it is handed unchanged to those two holder types.
     */
    private val cartService: ImageCacheHttpClientFactory by KoinJavaComponent.inject(ImageCacheHttpClientFactory::class.java)

    /**
     * While true, getItemCount reports one extra row after the models and getItemViewType maps
     * that row to the spinner code 3.
     */
    var paging: Boolean = false
        set(isPaging) {
            // Only a real change acts, so setting the same value twice does nothing. The model
            // count marks the spinner position: with 20 models, turning paging on or off passes
            // 20.
            if (field != isPaging) {
                field = isPaging
                if (isPaging) notifyItemInserted(super.getItemCount()) else notifyItemRemoved(super.getItemCount())
            }
        }

    /**
     * These three flags are read only when a product row is bound, so a change reaches a row on
     * its next bind; nothing here notifies RecyclerView.
     */
    var showDiscount = false
    var showSponsored = false
    var showStock = false

    /**
     * Handed to each header teaser holder at bind time, so assigning a new LiveData affects only
     * rows bound afterwards.
     */
    var loadingState: LiveData<Boolean> = MutableLiveData(false)

    var displayMode: ContainerItemDisplayMode = ContainerItemDisplayMode.SMALL
        @SuppressLint("NotifyDataSetChanged")
        set(productItemDisplayMode) {
            field = productItemDisplayMode
            // Product rows use code 0 for SMALL and 1 for any other mode, so after a change every
            // existing product holder may have the wrong layout, and the whole list is refreshed.
            notifyDataSetChanged()
        }

    /**
     * Countdown holders render through a ComposeView, and disposing its composition when the
     * holder enters the recycled pool keeps that composition from living on while the row is off
     * screen.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? CountdownViewHolder)?.composeView?.disposeComposition()
        super.onViewRecycled(holder)
    }

    /**
     * Returns the model's campaignShortTitle, or an empty string when the position has no model or
     * the title is null. The range check admits itemCount itself, but getModelAt rejects anything
     * at or past the model count, so the spinner row also yields an empty string.
     */
    fun getTitleAt(position: Int): String {
        var title = ""
        if (position in 0..itemCount) {
            getModelAt(position)?.let {
                title = it.campaignShortTitle ?: ""
            }
        }
        return title
    }

    /**
     * Returns null instead of throwing for negative positions, for positions at or past the base
     * class count (such as the spinner row), and when the base class still throws
     * IndexOutOfBoundsException, which is logged. With 20 models and paging on, position 20 gives
     * null.
     */
    fun getModelAt(position: Int): ProductOverviewModel? {
        var item: ProductOverviewModel? = null
        if (position >= 0) {
            try {
                if (position < super.getItemCount()) {
                    // Besides returning the model, the paged list behind super.getItem can start
                    // loading data around this position.
                    item = super.getItem(position)
                }
            } catch (e: IndexOutOfBoundsException) {
                Logger.error("Failed to get item at position $position")
            }
        }
        return item
    }

    override fun getItemCount(): Int {
        var res = super.getItemCount()
        // one extra row for the paging spinner
        if (res > 0 && paging) {
            res++
        }
        return res
    }

    override fun getItemViewType(position: Int): Int {

        // itemCount here already includes the spinner row, so with 20 models and paging on,
        // position 20 is the spinner.
        return if (paging && position == itemCount - 1) {
            // paging spinner
            3
        }
        else if (position < itemCount) {
            // A null model maps to -1, which onCreateViewHolder rejects by throwing. Every other
            // non-product model supplies its own code through viewType, and that code must be one
            // of the keys handled there.
            return when (val model = getModelAt(position)) {
                is ProductOverviewProductModel -> {
                    if (displayMode == ContainerItemDisplayMode.SMALL) 0 else 1
                }

                null -> -1
                else -> {
                    model.viewType
                }
            }
        } else {
            -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class, and each cast relies on getItemViewType having chosen
        // that holder from the same model at this position. A holder of any class not listed here,
        // such as the spinner's BoundViewHolder, gets no bind call.
        when (holder) {
            is ProductOverviewProductViewHolder -> {
                holder.bind(
                    getModelAt(position) as ProductOverviewProductModel,
                    position,
                    showDiscount,
                    showStock,
                    showSponsored
                )
            }

            is StarTextViewHolder -> {
                holder.bind(
                    getModelAt(position) as StarTextTeaserModel,
                    onClickStarTextContentUrl
                )
            }

            is HeaderTeaserViewHolder -> {
                // The header holder receives the current loadingState object itself, not a
                // snapshot of its value.
                holder.bind(getModelAt(position) as HeaderTeaserModel, loadingState)
            }

            is EmotionalTeaserViewHolder -> {
                holder.bind(getModelAt(position) as EmotionalTeaserModel)
            }

            is SectionTitleViewHolder -> {
                holder.bind(getModelAt(position) as SectionTitleModel)
            }
            is CampaignTeaserViewHolder -> {
                holder.bind(getModelAt(position) as CampaignTeaserModel)
            }

            is GridTeaserViewHolder -> {
                holder.bind(getModelAt(position) as GridTeaserModel)
            }

            is CountdownViewHolder -> {
                holder.bind(getModelAt(position) as ProductOverviewCountdownModel)
            }

            is CouponViewHolder -> {
                holder.bind(getModelAt(position) as ProductOverviewCouponModel)
            }

            is DisclaimerViewHolder -> {
                holder.bind(getModelAt(position) as DisclaimerModel)
            }

            is ParagraphViewHolder -> {
                holder.bind(getModelAt(position) as ParagraphModel)
            }

            is SponsoredCampaignBannerViewHolder -> {
                holder.bind(getModelAt(position) as ProductOverviewSponsoredCampaignBannerModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Keys are the codes from getItemViewType: 0 and 1 are the small and big product layouts,
        // 3 is the spinner, and the rest come from each model's viewType. Any other code,
        // including -1, 2, 8 and 15, reaches the else branch and throws.
        return when (viewType) {
            3 -> {
                val binding = LottieLayoutBinding.inflate(layoutInflater, parent, false)
                BoundViewHolder(binding)
            }

            0 -> {
                val binding = ProductOverviewBinding4.inflate(layoutInflater, parent, false)
                ProductOverviewProductViewHolder.ProductSmallViewHolder(
                    binding,
                    onClick,
                    translationUtils,
                    onCartQuantityChange,
                    onDeleteFromCart
                )
            }

            1 -> {
                val binding = ProductOverviewProductBinding.inflate(layoutInflater, parent, false)
                ProductOverviewProductViewHolder.ProductBigViewHolder(
                    binding,
                    onClick,
                    translationUtils,
                    onCartQuantityChange,
                    onDeleteFromCart
                )
            }

            5 -> {
                val binding = HeaderTeaserBinding.inflate(layoutInflater, parent, false)
                HeaderTeaserViewHolder(
                    binding
                )
            }

            7 -> {
                val binding = StarTextTeaserBinding.inflate(layoutInflater, parent, false)
                StarTextViewHolder(
                    binding
                )
            }

            6 -> {
                val binding = SectionTitleBinding2.inflate(layoutInflater, parent, false)
                SectionTitleViewHolder(
                    binding
                )
            }
            9 -> {
                val binding = CampaignTeaserBinding.inflate(layoutInflater, parent, false)
                CampaignTeaserViewHolder(binding)
            }

            4 -> {
                val binding = EmotionalTeaserBaseBinding.inflate(layoutInflater, parent, false)
                // The emotional and grid teaser holders are the only ones given cartService, the
                // image loader, isMindshift and versionString.
                EmotionalTeaserViewHolder(
                    binding,
                    cartService,
                    imageLoader,
                    isMindshift,
                    versionString,
                    onClick
                )
            }

            10 -> {
                val binding = GridTeaserBinding.inflate(layoutInflater, parent, false)
                GridTeaserViewHolder(
                    binding,
                    cartService,
                    imageLoader,
                    isMindshift,
                    versionString,
                    onClick
                )
            }

            11 -> {
                // Countdown and paragraph rows use a ComposeView created in code rather than one
                // inflated from a layout.
                val composeView = ComposeView(parent.context)
                CountdownViewHolder(composeView, onClick)
            }

            12 -> {
                val binding = CouponBinding.inflate(layoutInflater, parent, false)
                CouponViewHolder(binding, onClick)
            }

            14 -> {
                val binding = AnchorBinding.inflate(layoutInflater, parent, false)
                SimpleBindingViewHolder(binding)
            }

            13 -> {
                val binding = ComposeViewBinding.inflate(layoutInflater, parent, false)
                DisclaimerViewHolder(binding, translationUtils, onClick)
            }

            16 -> {
                val composeView = ComposeView(parent.context)
                ParagraphViewHolder(composeView, onParagraphLinkClick)
            }

            17 -> {
                // The disclaimer row and the sponsored banner inflate the same layout but wrap it
                // in different holders.
                val binding = ComposeViewBinding.inflate(layoutInflater, parent, false)
                SponsoredCampaignBannerViewHolder(binding, onClick)
            }

            else -> {
                throw IllegalArgumentException("ViewType not handled.")
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductOverviewModel>() {
            // Identity is decided by equals on the whole model, so two models count as the same
            // item only when they are equal.
            override fun areItemsTheSame(
                oldItem: ProductOverviewModel,
                newItem: ProductOverviewModel
            ): Boolean =
                oldItem == newItem

            // DiffUtil calls this only for pairs that areItemsTheSame found equal, and equal
            // objects must share a hash code. A model whose data changes therefore shows up as a
            // removal plus an insertion rather than an in-place change.
            override fun areContentsTheSame(
                oldItem: ProductOverviewModel,
                newItem: ProductOverviewModel
            ): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }
    }
}
