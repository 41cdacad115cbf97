/*
 * RecyclerView adapter for the More menu. Each model's viewType picks the row layout in
 * onCreateViewHolder, and onBindViewHolder hands the model to whichever holder class was created.
 * Only plain entries receive the click callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.more.menu.MoreMenuBindingViewHolder
import app.more.menu.MoreMenuSecondaryViewHolder
import app.more.menu.MoreMenuViewHolder
import app.ui.binding.MoreMenuItemBinding
import app.ui.binding.MoreMenuLabelBinding
import app.ui.binding.MoreMenuTitleBinding
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel

/**
 * The rows of the More menu, by the model's view type: 0 a clickable entry (item_more_menu_entry),
 * 1 a separator title (item_more_menu_separator), 2 an info line such as the version
 * (item_more_menu_info).
 */
class MoreMenuAdapter(
    private var items: List<MoreMenuModel>,
    private val onItemClick: (model: MoreMenuModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Swaps the list without any notify call, so rows already bound keep their content until the
     * RecyclerView rebinds them.
     */
    fun updateItems(newItems: List<MoreMenuModel>) {
        items = newItems
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 1 and 2 are matched explicitly. 0 and any unknown type fall to the clickable entry
        // holder, which is the only one given onItemClick.
        return when (viewType) {
            VIEW_TYPE_SEPARATOR -> MoreMenuSecondaryViewHolder(MoreMenuLabelBinding.inflate(inflater, parent, false))
            VIEW_TYPE_INFO -> MoreMenuBindingViewHolder(MoreMenuTitleBinding.inflate(inflater, parent, false))
            else -> MoreMenuViewHolder(MoreMenuItemBinding.inflate(inflater, parent, false), onItemClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Dispatches on the holder's class rather than on the view type, and a holder of any other
        // class is left unbound.
        when (holder) {
            is MoreMenuViewHolder -> holder.bind(item)
            is MoreMenuBindingViewHolder -> holder.bind(item)
            is MoreMenuSecondaryViewHolder -> holder.bind(item)
        }
    }

    private companion object {
        const val VIEW_TYPE_SEPARATOR = 1
        const val VIEW_TYPE_INFO = 2
    }
}
