/*
 * Shows a list of ShoppingListModel rows either as product rows (view type 0) or as a header row
 * carrying a legal-notice link (view type 1). New data arrives through updateItems, which diffs it
 * against the current rows with ShoppingListDiffCallback and dispatches fine-grained
 * notifications. removeLegalNotices and moveItem change the rows in place instead. The constructor
 * callbacks and the stepperEnabled flag are passed to each product holder when it is bound, so
 * setStepperEnabled only reaches rows bound after the call.
 */
package shoppinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShoppingListItemBinding2 as ShoppingListItemBinding
import app.legalnotice.StartStarTextLinkBinding
import app.header.HeaderHolder
import app.spannable.toStarTextLinkModel
import app.translation.TranslationFormatter
import app.translationkeys.TranslationKeys
import com.velvevex.mobile.model.local.ShoppingListModel
import com.velvevex.mobile.model.local.product.StarTextLinkModel
import com.velvevex.mobile.model.remote.StarTextLink
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import java.util.Collections

class ShoppingListAdapter(
    private val translationUtils: TranslationFormatter,
    private val onDeleteClick: (Int) -> Unit,
    private val onRowClick: (Int) -> Unit,
    private val onButtonClick: (ShoppingListModel.Item) -> Unit,
    private val onLegalNoticeClick: () -> Unit,
    private val onDragEvent: (ShoppingListViewHolder) -> Unit,
    private val onCartQuantityChange: (ShoppingListModel.Item, Int, Boolean) -> Unit,
    private val onDeleteFromCart: (ShoppingListModel.Item) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's single backing list; it is cleared and refilled, never reassigned.
     */
    private val items = mutableListOf<ShoppingListModel>()
    private var stepperEnabled = false

    override fun getItemCount(): Int = items.size

    /**
     * The row's own model picks its view type, and onCreateViewHolder maps that type to a holder.
     */
    override fun getItemViewType(position: Int): Int =
        items[position].viewType

    @Suppress("ComplexMethod")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            // The bind step casts rows of this type to ShoppingListModel.Item, so any model that
            // reports 0 must be an Item or binding throws ClassCastException.
            0 -> {
                ShoppingListViewHolder(
                    ShoppingListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    translationUtils,
                )
            }

            1 -> {
                HeaderHolder(
                    StartStarTextLinkBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }

            else -> {
                // Any view type other than 0 or 1 fails fast here instead of producing a blank
                // row.
                throw IllegalStateException("Invalid ViewType in ShoppingListAdapter")
            }
        }

    /**
     * Builds the notice's link model anew on each bind: the title is looked up through the
     * translator and the target is the star-text static page.
     */
    private fun buildLegalNotice(): StarTextLinkModel =
        StarTextLink(
            title = translationUtils.getTranslatedString(TranslationKeys.LEGAL_NOTICE),
            staticPageType = StaticPageType.TYPE_STARTEXT,
        ).toStarTextLinkModel()

    @Suppress("ComplexMethod")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is ShoppingListViewHolder -> {
                holder.bind(
                    items[position] as ShoppingListModel.Item,
                    onDeleteClick,
                    onRowClick,
                    onButtonClick,
                    onDragEvent,
                    stepperEnabled,
                    onCartQuantityChange,
                    onDeleteFromCart,
                )
            }
            is HeaderHolder -> {
                holder.bind(buildLegalNotice()) { onLegalNoticeClick() }
            }
            else -> {
                throw IllegalStateException("Invalid ViewHolder in ShoppingListAdapter")
            }
        }
    }

    /**
     * The legal notice row stays where it is while the list is reordered; -1 when it is not shown.
     */
    val pinnedItemPosition: Int
        get() = items.indexOfFirst { it is ShoppingListModel.LegalNotice }

    /**
     * filterIsInstance keeps only Item rows, in their order, so every other model type is dropped,
     * not just legal notices. It returns a new list, so clearing items afterwards does not empty
     * it. notifyDataSetChanged then rebinds every row.
     */
    fun removeLegalNotices() {
        val remainingItems = items.filterIsInstance<ShoppingListModel.Item>()
        items.clear()
        items.addAll(remainingItems)
        notifyDataSetChanged()
    }

    /**
     * Only stored here; rows already bound keep the old value until they are rebound.
     */
    fun setStepperEnabled(enabled: Boolean) {
        stepperEnabled = enabled
    }

    fun moveItem(
        fromPosition: Int,
        toPosition: Int,
    ) {
        // Exchanges the two entries in place; an index outside the list throws
        // IndexOutOfBoundsException.
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    fun updateItems(newItems: List<ShoppingListModel>) {
        // The diff must be calculated before items is cleared, because the callback receives this
        // same list, not a copy. Clearing first would compare the new rows with themselves and
        // dispatch no changes.
        val diffResult =
            DiffUtil.calculateDiff(
                ShoppingListDiffCallback(items, newItems),
            )
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
