/*
 * Feeds a RecyclerView with a mixed list of LastSeenModel entries: product rows, star-text link
 * headers and teasers. getItemViewType maps each subtype to a constant, and onCreateViewHolder
 * inflates the matching holder for that constant. onBindViewHolder then picks the bind by holder
 * class and casts the item at that position back to its subtype. Callbacks and the translation
 * formatter are fixed at construction, while the two flags and the item list are mutable state
 * read during bind.
 */
package lastseen.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.legalnotice.StartStarTextLinkBinding
import app.header.HeaderHolder
import app.lastseen2.LastSeenModel
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import lastseen.viewholder.LastSeenProductViewHolder
import lastseen.viewholder.StarTextTeaserViewHolder
import ui.productcard.LastSeenProductBinding
import ui.productcard.StarTextTeaserBinding

class LastSeenProductAdapter(
    private val onProductClick: (productId: LastSeenModel.ProductDetailModel) -> Unit,
    private val onAddProductToShoppingCart: (productId: LastSeenModel.ProductDetailModel) -> Unit,
    private val onAddProductToShoppingList: (productId: LastSeenModel.ProductDetailModel) -> Unit,
    private val onDeleteProduct: (productId: LastSeenModel.ProductDetailModel) -> Unit,
    private val onStaticPageClick: (StaticPageType) -> Unit,
    private val onCartQuantityChange: (item: LastSeenModel.ProductDetailModel, inKg: Int, increase: Boolean) -> Unit,
    private val onDeleteFromCart: (item: LastSeenModel.ProductDetailModel) -> Unit,
    private val translationUtils: TranslationFormatter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both flags are read only in onBindViewHolder, and setting them does not notify, so they take
     * effect on rows bound after the change, such as after the next submitItems.
     */
    private var showPrices: Boolean = false
    private var showQuantities: Boolean = false
    private var items: List<LastSeenModel> = emptyList()

    fun setQuantitiesVisible(showQuantities: Boolean) {
        this.showQuantities = showQuantities
    }

    fun setPricesVisible(showPrices: Boolean) {
        this.showPrices = showPrices
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<LastSeenModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it compiles only because every LastSeenModel subtype is
        // covered; a new subtype also needs a constant and cases in onCreateViewHolder and
        // onBindViewHolder.
        return when (items[position]) {
            is LastSeenModel.ProductDetailModel -> VIEW_TYPE_PRODUCT
            is LastSeenModel.StarTextModel -> VIEW_TYPE_STAR_TEXT
            is LastSeenModel.StarTextTeaserModel2 -> VIEW_TYPE_TEASER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on onCreateViewHolder having built the holder from this position's view
        // type; a holder of any other class is left unbound.
        when (holder) {
            is LastSeenProductViewHolder -> {
                // showPrices is passed as hasOnlineShop and showQuantities as the stepper flag, so
                // both reflect the setters' last values at bind time.
                holder.bind(
                    lastSeenProductModel = items[position] as LastSeenModel.ProductDetailModel,
                    onClick = onProductClick,
                    onAddToShoppingCart = onAddProductToShoppingCart,
                    onAddToShoppingList = onAddProductToShoppingList,
                    onDelete = onDeleteProduct,
                    hasOnlineShop = showPrices,
                    isGlobalAbTest17ActiveToShowStepper = showQuantities,
                    onCartQuantityChange = onCartQuantityChange,
                    onDeleteFromCart = onDeleteFromCart
                )
            }

            is StarTextTeaserViewHolder -> {
                holder.bind(items[position] as LastSeenModel.StarTextTeaserModel2)
            }

            is HeaderHolder -> {
                // Only the static page type of the clicked link is forwarded to onStaticPageClick.
                holder.bind(starTextLinkModel = (items[position] as LastSeenModel.StarTextModel).starTextLinkModel) {
                    onStaticPageClick.invoke(it.staticPageType)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than the three constants throws, which happens only if
        // getItemViewType and these cases drift apart.
        return when (viewType) {
            VIEW_TYPE_PRODUCT -> LastSeenProductViewHolder(
                dataBinding = LastSeenProductBinding.inflate(layoutInflater, parent, false),
                translationUtils = translationUtils
            )

            VIEW_TYPE_STAR_TEXT -> HeaderHolder(
                StartStarTextLinkBinding.inflate(layoutInflater, parent, false)
            )

            VIEW_TYPE_TEASER -> StarTextTeaserViewHolder(
                StarTextTeaserBinding.inflate(layoutInflater, parent, false)
            )

            else -> throw IllegalArgumentException("ViewType not handled.")
        }
    }

    /**
     * The values must stay distinct, because they are the keys RecyclerView uses to pool and reuse
     * holders.
     */
    companion object {
        private const val VIEW_TYPE_PRODUCT = 0
        private const val VIEW_TYPE_STAR_TEXT = 1
        private const val VIEW_TYPE_TEASER = 2
    }
}
