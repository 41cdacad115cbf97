/*
 * Shows ProductReminderModel items in a RecyclerView, with one of two row layouts per item.
 * getItemViewType maps each item's type to a view type number. onCreateViewHolder turns that
 * number into the matching holder with its inflated binding. onBindViewHolder then hands the item
 * at that position to whichever holder it was given.
 */
package ui.reminder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductReminderBinding
import app.databinding.ProductReminderBinding2
import com.velvevex.eci.service.viewstatemodel.ProductReminderModel
import com.velvevex.eci.service.viewstatemodel.ProductReminderType
import reminder2.ProductReminderBasicViewHolder
import reminder2.ProductReminderViewHolder

class ReminderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = arrayListOf<ProductReminderModel>()

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * don't show until the next call. Every row is then redrawn.
     */
    fun replaceItems(reminder: List<ProductReminderModel>) {
        items.clear()
        items.addAll(reminder)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * ALARM gives 0 and NOTIFICATION gives 1, and these numbers must match the cases in
     * onCreateViewHolder. For example, a NOTIFICATION item gets view type 1, which builds a
     * ProductReminderBasicViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].type) {
        ProductReminderType.ALARM -> 0
        ProductReminderType.NOTIFICATION -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductReminderViewHolder -> holder.bind(items[position])
            is ProductReminderBasicViewHolder -> holder.bind(items[position])
            else -> throw IllegalStateException("Invalid ViewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> return ProductReminderViewHolder(ProductReminderBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false))
            1 -> return ProductReminderBasicViewHolder(ProductReminderBinding2.inflate(LayoutInflater.from(parent.context),
                parent,
                false))
        }

        // Reached for any view type other than 0 or 1.
        throw IllegalStateException("Invalid ViewType")
    }
}
