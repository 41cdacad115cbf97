/*
 * Shows flyer content that mixes product overview rows and static-page link rows, mapping each
 * FlyerContent subtype to view type 0 or 1. Product rows receive the position-based click, cart
 * and shopping-list callbacks plus the quantity and delete callbacks. Link rows forward the tapped
 * link's staticPageType to onStaticPageClick. The editMode flag is handed to product holders as
 * isGlobalAbTest17ActiveToShowStepper each time they are bound.
 */
package flyer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ProductOverviewBinding
import app.preview.FlyerContent
import com.velvevex.mobile.model.local.product.ProductOverviewModel
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import app.header.HeaderHolder
import app.legalnotice.StartStarTextLinkBinding
import ui.viewholder.ProductOverviewViewHolder

class MixedContentAdapter(
    private val onClick: (position: Int) -> Unit,
    private val onAddToShoppingCart: (position: Int) -> Unit,
    private val onAddToShoppingList: (position: Int) -> Unit,
    private val onStaticPageClick: (staticPageType: StaticPageType) -> Unit,
    private val onCartQuantityChange: (product: ProductOverviewModel, quantity: Int, isCompleteList: Boolean) -> Unit,
    private val onDeleteFromCart: (product: ProductOverviewModel) -> Unit,
) : ListAdapter<FlyerContent, RecyclerView.ViewHolder>(MixedContentDiffCallback.create()) {

    /**
     * Setting this does not rebind rows already on screen; it applies only when a holder is next
     * bound.
     */
    private var editMode: Boolean = false

    init {
        // Stable ids rely on getItemId returning the same value for the same item across
        // submissions.
        setHasStableIds(true)
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun submitItems(items: List<FlyerContent>) {
        submitList(items)
    }

    /**
     * The id is derived from hashCode, so an item whose hashCode changes between lists counts as a
     * different row.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FlyerContent.FlyerProductModel -> 0
            is FlyerContent.FlyerStarTextLinkModel -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: FlyerContent = getItem(position) ?: return

        when (holder) {
            is ProductOverviewViewHolder -> holder.bind(
                productModel = (item as FlyerContent.FlyerProductModel).productOverviewModel,
                onClick = onClick,
                onAddToShoppingCart = onAddToShoppingCart,
                onAddToShoppingList = onAddToShoppingList,
                isGlobalAbTest17ActiveToShowStepper = editMode,
                onCartQuantityChange = onCartQuantityChange,
                onDeleteFromCart = onDeleteFromCart
            )
            is HeaderHolder -> holder.bind((item as FlyerContent.FlyerStarTextLinkModel).staticPageLinkModel, onClick = { starTextLinkModel -> onStaticPageClick(starTextLinkModel.staticPageType) })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).let { layoutInflater ->
            when (viewType) {
                // View type 0 matches the FlyerProductModel cast in onBindViewHolder, and 1
                // matches the FlyerStarTextLinkModel cast.
                0 -> ProductOverviewViewHolder(
                    ProductOverviewBinding.inflate(layoutInflater, parent, false)
                )
                1 -> HeaderHolder(
                    StartStarTextLinkBinding.inflate(layoutInflater, parent, false)
                )
                else -> throw IllegalArgumentException("ViewType $viewType not handled.")
            }
        }
}
