/*
 * Binds a reminder model to a row and runs pending bindings at once, so the views update now
 * rather than on the next frame.
 */
package reminder2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductReminderBinding2
import com.velvevex.eci.service.viewstatemodel.ProductReminderModel

class ProductReminderBasicViewHolder(
    private val binding: ProductReminderBinding2
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(productReminderModel: ProductReminderModel) {
        with(binding) {
            setReminder(productReminderModel)
            executePendingBindings()
        }
    }
}
