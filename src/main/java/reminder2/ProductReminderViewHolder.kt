package reminder2

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductReminderBinding
import com.velvevex.eci.service.viewstatemodel.ProductReminderModel

class ProductReminderViewHolder(
    private val binding: ProductReminderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(productReminderModel: ProductReminderModel) {
        with(binding) {
            setReminder(productReminderModel)
            executePendingBindings()
            // Strike through the subtitle when the reminder no longer exists on the server
            subtitleText.paintFlags = when {
                // Clearing only the strike-through flag when the reminder exists resets a
                // strike-through left on a recycled row and keeps the other paint flags.
                productReminderModel.existsOnServer -> subtitleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                else -> subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }
}
