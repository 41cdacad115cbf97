/*
 * Feeds paged search results into a RecyclerView. Each kind of result gets its own row type:
 * products, star-text-link headers, an overview row and ad banners, plus one trailing row while
 * paging is on. getItemViewType picks the type from the paging flag or the item,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder binds it with the callbacks
 * and display flags. The display setters only store values, so rows bound earlier keep the old
 * values until they are bound again.
 */
package app.search2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.ComposeBinding
import app.databinding.LottieLayoutBinding
import app.databinding.ProductLoadingBinding
import app.databinding.SearchResultItemBinding
import app.header.HeaderHolder
import app.legalnotice.StartStarTextLinkBinding
import app.logging.Logger
import app.resources.ResourceIds
import app.teaser.holder.BoundViewHolder
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel.SearchResultAdBannerModel
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel.SearchResultOverviewModel
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel.SearchResultProductModel
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel.SearchResultStarTextLinkModel
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import search.ui.SearchOverviewViewHolder
import search.ui.SearchResultAdBannerViewHolder
import search.ui.SearchResultProductViewHolder

class SearchResultsAdapter(
    private val onClick: (SearchResultProductModel)->Unit,
    private val onAddToShoppingCart: (SearchResultProductModel)->Unit,
    private val onAddToShoppingList: (SearchResultProductModel)->Unit,
    private val onStaticPageClick: (StaticPageType)->Unit,
    private val onSortAndFilterClick: ()->Unit,
    private val onOverviewAttachListener: (Boolean) -> Unit,
    private val onAdBannerClick: (String, String, String) -> Unit,
    private val onCartQuantityChange: (SearchResultProductModel, Int, Boolean)->Unit,
    private val onDeleteFromCart: (SearchResultProductModel)->Unit,
    private val bundle: SearchResultsAdapterBundle
) : PagedListAdapter<SearchResultModel, RecyclerView.ViewHolder>(
    SearchResultDiffCallback.create()
) {

    /**
     * Display flags handed to each product row when it binds.
     */
    private var showPrice: Boolean = false
    private var showBadge: Boolean = false
    private var showQuantity: Boolean = false
    /**
     * Handed to the overview row on bind; replacing it does not reach overview rows already bound.
     */
    private var loading: LiveData<Boolean> = MutableLiveData(false)

    /**
     * While true, one extra row follows the paged items; getItemCount and setPaging keep
     * notifications in line with it.
     */
    private var paging: Boolean = false

    /**
     * Read from the first overview item of the current list. It is 0 when there is no list or no
     * overview item.
     */
    val productCount: Int
        get() = currentList.orEmpty()
            .filterIsInstance<SearchResultOverviewModel>()
            .firstOrNull()
            ?.filtersSet ?: 0

    /**
     * Checks the position against the paged item count, so the paging row's position and any
     * out-of-range position give null instead of reaching getItem.
     */
    fun getItemAt(position: Int): SearchResultModel? {
        var item: SearchResultModel? = null
        try {
            if (position in 0 until super.getItemCount()) {
                item = super.getItem(position)
            }
        } catch (e: IndexOutOfBoundsException) {
            // Logged only; the position is treated as having no item
            Logger.instance.d(e)
        }
        return item
    }

    /**
     * False for the paging row, since getItemAt gives null there.
     */
    fun isOverviewAt(position: Int): Boolean {
        return getItemAt(position) is SearchResultOverviewModel
    }

    fun setShowPrice(showPrice: Boolean) {
        this.showPrice = showPrice
    }

    fun setShowBadge(showBadge: Boolean) {
        this.showBadge = showBadge
    }

    fun setShowQuantity(showQuantity: Boolean) {
        this.showQuantity = showQuantity
    }

    fun setLoading(loading: LiveData<Boolean>) {
        this.loading = loading
    }

    /**
     * Only a real change notifies the RecyclerView, so repeated calls with the same value never
     * insert or remove the row twice.
     */
    fun setPaging(paging: Boolean) {
        if (this.paging != paging) {
            this.paging = paging
            if (paging) {
                // The paging row sits after the list's items, at the position of their count.
                notifyItemInserted(super.getItemCount())
            } else {
                // paging is already false here, so itemCount equals the paged count, which is the
                // old row's index. With 10 items the row sat at 10 and is removed at 10.
                notifyItemRemoved(itemCount)
            }
        }
    }

    /**
     * The paging row is counted only when there is at least one paged item. With 0 items the count
     * stays 0 whatever paging is.
     */
    override fun getItemCount(): Int {
        return with(super.getItemCount()) {
            when {
                this <= 0 -> this
                paging -> this + 1
                else -> this
            }
        }
    }

    // 2: trailing paging row, 0: product row, -1: no item at the position
    override fun getItemViewType(position: Int): Int {
        // With paging on, the last position is taken as the paging row (type 2) before any item is
        // read. A null item gives -1, which onCreateViewHolder rejects by throwing
        // IllegalArgumentException.
        return when {
            paging && position == itemCount - 1 -> 2
            else -> when (val item = getItemAt(position)) {
                is SearchResultProductModel -> 0
                else -> item?.viewType ?: -1
            }
        }
    }

    /**
     * Each cast relies on getItemViewType having chosen this holder for the item's model type.
     * Holders of any other class get no binding here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchResultProductViewHolder -> {
                holder.bind(
                    getItemAt(position) as SearchResultProductModel,
                    showPrice,
                    onClick,
                    onAddToShoppingCart,
                    onAddToShoppingList,
                    showQuantity,
                    showBadge,
                    onCartQuantityChange,
                    onDeleteFromCart
                )
            }
            is HeaderHolder -> {
                // The header's click callback passes the staticPageType of the value it receives
                // on to onStaticPageClick.
                holder.bind(
                    (getItemAt(position) as SearchResultStarTextLinkModel).starTextLinkModel
                ) { onStaticPageClick(it.staticPageType) }
            }
            is SearchOverviewViewHolder -> {
                holder.bind(
                    getItemAt(position) as SearchResultOverviewModel,
                    onSortAndFilterClick,
                    loading
                )
            }
            is SearchResultAdBannerViewHolder -> {
                holder.bind(
                    getItemAt(position) as SearchResultAdBannerModel,
                    onAdBannerClick
                )
            }
        }
    }

    /**
     * View types follow getItemViewType: 0 product, 1 star-text-link header, 2 paging row, 3
     * overview, 4 ad banner. Any other type, including -1, throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Read for every created holder, though only the overview row uses it.
        val isStaggeredGridLayoutEnabled = parent.context.resources.getBoolean(
            ResourceIds.Bool.staggeredGridEnabled
        )
        return when (viewType) {
            0 -> SearchResultProductViewHolder(
                SearchResultItemBinding.inflate(inflater, parent, false)
            )
            1 -> HeaderHolder(
                StartStarTextLinkBinding.inflate(inflater, parent, false)
            )
            2 -> BoundViewHolder(
                LottieLayoutBinding.inflate(inflater, parent, false)
            )
            3 -> SearchOverviewViewHolder(
                ProductLoadingBinding
                    .inflate(inflater, parent, false)
                    .apply {
                        // Inflating with the parent gives the root layout params made by the
                        // RecyclerView. These are staggered-grid params only under a
                        // StaggeredGridLayoutManager, and only then, with the resource flag true,
                        // does the overview span all columns.
                        when (val layoutParams = root.layoutParams) {
                            is StaggeredGridLayoutManager.LayoutParams -> {
                                if (isStaggeredGridLayoutEnabled) {
                                    layoutParams.isFullSpan = true
                                }
                            }
                        }
                    },
                bundle.translationUtils
            )
            4 -> SearchResultAdBannerViewHolder(
                ComposeBinding.inflate(inflater, parent, false),
            )
            else -> throw IllegalArgumentException("ViewType $viewType not handled.")
        }
    }

    /**
     * Reports true when an overview row is attached. The detach override reports false, so
     * together they tell the listener whether the overview is on screen.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is SearchOverviewViewHolder) {
            onOverviewAttachListener(true)
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is SearchOverviewViewHolder) {
            onOverviewAttachListener(false)
        }
        super.onViewDetachedFromWindow(holder)
    }
}
